/*
 * Lets the user pick one video from the gallery, uploads it as a face-swap template with live
 * progress, then submits it with a title and the saved email. On each resume the user profile is
 * loaded and its change mark and email are cached in PrefShare, which the submit step later reads
 * back. Upload progress arrives as EVENT_118 broadcasts and is kept in uploadPro, and submitting
 * is allowed only once that value is exactly 100. cancelView is the shared reset that returns the
 * screen to its empty selection state, and it runs after cancel, after a failed upload and after a
 * successful submit.
 */
package com.torravia.creator;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.torravia.R;
import com.torravia.databinding.FragmentCreatorBinding;
import com.torravia.image.GlideEngine;
import com.torravia.image.ImageFileCompressEngine;
import com.torravia.image.MeSandboxFileEngine;
import com.torravia.main.BaseFragment;
import com.torravia.me.MeEditActivity;
import com.selvenor.entitys.HeadBean;
import com.selvenor.entitys.UserBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.SoftKeyBoardListener;
import com.selvenor.utils.ToastMsg;
import com.selvenor.widget.UploadProView;
import com.selvenor.utils.Constants;
import com.luck.picture.lib.basic.PictureSelectionSystemModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import com.lxj.xpopup.core.PopupInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the click listener for the four buttons wired in loadView. The view model and binding
 * come from BaseFragment, and initData is where the listeners and the progress view are set up.
 */
public class CreatorFragment extends BaseFragment<CreatorViewModel, FragmentCreatorBinding> implements View.OnClickListener {
    public String TAG = "CreatorFragment";
    /**
     * Upload progress from 0 to 100. It is only ever set to exactly 100 by an EVENT_118 broadcast,
     * and the submit click does nothing until it is 100. It is reset to 0 by a new selection, a
     * refused upload and cancelView.
     */
    private int uploadPro;
    /**
     * Remote address of the uploaded video, taken from the upload response when its result is "0".
     * It is later sent with the title in the submit request.
     */
    private String fileUrl;
    /**
     * Created once in loadView and reused for every upload. It is added to proView when a file is
     * chosen and removed when the upload response arrives or the form is reset.
     */
    private UploadProView mUploadProView;
    /**
     * The last profile loaded in onResume, which may be null if none has arrived yet. The success
     * popup forwards it to MeEditActivity.
     */
    private UserBean mUserBean;


    @Override
    public void onResume() {
        super.onResume();
        getUserCenter();
    }

    /**
     * 获取用户的资料
     */
    private void getUserCenter() {
        // The observer is bound to this fragment's lifecycle, so updates stop once the fragment is
        // destroyed. A null bean or one without data is ignored, leaving the previous values
        // untouched.
        MutableLiveData<UserBean> user = viewModel.userCenterLoad();
        user.observe(this, new Observer<UserBean>() {
            @Override
            public void onChanged(UserBean userBean) {
                if (userBean != null && userBean.getData() != null) {
                    mUserBean = userBean;
                    String changeMark = userBean.getData().getChangeMark();
                    // Empty values are not saved, so a blank field in a response never overwrites
                    // a value cached earlier.
                    if (!TextUtils.isEmpty(changeMark)) {
                        PrefShare.getInstance().saveChangeMark(changeMark);
                    }
                    String mailBox = userBean.getData().getMailBox();
                    if (!TextUtils.isEmpty(mailBox)) {
                        PrefShare.getInstance().saveEmail(mailBox);
                    }
                }
            }
        });
    }

    @Override
    public void createFr() {
    }

    @Override
    public int setContent() {
        return R.layout.fragment_creator;
    }

    @Override
    public void initData(CreatorViewModel viewModel) {
        loadView();
        // Each time the soft keyboard appears, message 0 is posted with a 200 ms delay. The delay
        // gives the layout time to resize before the scroll position is computed.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow() {
                handler.sendEmptyMessageDelayed(0, 200);
            }

            @Override
            public void keyBoardHide() {
            }
        });
    }

    /**
     * 键盘弹出时将scrollView滚动到输入框底部
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper because it touches views. It handles only what == 0, scrolling
        // the scroll view so the bottom of relEt1 lines up with the top.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                bindingView.scrollView.scrollTo(0, bindingView.relEt1.getBottom());
            }
        }
    };

    /**
     * 加载UI控件
     */
    private void loadView() {
        bindingView.selectFile.setOnClickListener(this);
        bindingView.tvCancel.setOnClickListener(this);
        bindingView.btnUpload.setOnClickListener(this);
        bindingView.btnAgreement.setOnClickListener(this);
        // The progress view is built here but not attached; onResult adds it to proView only when
        // a usable file path is found.
        mUploadProView = new UploadProView(getActivity());
    }

    /**
     * 监听总线通知 显示上传进度
     */
    @Override
    public void EventBroadcast(EventBroadcast event) {
        if (event.getEventTag() == Constants.EVENT_118) {
            long currentLen = event.getCurrent();
            long totalLen = event.getTotal();
            // Rounds the ratio to a whole percent. For example, 512 of 1024 gives 0.5 × 10000 =
            // 5000, and 5000 / 100.0 = 50.0, which becomes 50. At 100 the text and progress view
            // are not updated, but uploadPro still becomes 100, which unlocks submit.
            int percent = (int) (Math.round((currentLen / (double) totalLen) * 100 * 100) / 100.0);
            uploadPro = percent;
            if (percent < 100) {
                bindingView.tvProgress.setText("Progress: " + percent + "%");
                if (mUploadProView != null) {
                    mUploadProView.setProgress(percent);
                }
            }
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_file:
                // The permission request is asynchronous, so the next line is logged immediately
                // whether or not the gallery actually opens.
                getPictureVideo();
                viewModel.setDataBury("31", "20", "", "", "", "", "0");
                break;
            case R.id.tv_cancel:
                viewModel.cancelUpload();
                cancelView();
                break;
            case R.id.btn_upload:
                // Blocks submitting until the progress broadcasts have reported exactly 100
                // percent.
                if (uploadPro != 100) return;
                String title = bindingView.etTitle.getText().toString();
                String mailBox = PrefShare.getInstance().getEmail();
                // The change mark is read before the request is sent and captured by the observer.
                // It decides which success message appears: a value that is non-empty and not "0"
                // gets the approval message, and anything else gets the profile prompt.
                String changeMark = PrefShare.getInstance().getChangeMark();
                showLoading();
                MutableLiveData<UserBean> uploadResult = viewModel.setTemplateSubmit(fileUrl, title, mailBox);
                uploadResult.observe(this, new Observer<UserBean>() {
                    @Override
                    public void onChanged(UserBean resultBean) {
                        dismissLoading();
                        // A null result leaves the loading dismissed but keeps the form filled, so
                        // the user can submit again.
                        if (resultBean != null) {
                            if (!TextUtils.isEmpty(changeMark) && !TextUtils.equals(changeMark, "0")) {
                                initSuccessTip("After the template is approved,you can use the template to swap your face. Please check the review progress in “Me”-”Template“.", "OK");
                            } else {
                                initSuccessTip("Please complete your profile to pass the review quickly.", "Edit profile");
                            }
                            cancelView();
                        }
                    }
                });
                viewModel.setDataBury("31", "22", "", "", "", "", "0");
                break;
            case R.id.btn_agreement:
                initAgreementTip();
                break;
        }
    }

    public void cancel() {
        // Does nothing while viewModel is still null, so it is harmless to call before initData
        // has run.
        if (viewModel != null) {
            viewModel.cancelUpload();
            cancelView();
        }
    }

    public void cancelView() {
        // Undoes everything onResult and setUploadTemplate change: clears the preview, re-enables
        // selecting, hides the progress row, restores the idle upload icon and the greyed submit
        // overlay, and detaches the progress view. Resetting uploadPro to 0 keeps submit locked
        // until a new upload completes.
        bindingView.imgChecked.setBackgroundColor(getResources().getColor(R.color.transparent));
        bindingView.selectFile.setEnabled(true);
        bindingView.imgChecked.setImageDrawable(null);
        bindingView.relPros.setVisibility(View.INVISIBLE);
        bindingView.imgUpload.setImageDrawable(getResources().getDrawable(R.mipmap.icon_upload));
        bindingView.btnSubBg.setVisibility(View.VISIBLE);
        bindingView.btnSubTv.setTextColor(getResources().getColor(R.color.ps_color_light_grey));
        bindingView.proView.removeAllViews();
        uploadPro = 0;
        dismissLoading();

    }

    private PictureSelectionSystemModel systemGalleryMode;

    /**
     * 调起相册
     */
    public void getPictureVideo() {
        FragmentActivity activity = getActivity();
        XXPermissions permissionRequest = XXPermissions.with(activity);
        permissionRequest.permission(Permission.Group.STORAGE);
        permissionRequest.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissionName, boolean isAllGranted) {
                // A partial grant does nothing. The gallery opens only when the whole storage
                // group is granted.
                if (isAllGranted) {
                    //权限申请成功操作
                    openGallery();
                }
            }

            @Override
            public void onDenied(List<String> permissionName, boolean isNeverAsk) {
                // A plain denial is silent. The toast appears only when the system will no longer
                // show the prompt, because then the setting can only be changed by the user.
                if (isNeverAsk) {
                    ToastMsg.show(getActivity(), "You need to turn on storage permission in settings");
                }
            }
        });
    }

    /**
     * Builds the picker theme from three style objects and then opens the picker for a single
     * video. Because isDirectReturnSingle is set, one tap returns the choice to
     * MeOnResultCallbackListener without a confirm step.
     */
    private void openGallery() {
        // 相册标题栏样式
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(ContextCompat.getColor(getContext(), R.color.ps_color_white));
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ic_orange_arrow_down);
        titleBarStyle.setTitleLeftBackResource(R.drawable.ps_ic_black_back);
        titleBarStyle.setTitleTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_black));
        titleBarStyle.setTitleCancelTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_53575e));
        
        titleBarStyle.setDisplayTitleBarLine(true);
        titleBarStyle.setHideCancelButton(true);

        // 相册主页底部样式
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.parseColor("#EEEEEE"));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_9b));

        // This call comes after the one two lines above with the same setter, so the fa632d colour
        // is the one that takes effect.
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_fa632d));
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomEditorTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_53575e));
        bottomNavBarStyle.setBottomOriginalTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_53575e));

        // 相册主页样式
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.ps_color_white));
        selectMainStyle.setDarkStatusBarBlack(true);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_9b));
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(getContext(), R.color.ps_color_fa632d));
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_demo_white_preview_selector);
        selectMainStyle.setSelectBackground(R.drawable.ps_checkbox_selector);
        selectMainStyle.setSelectText(getString(R.string.ps_done_front_num));
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(getContext(), R.color.ps_color_white));

        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(selectMainStyle);

        PictureSelector.create(getContext())
                .openGallery(SelectMimeType.ofVideo())
                .setSelectionMode(SelectModeConfig.SINGLE) //单选
                .setSelectorUIStyle(selectorStyle) //主题风格样式
                .setCompressEngine(new ImageFileCompressEngine()) //自定义压缩引擎
                .setImageEngine(GlideEngine.createGlideEngine()) // 图片加载引擎
                .isDirectReturnSingle(true)  //单选 点击后直接返回 无需需要点返回
                .isOriginalControl(true)  //显示原图按钮
                .isDisplayCamera(false)
                .isGif(true)
                .setSandboxFileEngine(new MeSandboxFileEngine())  // 设置自定义沙盒文件
                .forResult(new MeOnResultCallbackListener());
    }

    /**
     * 异步回调监听
     */
    public class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {

        private MeOnResultCallbackListener() {
        }

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            if (result != null) {
                try {
                    for (LocalMedia media : result) {
                        Log.i(TAG, "文件名: " + media.getFileName());
                        Log.i(TAG, "是否压缩:" + media.isCompressed());
                        Log.i(TAG, "压缩:" + media.getCompressPath());
                        Log.i(TAG, "初始路径:" + media.getPath());
                        Log.i(TAG, "绝对路径:" + media.getRealPath());
                        Log.i(TAG, "是否裁剪:" + media.isCut());
                        Log.i(TAG, "裁剪:" + media.getCutPath());
                        Log.i(TAG, "是否开启原图:" + media.isOriginal());
                        Log.i(TAG, "原图路径:" + media.getOriginalPath());
                        Log.i(TAG, "沙盒路径:" + media.getSandboxPath());
                        Log.i(TAG, "水印路径:" + media.getWatermarkPath());
                        Log.i(TAG, "视频缩略图:" + media.getVideoThumbnailPath());
                        Log.i(TAG, "原始宽高: " + media.getWidth() + "x" + media.getHeight());
                        Log.i(TAG, "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                        Log.i(TAG, "文件大小: " + Formatter.formatFileSize(getActivity(), media.getSize()));

                        boolean isCompressed = media.isCompressed();
                        String realPath = media.getRealPath();
                        // When the picker compressed the file, the compressed copy is uploaded
                        // instead of the original real path.
                        if (isCompressed) {
                            realPath = media.getCompressPath();
                        }
                        // An empty path skips the item entirely, so the view stays in its
                        // unselected state and no upload starts.
                        if (!TextUtils.isEmpty(realPath)) {
                            bindingView.proView.addView(mUploadProView);
                            ImageLoadUtil.loadImage(getActivity(), realPath, bindingView.imgChecked, R.mipmap.none_placeholder, 0);
                            bindingView.imgChecked.setBackgroundColor(getResources().getColor(R.color.ps_color_66));
                            // Selecting is disabled while a file is in progress; cancelView is
                            // what turns it back on.
                            bindingView.selectFile.setEnabled(false);
                            bindingView.relPros.setVisibility(View.VISIBLE);
                            bindingView.imgUpload.setImageDrawable(getResources().getDrawable(R.mipmap.icon_upload));
                            bindingView.btnSubBg.setVisibility(View.VISIBLE);
                            bindingView.btnSubTv.setTextColor(getResources().getColor(R.color.ps_color_light_grey));
                            bindingView.tvProgress.setText("Progress: 0%");
                            // Progress starts again at 0 here, so submit stays locked until this
                            // upload's broadcasts reach 100.
                            uploadPro = 0;
                            setUploadTemplate(realPath);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * 开始上传视频文件
     */
    private void setUploadTemplate(String path) {
        // The loading indicator shown here is hidden when the response arrives, or by cancelView
        // if the user cancels first.
        showLoading();
        MutableLiveData<HeadBean> uploadResult = viewModel.setUploadTemplate(path);
        uploadResult.observe(this, new Observer<HeadBean>() {
            @Override
            public void onChanged(HeadBean headBean) {
                dismissLoading();
                if (headBean != null) {
                    String result = headBean.getResult();
                    // A refused upload leaves nothing to submit.
                    if (!TextUtils.equals(result, "0")) uploadPro = 0;
                    // On success, the progress text shows whatever uploadPro the broadcasts last
                    // left, and the submit button switches to its active look by hiding the
                    // overlay and turning the text white.
                    if (TextUtils.equals(result, "0")) {
                        fileUrl = headBean.getTemplateUrl();
                        bindingView.tvProgress.setText("Progress: " + uploadPro + "%");
                        bindingView.imgUpload.setImageDrawable(getResources().getDrawable(R.mipmap.icon_success));
                        bindingView.btnSubBg.setVisibility(View.GONE);
                        bindingView.btnSubTv.setTextColor(getResources().getColor(R.color.white));
                        if (mUploadProView != null) {
                            mUploadProView.setProgress(100);
                        }
                        viewModel.setDataBury("31", "21", "", "", "", "", "0");
                    } else if (TextUtils.equals(result, "-1")) {
                        String msgInfo = headBean.getMsgInfo();
                        ToastMsg.show(getActivity(), msgInfo);
                    }
                } else {
                    // A null response means the upload produced no result, so the form is fully
                    // reset through cancelView.
                    if (mUploadProView != null) {
                        mUploadProView.setProgress(99);
                    }
                    cancelView();
                }
                // Runs in every branch, so the progress view is always detached once a response,
                // including null, has been handled.
                bindingView.proView.removeAllViews();
            }
        });
    }

    /**
     * 自定义上传成功弹窗
     */
    private void initSuccessTip(String msg, String button) {
        UploadPopup uploadPopup = new UploadPopup(getActivity(), msg, button, new UploadPopup.OnClickListener() {
            @Override
            public void OnClickOk() {
                // Clears the form and title first, then posts an EventBroadcast with tag 119.
                cancelView();
                bindingView.etTitle.setText("");
                EventBus.getDefault().post(new EventBroadcast(Constants.EVENT_119, ""));
                // The change mark is read again here rather than reused from the submit click.
                // Empty or "0" sends the user to MeEditActivity with the cached profile under the
                // key "mUserBean".
                String changeMark = PrefShare.getInstance().getChangeMark();
                if (TextUtils.isEmpty(changeMark) || TextUtils.equals(changeMark, "0")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("mUserBean", mUserBean);
                    Intent intent = new Intent(getActivity(), MeEditActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // 弹窗配置
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isViewMode = true;
        // The popup cannot be closed with the back button, but tapping outside closes it. It has
        // no dimmed background and is destroyed when dismissed, so a new instance is built on
        // every call.
        popupInfo.isDismissOnBackPressed = Boolean.FALSE;
        popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
        popupInfo.hasShadowBg = Boolean.FALSE;
        popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
        popupInfo.isDestroyOnDismiss = true;
        uploadPopup.popupInfo = popupInfo;
        uploadPopup.show();
    }

    /**
     * 用户协议弹窗
     */
    private void initAgreementTip() {
        // 弹窗配置
        PopupInfo popupInfo = new PopupInfo();
        // Uses the same popup settings as the success popup: back press is ignored, an outside tap
        // dismisses it, and it is destroyed on dismiss.
        popupInfo.isViewMode = true;
        popupInfo.isDismissOnBackPressed = Boolean.FALSE;
        popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
        popupInfo.hasShadowBg = Boolean.FALSE;
        popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
        popupInfo.isDestroyOnDismiss = true;
        BasePopupView popupView = new UploadAgreementPopup(getActivity());
        popupView.popupInfo = popupInfo;
        popupView.show();
    }
}
