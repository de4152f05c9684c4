/*
 * Hosts VipFragment for the VIP page. It reads type, entry page and jump mark from the intent and
 * defaults type and jump mark to "1". It then logs an entry tracking call and places the fragment
 * with operation type "10". Back with an entry page opens MainActivity and finishes.
 */
package com.torravia.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.torravia.R;
import com.torravia.databinding.ActivityVipMarkBinding;
import com.torravia.main.BaseActivity;
import com.torravia.main.MainActivity;
import com.selvenor.event.EventBroadcast;

// VIP activity
public class VipMarkActivity extends BaseActivity<VipViewModel, ActivityVipMarkBinding> {

    //====================================================共用========================================================================
    public String TAG = "VipMarkActivity";
    private String type = "2";
    private String enterPage;

    private String jumpMark;                        //是否需要跳转
    private VipFragment mVipFragment;

    @Override
    public int initContentView(Bundle savedInstanceState) {

        return R.layout.activity_vip_mark;
    }

    @Override
    public void initData(VipViewModel viewModel) {

        type = getIntent().getStringExtra("type");
        enterPage = getIntent().getStringExtra("enterPage");
        jumpMark = getIntent().getStringExtra("jumpMark");
        // The default "1" makes a successful purchase in the fragment finish this activity with
        // result 212.
        if (TextUtils.isEmpty(jumpMark)) {
            jumpMark = "1";
        }
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }

        //初始化VipFragment
        initVipFragment();
    }

    /**
     * 初始化VipFragment
     */
    private void initVipFragment() {
        // 进入会员页--埋点
        viewModel.setDataBury("10", "6", "", "", "", "", "0");

        mVipFragment = VipFragment.newInstance(TAG, type, enterPage, jumpMark, "10");
        // commitAllowingStateLoss lets the replace run even after state is saved; it may then be
        // lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_vip_mark, mVipFragment).commitAllowingStateLoss();
    }


    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key still goes to super, so without an entry page the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backOnClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 有进入页面标记时回到主页
     */
    public void backOnClick() {

        if (!TextUtils.isEmpty(enterPage)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {

    }

}
