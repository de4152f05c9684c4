/*
 * Settings screen that shows the app version, the signed-in user's email and links to feedback,
 * account, membership and the two protocol pages. Startup first parses the cached user profile,
 * which fills the email label and the two protocol URLs, then sets the version label and shows or
 * hides the no-ads row from the stored VIP mark. Later clicks read those fields, so the links only
 * work if the profile parsed.
 */
package com.torravia.me;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torravia.R;
import com.torravia.databinding.ActivitySettingBinding;
import com.torravia.main.BaseActivity;
import com.torravia.vip.VipMarkActivity;
import com.selvenor.entitys.UserBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.DeviceUtils;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ToastMsg;
import com.google.gson.Gson;

public class SettingActivity extends BaseActivity<MeViewModel, ActivitySettingBinding> {
    /**
     * Both URLs stay null when no usable profile is cached, and the web page is then opened with a
     * null url extra.
     */
    private String privateUrl;
    private String serviceUrl;
    private UserBean.DataDTO dataDTO;
    private String vipMark;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public void initData(MeViewModel viewModel) {
        bindingView.setViewModel(viewModel);
        loadData();

        //显示 V当前版本名称
        String versionName = DeviceUtils.getVersionName(this);
        bindingView.tvVersion.setText("V " + versionName);
        vipMark = PrefShare.getInstance().getVipMark();
        // Only the exact string "1" hides the no-ads row; null or any other value shows it.
        if (TextUtils.equals(vipMark, "1"))
            bindingView.noadsRel.setVisibility(View.GONE);
        else
            bindingView.noadsRel.setVisibility(View.VISIBLE);
    }


    /**
     * The profile is accepted only when it parses, its result is "0" and its data is present.
     * Otherwise the method returns early and leaves the email label and URLs untouched. A parse
     * exception is caught, so startup goes on with an empty profile.
     */
    private void loadData() {
        try {
            String userInfo = PrefShare.getInstance().getUserInfo();
            if (!TextUtils.isEmpty(userInfo)) {
                UserBean bean = new Gson().fromJson(userInfo, UserBean.class);
                if (null == bean || !TextUtils.equals(bean.getResult(), "0") ||
                        bean.getData() == null)
                    return;
                dataDTO = bean.getData();
                bindingView.tvEmail.setText(dataDTO.getQqMail());
                serviceUrl = dataDTO.getServiceProtocol();
                privateUrl = dataDTO.getPrivateProtocol();
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void EventBroadcast(EventBroadcast broadcast) {

    }

    /**
     * Views whose id matches no case are ignored.
     */
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.feedback_rel:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.rel_account:
                startActivity(new Intent(this, AccountActivity.class));
                break;
            case R.id.noads_rel:
                intent = new Intent(this, VipMarkActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("jumpMark", "1");
                startActivity(intent);
                break;
            case R.id.rel_privacy:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", privateUrl);
                startActivity(intent);
                break;
            case R.id.rel_user:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", serviceUrl);
                startActivity(intent);
                break;

            case R.id.tv_copy:
                //点击后将邮箱复制到剪贴板
                String content = bindingView.tvEmail.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    copy(content, this);
                    ToastMsg.show(this, "copy successfully");
                } else {
                    ToastMsg.show(this, "copy failed");
                }
                break;
        }
    }

    public static void copy(String text, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(text.trim());
    }
}
