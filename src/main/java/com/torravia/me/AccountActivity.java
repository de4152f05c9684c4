/*
 * Account settings screen that offers clearing local data, deleting the account and, for
 * subscribers only, a subscription popup. Tapping the clear or delete row stores a flag, title and
 * content in fields and then builds a ClearCachePopup. The popup's confirm callback reads flag
 * when the user confirms, so the row tapped last decides what confirm does. Clearing wipes the
 * database through MySQLManager, deletes the image cache folder and posts EVENT_113 on EventBus.
 * Deleting also asks the view model to cancel the account, clears the stored user and finishes
 * every tracked activity 2000 ms later.
 */
package com.torravia.me;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import com.torravia.R;
import com.torravia.databinding.ActivityAccoutBinding;
import com.torravia.main.BaseActivity;
import com.selvenor.base.BaseApplication;
import com.selvenor.event.EventBroadcast;
import com.selvenor.greendao.MySQLManager;
import com.selvenor.utils.AppManager;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.Constants;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;

public class AccountActivity extends BaseActivity<MeViewModel, ActivityAccoutBinding> {

    /**
     * Heading and body text for ClearCachePopup, set by onClick just before initClearCacheTip
     * builds the popup.
     */
    private String title;
    private String content;
    /**
     * Selects the confirm branch in onClickConfirm: "0" clears local data, "1" deletes the account.
     * Any other value, including this empty default, makes confirm do nothing.
     */
    private String flag = "";
    /**
     * Subscription mark read from PrefShare in initData; only the value "1" shows the
     * cancel-subscription row.
     */
    private String vipMark;

    @Override
    public void EventBroadcast(EventBroadcast message) {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_accout;
    }

    @Override
    public void initData(MeViewModel viewModel) {

        vipMark = PrefShare.getInstance().getVipMark();
        // A null or any other mark hides the row with GONE, so it takes no space in the layout.
        if (TextUtils.equals(vipMark, "1")) {
            bindingView.relCancelSub.setVisibility(View.VISIBLE);
        } else {
            bindingView.relCancelSub.setVisibility(View.GONE);
        }
    }

    public void onClick(View v) {
        // Ids not listed in the switch are ignored.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rel_clear:
                // Flag and texts must be set before initClearCacheTip runs, because the popup
                // takes title and content when it is built and confirm reads flag.
                flag = "0";
                title = "Clear Cache";
                content = "Your data, including images, videos, and your productions, will be cleared in Animator. It will not affect the normal use of Animator after clearing.";
                initClearCacheTip();
                break;
            case R.id.rel_delete:
                flag = "1";
                title = "Delete Account";
                content = "Your account will be deleted and all your data in Animator will be cleared. The app will be restored to the original status and closed when it is finished. It will take some time, please be patient. Do you want to delete it?";
                initClearCacheTip();
                break;
            case R.id.rel_cancel_sub:
                // Subscription popup is draggable, closes on an outside touch, has no shadow and
                // is kept rather than destroyed on dismiss.
                PopupInfo subInfo = new PopupInfo();
                subInfo.isEnableDrag = true;
                subInfo.isDismissOnTouchOutside = true;
                subInfo.hasShadowBg = false;
                subInfo.isDestroyOnDismiss = false;
                subInfo.isViewMode = false;
                BasePopupView subView = new SubscriptionPopupView(AccountActivity.this);
                subView.popupInfo = subInfo;
                subView.show();
                break;
        }
    }

    // Tips for clearing cache
    private void initClearCacheTip() {
        // A new popup is built on each tap from the current title and content.
        BasePopupView basePopupView = new ClearCachePopup(AccountActivity.this, title, content, new ClearCachePopup.OnClickListener() {
            @Override
            public void onClickConfirm() {
                // Any exception from clearing or deleting is caught and printed, so a failure
                // leaves the screen open with no message to the user.
                try {
                    if (TextUtils.equals(flag, "0")) {
                        // Wipes the local database first, then the image cache folder; an empty
                        // cache path skips the file deletion.
                        MySQLManager.getInstance(AccountActivity.this).clearDaoMaster();
                        String path = FileUtils.getImgCachePath(BaseApplication.getContext());
                        // Delete the image cache
                        if (!TextUtils.isEmpty(path)) {
                            FileUtils.deleteFileName(path);
                        }

                        // Posted with an empty payload so EventBus subscribers can react to the
                        // cleared data.
                        EventBroadcast broadcast = new EventBroadcast(Constants.EVENT_113, "");
                        EventBus.getDefault().post(broadcast);

                    } else if (TextUtils.equals(flag, "1")) {
                        // Loading is shown here and not dismissed in this file; the app is closed
                        // instead.
                        showLoading();
                        // Local wiping proceeds straight after the cancel request is issued,
                        // without waiting for its result.
                        viewModel.cancelAccount();
                        MySQLManager.getInstance(AccountActivity.this).clearDaoMaster();
                        String path = FileUtils.getImgCachePath(BaseApplication.getContext());
                        if (!TextUtils.isEmpty(path)) {
                            FileUtils.deleteFileName(path);
                        }
                        // Removes the stored user from PrefShare once the database and the cache
                        // are gone.
                        PrefShare.getInstance().clearUser();

                        // After 2000 ms every activity tracked by AppManager is finished, which
                        // closes the app as the dialog text describes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppManager.finishAllActivity();
                            }
                        }, 2000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The confirmation popup scales in from the center, has neither shadow nor blur, is
        // draggable, closes on an outside touch and is kept on dismiss.
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isEnableDrag = true;
        popupInfo.isDestroyOnDismiss = false;
        popupInfo.hasShadowBg = false;
        popupInfo.hasBlurBg = false;
        popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
        popupInfo.isDismissOnTouchOutside = true;
        basePopupView.popupInfo = popupInfo;
        basePopupView.show();
    }
}
