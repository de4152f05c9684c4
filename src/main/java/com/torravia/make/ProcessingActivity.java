/*
 * Shows a progress screen while a video is generated from a face image and a template, then opens
 * the result screen. initData reads the intent extras, and loadData fills in template data by type
 * and starts a looping preview. Each path builds a Base64 face image and calls setGenerateVideo,
 * whose LiveData observer stores the result in mVideoBean. A linear 0–100 animator drives the
 * progress bar and may show a rewarded ad. initNext is called from the observer, the animator and
 * the ad callback, and navigates only once the result is set, the animator has reached 100 and no
 * rewarded ad is showing.
 */
package com.torravia.make;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.torravia.R;
import com.torravia.databinding.ActivityProcessingBinding;
import com.torravia.googlead.GoogleAdHelper;
import com.torravia.googlead.OnShowRewardAdCompleteListener;
import com.torravia.main.BaseActivity;
import com.torravia.main.MainActivity;
import com.torravia.me.VideoResultActivity;
import com.selvenor.entitys.GenerateVideoBean;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.entitys.InitBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.greendao.MySQLManager;
import com.selvenor.greendao.entity.GenerateVideoInfo;
import com.selvenor.utils.AppManager;
import com.selvenor.utils.Base64Util;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.List;

import com.lxj.xpopup.core.PopupInfo;

/**
 * BaseActivity supplies the viewModel and bindingView used throughout; bindingView is ready by the
 * time initData runs, since loadData writes to its views.
 */
public class ProcessingActivity extends BaseActivity<ProcessingViewModel, ActivityProcessingBinding> {

    public String TAG = "ProcessingActivity";

    private boolean isSample;
    private InitBean.DataDTO.IssueItemDTO.ProductDisplayItemDTO itemDTO;
    private HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO productDetailItem;
    private HomePageNewBean.DataDTO.FeatureItemDTO.ProductDetailItemDTO featureItemDTO;
    private HomePageNewBean.DataDTO.BannerItemDTO bannerItemDTO;
    /**
     * Flag-like values such as watermark, faceEnhancement, vipMark and the fee marks are strings
     * and are compared against "1" or "0".
     */
    private String type, watermark, faceEnhancement, ImgId, imgUrl, videoId, templateId,
            vipMark, sdFeeMark, hdFeeMark, videoDisplayUrl, recentImg, operationType, firstImgUrl, triggerChannel, subscribeId;
    private GenerateVideoBean mVideoBean;
    private int recentPosition;
    /**
     * faceImageBase64 starts as "" so the request sends an empty string, not null, when no image
     * was loaded. A non-empty adStart makes initData skip its own image loading and changes what
     * backOnClick and the error popup's retake action do.
     */
    private String faceImageBase64 = "", adStart;


    /**
     * Every message, whatever its what value, starts a generation request on the main looper. The
     * sample thread sends 0 and loadData sends 1, so work that finishes off the main thread can
     * still observe LiveData with this activity.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            setGenerateVideo();
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {

        return R.layout.activity_processing;

    }

    @Override
    public void initData(ProcessingViewModel viewModel) {
        bindingView.setViewModel(viewModel);

        adStart = getIntent().getStringExtra("adStart");
        type = getIntent().getStringExtra("type");
        imgUrl = getIntent().getStringExtra("imgUrl");
        operationType = getIntent().getStringExtra("operationType");
        subscribeId = getIntent().getStringExtra("subscribeId");
        triggerChannel = getIntent().getStringExtra("triggerChannel");
        // A missing or empty channel is sent to the server as "0".
        triggerChannel = TextUtils.isEmpty(triggerChannel) ? "0" : triggerChannel;
        faceEnhancement = getIntent().getStringExtra("faceEnhancement");
        watermark = getIntent().getStringExtra("watermark");
        // This must run after type, imgUrl, faceEnhancement and watermark are read, because it
        // branches on type, type 4 encodes imgUrl and forces both options, and the texts follow
        // faceEnhancement. For types 4 and 5 it posts the generation request itself.
        loadData();

        // With adStart set, no face image is loaded here and setGenerateVideo is not called, so a
        // request is sent only from loadData for types 4 and 5.
        if (TextUtils.isEmpty(adStart)) {
            isSample = getIntent().getBooleanExtra("sample", false);
            type = getIntent().getStringExtra("type");
            ImgId = getIntent().getStringExtra("ImgId");
            imgUrl = getIntent().getStringExtra("imgUrl");
            recentImg = getIntent().getStringExtra("recentImg");
            recentPosition = getIntent().getIntExtra("recentPosition", 0);
            if (isSample && !TextUtils.isEmpty(imgUrl)) {
                // Sample runs use a 6 s animation. This must be set before loadAnimation reads
                // duration further down.
                duration = 6 * 1000;
                // The sample image is downloaded off the main thread. Message 0 is sent even if
                // the download returned null, so the request still goes out, with an empty Base64
                // string.
                Thread sampleThread = new Thread(new Runnable() {
                    public void run() {
                        Bitmap bitmapFromURL = FileUtils.returnBitMap(imgUrl);
                        if (null != bitmapFromURL) {
                            faceImageBase64 = Base64Util.bitmapToBase64(bitmapFromURL);
                        }
                        handler.sendEmptyMessage(0);
                    }
                });
                sampleThread.start();
            } else {
                if (TextUtils.equals(recentImg, "1")) {
                    // recentPosition defaults to 0, so without that extra the first stored entry
                    // is used.
                    List<GenerateVideoInfo> recentVideoList = MySQLManager.getInstance(this).loadRecentImg();
                    if (recentVideoList != null && recentVideoList.size() > 0) {
                        String storedImg = recentVideoList.get(recentPosition).getImgBase64();
                        // A stored value longer than 500 characters is taken as Base64 data
                        // already. A shorter one is treated as a file path and decoded, and
                        // faceImageBase64 stays "" if decoding fails.
                        if (storedImg.length() > 500) {
                            faceImageBase64 = storedImg;
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeFile(storedImg);
                            if (null != bitmap) {
                                faceImageBase64 = Base64Util.bitmapToBase64(bitmap);
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(imgUrl))
                    faceImageBase64 = Base64Util.imageToBase64(imgUrl);
                // Types 4 and 5 are skipped because loadData has already posted the request.
                if (!TextUtils.equals(type, "5") && !TextUtils.equals(type, "4"))
                    setGenerateVideo();
            }

        }
        // vipMark is read before the animator starts because every animation update compares it.
        vipMark = PrefShare.getInstance().getVipMark();
        loadAnimation();
        // Example: type 4 forces faceEnhancement to "1" in loadData, so videoType becomes "2". The
        // value goes both to setDataBury and to the result screen's extras.
        if (TextUtils.equals(faceEnhancement, "1"))
            videoType = "2";
        else
            videoType = "1";

        viewModel.setDataBury(operationType, "4", videoType, videoId, templateId, subscribeId, "0");
    }

    /**
     * 页面埋点参数
     */
    private String videoType = "";

    /**
     * Picks the data source by type and sets templateId, videoId, videoDisplayUrl and firstImgUrl.
     * For types 1, 2 and the default branch, it also sets the two description texts, SD or HD by
     * faceEnhancement, and both fee marks.
     */
    private void loadData() {
        if (TextUtils.equals(type, "1")) {
            bannerItemDTO = (HomePageNewBean.DataDTO.BannerItemDTO) getIntent().getSerializableExtra("bannerItem");
            if (bannerItemDTO != null) {
                templateId = bannerItemDTO.getTemplateId();
                videoId = bannerItemDTO.getVideoId();
                videoDisplayUrl = bannerItemDTO.getVideoUrl();
                firstImgUrl = bannerItemDTO.getFirstImgUrl();
                if (TextUtils.equals(faceEnhancement, "1")) {
                    bindingView.tvDesc.setText(bannerItemDTO.getHDHandlePageDesc1());
                    bindingView.tvDesc2.setText(bannerItemDTO.getHDHandlePageDesc2());
                } else {
                    bindingView.tvDesc.setText(bannerItemDTO.getSDHandlePageDesc1());
                    bindingView.tvDesc2.setText(bannerItemDTO.getSDHandlePageDesc2());
                }
                sdFeeMark = bannerItemDTO.getSDFeeMark();
                hdFeeMark = bannerItemDTO.getHDFeeMark();

            }
        } else if (TextUtils.equals(type, "2")) {
            featureItemDTO = (HomePageNewBean.DataDTO.FeatureItemDTO.ProductDetailItemDTO) getIntent().getSerializableExtra("FeatureItem");
            if (featureItemDTO != null) {
                templateId = featureItemDTO.getTemplateId();
                videoId = featureItemDTO.getVideoId();
                videoDisplayUrl = featureItemDTO.getVideoUrl();
                firstImgUrl = featureItemDTO.getFirstImgUrl();
                if (TextUtils.equals(faceEnhancement, "1")) {
                    bindingView.tvDesc.setText(featureItemDTO.getHDHandlePageDesc1());
                    bindingView.tvDesc2.setText(featureItemDTO.getHDHandlePageDesc2());
                } else {
                    bindingView.tvDesc.setText(featureItemDTO.getSDHandlePageDesc1());
                    bindingView.tvDesc2.setText(featureItemDTO.getSDHandlePageDesc2());
                }
                sdFeeMark = featureItemDTO.getSDFeeMark();
                hdFeeMark = featureItemDTO.getHDFeeMark();


            }
        } else if (TextUtils.equals(type, "4")) {
            // Type 4 sets no descriptions or fee marks, so both marks stay null. In the animator,
            // a non-VIP user then falls into the rewarded-ad branch.
            itemDTO = (InitBean.DataDTO.IssueItemDTO.ProductDisplayItemDTO) getIntent().getSerializableExtra("itemDTO");
            if (itemDTO != null) {
                templateId = itemDTO.getDefaultTemplateId();
                videoId = itemDTO.getDefaultVideoId();
                videoDisplayUrl = itemDTO.getTransitionPageUrl();
                firstImgUrl = itemDTO.getTransitionPageDefaultUrl();
                watermark = "0";
                faceEnhancement = "1";
                // The Base64 conversion of imgUrl runs here on the calling thread, before the
                // message is handled.
                faceImageBase64 = Base64Util.imageToBase64(imgUrl);
                handler.sendEmptyMessage(1);

            }
        } else if (TextUtils.equals(type, "5")) {
            // Type 5 finds the stored record whose local URL equals the videoUrl extra. Each
            // matching entry overwrites the fields and posts its own message. firstImgUrl is not
            // set on this path.
            String videoUrl = getIntent().getStringExtra("videoUrl");
            List<GenerateVideoInfo> recentVideoList = MySQLManager.getInstance(this).loadRecentImg();
            if (recentVideoList != null && recentVideoList.size() > 0) {
                for (GenerateVideoInfo videoInfo : recentVideoList) {
                    if (TextUtils.equals(videoUrl, videoInfo.getLocalUrl())) {
                        videoDisplayUrl = videoInfo.getVideoDisplayUrl();
                        templateId = videoInfo.getTemplateId();
                        videoId = videoInfo.getVideoId();
                        faceImageBase64 = videoInfo.getImgBase64();
                        handler.sendEmptyMessage(1);
                    }
                }
            }

        } else {
            productDetailItem = (HomePageNewBean.DataDTO.ListItemDTO.ProductDetailItemDTO) getIntent().getSerializableExtra("productDetailItem");
            if (productDetailItem != null) {
                templateId = productDetailItem.getTemplateId();
                videoId = productDetailItem.getVideoId();
                videoDisplayUrl = productDetailItem.getVideoUrl();
                firstImgUrl = productDetailItem.getFirstImgUrl();
                if (TextUtils.equals(faceEnhancement, "1")) {
                    bindingView.tvDesc.setText(productDetailItem.getHDHandlePageDesc1());
                    bindingView.tvDesc2.setText(productDetailItem.getHDHandlePageDesc2());
                } else {
                    bindingView.tvDesc.setText(productDetailItem.getSDHandlePageDesc1());
                    bindingView.tvDesc2.setText(productDetailItem.getSDHandlePageDesc2());
                }
                sdFeeMark = productDetailItem.getSDFeeMark();
                hdFeeMark = productDetailItem.getHDFeeMark();

            }
        }

        // The cover image shows until the player reports it is prepared, and the player's load bar
        // is hidden.
        bindingView.videoPlayer.loadCoverImage(firstImgUrl, R.mipmap.none_placeholder);
        bindingView.videoPlayer.load_bar.setVisibility(View.INVISIBLE);
        // Playback starts 500 ms later, on the thread that called loadData.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startVideo();
            }
        }, 500);
    }


    private void setGenerateVideo() {
        // Both empty-string arguments are sent as fixed blanks, whatever the intent carried.
        viewModel.GenerateVideo(isSample,
                recentImg, imgUrl, videoId, templateId, faceImageBase64,
                "", ImgId, watermark, faceEnhancement, triggerChannel, "", videoDisplayUrl).observe(this, new Observer<GenerateVideoBean>() {
            @Override
            public void onChanged(GenerateVideoBean generateVideoBean) {
                // A result of "0" means success. videoId and ImgId are copied into the data, and
                // imgInfo is cleared before the bean is passed on. initNext still waits for the
                // animator to reach 100.
                if (generateVideoBean != null && generateVideoBean.getResult().equals("0")) {
                    mVideoBean = generateVideoBean;
                    mVideoBean.getData().setVideoId(videoId);
                    mVideoBean.getData().setImgInfo("");
                    mVideoBean.getData().setImgId(ImgId);
                    initNext();

                } else if (generateVideoBean != null) {
                    initErrTip();
                } else {
                    error = "Network Error";
                    initErrTip();
                }
            }
        });
    }

    /**
     * valuePro is the last animated value and is shared with initNext, which needs it to equal
     * 100.
     */
    private int valuePro;
    private String error = "";

    private ValueAnimator progressAnimator;

    private void loadAnimation() {
        // Runs 0 to 100 linearly over duration ms. For example, the default 15000 ms gives about
        // 150 ms per step, and a 6000 ms sample run about 60 ms.
        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                valuePro = (int) animation.getAnimatedValue();
                // The bar follows the animation only up to 88. It jumps to 100 only inside
                // initNext, just before navigation.
                if (valuePro < 89) {
                    bindingView.proBar.setProgress(valuePro);
                }
                // At 100 the animator stops with valuePro at 100. If the result arrives later, the
                // observer's own initNext call finishes the navigation.
                if (valuePro == 100) {
                    initNext();
                }
                // Non-VIP users see a rewarded ad unless both fee marks are "1". For example,
                // sdFeeMark "1" with hdFeeMark "0" reaches the ad branch. loadAd stops the ad from
                // being shown again on later update frames, and once an ad has loaded it is shown
                // at most once.
                if (!TextUtils.equals(vipMark, "1")) {
                    if ((TextUtils.equals(sdFeeMark, "1") && TextUtils.equals(hdFeeMark, "1"))) {


                    } else {
                        if (GoogleAdHelper.getInstance().getLoadRewardedAd() && !loadAd) {
                            loadAd = true;
                            GoogleAdHelper.getInstance().showRewardedVideo(ProcessingActivity.this);
                            GoogleAdHelper.getInstance().setShowRewardAdComplete(new OnShowRewardAdCompleteListener() {
                                @Override
                                public void onShowAdComplete() {
                                    // Completing the ad retries navigation, which still needs the
                                    // result and valuePro at 100.
                                    initNext();

                                }
                            });
                        }
                    }

                }

            }
        });
        progressAnimator.start();
    }

    /**
     * Set once the rewarded ad has been requested and never reset here.
     */
    public boolean loadAd = false;

    /**
     * Example: a result that arrives at valuePro 60 does nothing here, and navigation happens on
     * the animator's 100 update. If getShowRewardedAd reports true, the call returns without
     * navigating and waits for a later call. finish removes this screen, so the back stack goes
     * straight to the result.
     */
    private void initNext() {
        boolean showRewardedAd = GoogleAdHelper.getInstance().getShowRewardedAd();

        if (mVideoBean != null && valuePro == 100 && !showRewardedAd) {
            bindingView.proBar.setProgress(valuePro);
            Bundle bundle = new Bundle();
            bundle.putSerializable("videoBean", mVideoBean);
            bundle.putString("adStart", adStart);
            bundle.putString("operationType", operationType);
            bundle.putString("videoId", videoId);
            bundle.putString("templateId", templateId);
            bundle.putString("videoType", videoType);
            bundle.putString("subscribeId", subscribeId);
            Intent intent = new Intent(ProcessingActivity.this, VideoResultActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Both buttons do the same thing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                backOnClick();
                break;
            case R.id.btn_home:
                backOnClick();
                break;
        }
    }

    /**
     * Default animation length in ms. loadAnimation reads it, so changes made after initData do
     * not affect the running animator.
     */
    public int duration = 15 * 1000;

    @Override
    public void EventBroadcast(EventBroadcast event) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        progressAnimator.cancel();
        bindingView.videoPlayer.release();
        if (handler != null) {
            handler.removeMessages(0);

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                backOnClick();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        bindingView.videoPlayer.setonVideoPause();
    }

    /**
     * The popup offers a single retake action and cannot be dismissed with the back key.
     */
    private void initErrTip() {
        BasePopupView customPopupView = new SubmitErrPopup(this, error,
                new SubmitErrPopup.OnClickListener() {
                    @Override
                    public void OnClickRetake() {
                        // With adStart set, it leaves the same way as the back button. Otherwise
                        // it closes the activity registered as "GenerateVideoActivity" and this
                        // screen.
                        if (!TextUtils.isEmpty(adStart)) {
                            backOnClick();

                        } else {
                            AppManager.finishSpecifyActivity("GenerateVideoActivity");
                            finish();
                        }


                    }
                });

        PopupInfo popupInfo = new PopupInfo();
        // View mode with no shadow; a touch outside dismisses the popup, and it is destroyed once
        // dismissed.
        popupInfo.isViewMode = true;
        popupInfo.isDismissOnBackPressed = Boolean.FALSE;
        popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
        popupInfo.hasShadowBg = Boolean.FALSE;
        popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
        popupInfo.isDestroyOnDismiss = true;
        customPopupView.popupInfo = popupInfo;
        customPopupView.show();

    }

    /**
     * With adStart set, MainActivity is started on top and this screen is not finished. Otherwise
     * every activity in AppManager's stack except MainActivity instances is finished, including
     * this one.
     */
    public void backOnClick() {
        if (!TextUtils.isEmpty(adStart)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            for (Activity activity : AppManager.activityStack) {
                if (activity instanceof MainActivity) {

                } else {
                    activity.finish();
                }
            }
        }

    }

    private void startVideo() {
        // The display type is set on the GSYVideoType class, not on this player, before the
        // preview URL is loaded.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);

        // videoDisplayUrl comes from loadData's branch. It may be null if the matching extra or
        // record was missing.
        bindingView.videoPlayer.setUp(videoDisplayUrl, true, "");
        bindingView.videoPlayer.setLooping(true);
        bindingView.videoPlayer.startPlayLogic();
        bindingView.videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                // Errors are only logged, and the cover image stays visible.
                LogPrint.logE(TAG, "----onPlayError==" + objects.toString());

            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                LogPrint.logE(TAG, "----onPrepared==");
                // The cover from loadData is hidden once the video can be drawn.
                bindingView.videoPlayer.mCoverImage.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                LogPrint.logE(TAG, "----onStartPrepared==");

            }
        });
    }
}
