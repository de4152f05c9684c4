package com.torravia.me;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torravia.MyApplication;
import com.torravia.R;
import com.torravia.databinding.ActivityVideoResultBinding;
import com.torravia.googlead.GoogleAdHelper;
import com.torravia.googlead.OnShowRewardAdCompleteListener;
import com.torravia.main.BaseActivity;
import com.torravia.main.MainActivity;
import com.torravia.make.LikeItemAdapter;
import com.torravia.make.ProcessingActivity;
import com.torravia.make.TemplateActivity;
import com.torravia.video.CacheDownload;
import com.torravia.vip.VipMarkActivity;
import com.selvenor.entitys.GenerateVideoBean;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.greendao.entity.GenerateVideoInfo;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.utils.AppManager;
import com.selvenor.utils.FileSaveUtils;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ShareUtil;
import com.selvenor.utils.ToastMsg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.io.File;
import java.util.List;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import com.lxj.xpopup.core.PopupInfo;

/**
 * Uses activity_video_result through BaseActivity, whose inherited bindingView and viewModel are
 * used by every method below.
 */
public class VideoResultActivity extends BaseActivity<VideoResultViewModel, ActivityVideoResultBinding> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_video_result;
    }

    public String TAG = "VideoResultActivity";
    private String vipMark;
    private String adStart;
    private GenerateVideoBean videoBean;
    private GenerateVideoInfo videoResult;
    private String videoUrl;
    /**
     * Set on the first play error, so onPlayError restarts playback at most once for the life of
     * this activity.
     */
    private boolean replayed;
    private String faceEnhancement;
    private String watermark;
    private String dispGifUrl;
    /**
     * Path of the latest copy made for sharing; once set, it is never cleared, so every later
     * onResume tries to delete that file again.
     */
    private String shareFile;
    private AdView adView;
    private String retType;
    private GridLayoutManager gridLayoutManager;
    private LikeItemAdapter mLikeItemAdapter;
    /**
     * First item of the recommendation response; the whole item is handed to TemplateActivity
     * along with the tapped position.
     */
    private HomePageNewBean.DataDTO.ListItemDTO listItemDTO;
    private int mPosition = 0;
    private String operationType;
    private String videoId;
    private String templateId;
    private String subscribeId;
    private String videoType;
    /**
     * Registered in initData through createActivityResultLauncher and used only by startVip, so
     * the VIP screen's result code reaches the callback below.
     */
    private ActivityResultLauncher<Intent> launcherResult;

    private ActivityResultLauncher<Intent> createActivityResultLauncher() {
        return registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Regeneration happens only when the VIP screen returns result code 212
                        // and the freshly read VIP mark is "1"; any other return leaves the
                        // current video playing.
                        if (result.getResultCode() == 212) {
                            if (TextUtils.equals(PrefShare.getInstance().getVipMark(), "1")) {
                                loadGenerateVideo();
                            }
                        }
                    }
                });
    }

    @Override
    public void initData(VideoResultViewModel viewModel) {
        bindingView.setViewModel(viewModel);
        retType = getIntent().getStringExtra("retType");
        adStart = getIntent().getStringExtra("adStart");
        operationType = getIntent().getStringExtra("operationType");
        videoId = getIntent().getStringExtra("videoId");
        templateId = getIntent().getStringExtra("templateId");
        subscribeId = getIntent().getStringExtra("subscribeId");
        videoType = getIntent().getStringExtra("videoType");
        launcherResult = createActivityResultLauncher();
        // retType "1" carries a stored GenerateVideoInfo and plays at once; any other value
        // carries a GenerateVideoBean whose playback starts after one second. If the expected
        // extra is missing, no playback is started.
        if (TextUtils.equals(retType, "1")) {
            videoResult = (GenerateVideoInfo) getIntent().getSerializableExtra("videoResult");
            if (videoResult != null) {
                // The stored local copy is preferred; the remote result URL is used only when no
                // local path is stored.
                videoUrl = videoResult.getLocalUrl();
                if (TextUtils.isEmpty(videoUrl) || videoUrl == null)
                    videoUrl = videoResult.getResultUrl();
                dispGifUrl = videoResult.getGifUrl();
                faceEnhancement = videoResult.getFaceEnhancement();
                watermark = videoResult.getWatermark();
                startVideo();
            }
        } else {
            videoBean = (GenerateVideoBean) getIntent().getSerializableExtra("videoBean");
            if (videoBean != null && videoBean.getData() != null) {
                videoUrl = videoBean.getData().getVideoUrl();
                templateId = videoBean.getData().getTemplateId();
                String cacheUrl = MyApplication.getProxyCacheServer().getProxyUrl(videoUrl);
                if (cacheUrl.startsWith("file://")) {
                    videoUrl = cacheUrl;
                }
                dispGifUrl = videoBean.getData().getGifUrl();
                // Message 0 runs startVideo after one second on the main looper; onDestroy removes
                // it if the screen closes first.
                handler.sendEmptyMessageDelayed(0, 1000);
                faceEnhancement = videoBean.getData().getFaceEnhancement();
                watermark = videoBean.getData().getWatermark();
            }
        }
        // The cover stays until onPrepared hides it; dispGifUrl is still null here when neither
        // branch filled it.
        bindingView.videoPlayer.loadCoverImage(dispGifUrl, R.mipmap.none_placeholder);
        initView();
        loadLike();
        String adSwitch = PrefShare.getInstance().getAdSwitch();
        vipMark = PrefShare.getInstance().getVipMark();
        // Ads load only when the ad switch reads "1" and the user is not VIP; the rewarded ad
        // loaded here is the one saveVideo may show later.
        if (TextUtils.equals(adSwitch, "1") && !TextUtils.equals(vipMark, "1")) {
            GoogleAdHelper.getInstance().loadRewardedAd(this);
            loadBanner();
        }
        // Records the open event with code "5"; onClick sends the same call with "13" after share
        // and "12" after save.
        viewModel.setDataBury(operationType, "5", videoType, videoId, templateId, subscribeId, "0");
        // The upgrade button appears for non-VIP users whose video has a watermark or lacks face
        // enhancement; loadGenerateVideo requests exactly the opposite values.
        if (!TextUtils.equals(vipMark, "1")) {
            if (TextUtils.equals(watermark, "1")
                    || TextUtils.equals(faceEnhancement, "0")) {
                bindingView.btnHD.setVisibility(View.VISIBLE);
            }
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth is 0 until the container has been laid out, which triggers the screen-width
        // fallback below.
        float adWidthPixels = bindingView.adViewContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates: with an unlaid container, a 1080 px screen and
        // density 2.75, the ad width is 1080 / 2.75 = 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Anchored adaptive banner size for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Replaces anything already in the container with a fresh AdView, so a repeated call leaves a
     * single banner; the view is kept in adView so onDestroy can destroy it.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        bindingView.adViewContainer.removeAllViews();
        bindingView.adViewContainer.addView(adView);
        // Get the ad size with screen width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private View getFooterView() {
        // Inflated against revLike without attaching, so the footer gets RecyclerView layout
        // params while the adapter adds it.
        View footView = getLayoutInflater().inflate(R.layout.all_foot_view, bindingView.revLike, false);
        TextView tv_foot = footView.findViewById(R.id.tv_foot);
        // INVISIBLE keeps the footer's space at the end of the list while hiding its text.
        tv_foot.setVisibility(View.INVISIBLE);
        return footView;
    }

    /**
     * Sets up the two-column recommendation list; the adapter receives data only later, when
     * loadLike's observer fires.
     */
    private void initView() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL); // 第一个参数表示列数，第二个表示排列方式
        bindingView.revLike.setLayoutManager(staggeredGridLayoutManager);
        mLikeItemAdapter = new LikeItemAdapter();
        mLikeItemAdapter.addFooterView(getFooterView());
        mLikeItemAdapter.setAnimationEnable(true);
        bindingView.revLike.setAdapter(mLikeItemAdapter);
        mLikeItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped position is passed together with the whole listItemDTO, so
                // TemplateActivity can find the chosen template within it.
                mPosition = position;
                Bundle bundle = new Bundle();
                bundle.putSerializable("listItemDTO", listItemDTO);
                bundle.putInt("mPosition", mPosition);
                bundle.putString("operationType", "17");
                bundle.putString("type", "3");
                Intent intent = new Intent(VideoResultActivity.this, TemplateActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                // When launched with an adStart extra, this screen finishes one second after
                // opening the template; otherwise it stays in the back stack behind it.
                if (!TextUtils.isEmpty(adStart)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {

    }

    /**
     * Routes the four buttons by view id; any other id is ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                backOnClick();
                break;
            case R.id.btn_share:
                shareVideo();
                viewModel.setDataBury(operationType, "13", videoType, videoId, templateId, subscribeId, "0");
                break;
            case R.id.btn_HD:
                startVip();
                break;
            case R.id.btn_save:
                saveVideo();
                viewModel.setDataBury(operationType, "12", videoType, videoId, templateId, subscribeId, "0");
                break;
        }
    }

    /**
     * Releases the player before leaving, then asks ProcessingActivity to regenerate from the
     * current videoUrl with the watermark off and face enhancement on, and finishes this screen.
     */
    private void loadGenerateVideo() {
        bindingView.videoPlayer.release();
        watermark = "0";
        faceEnhancement = "1";
        Bundle bundle = new Bundle();
        bundle.putString("watermark", watermark);
        bundle.putString("faceEnhancement", faceEnhancement);
        bundle.putBoolean("sample", false);
        bundle.putString("ImgId", "");
        bundle.putString("imgUrl", "");
        bundle.putString("videoUrl", videoUrl);
        bundle.putString("recentImg", "0");
        bundle.putString("operationType", operationType);
        bundle.putString("type", "5");
        Intent intent = new Intent(this, ProcessingActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Can run more than once (from initData, from handler message 0, and from onPlayError); each
     * run calls setUp again and installs a new callback.
     */
    private void startVideo() {
        bindingView.videoPlayer.setTouchPlay(true);
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        bindingView.videoPlayer.setUp(videoUrl, true, "");
        bindingView.videoPlayer.setLooping(true);
        bindingView.videoPlayer.startPlayLogic();
        bindingView.videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                LogPrint.logE(TAG, "----onStartPrepared==");
            }

            // On a play error, message 1 shows the GIF background, the cached copy for this URL is
            // cleared, and playback starts once more from the same videoUrl; a second error leaves
            // the GIF showing.
            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                LogPrint.logE(TAG, "----onPlayError==" + objects.toString());
                handler.sendEmptyMessageDelayed(1, 0);
                GSYVideoManager.instance().clearDefaultCache(VideoResultActivity.this, null, url);
                if (!replayed) {
                    replayed = true;
                    startVideo();
                }
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // The height is only logged; nothing below depends on it.
                int videoHeight = bindingView.videoPlayer.getCurrentVideoHeight();
                LogPrint.logD(TAG, "----videoHeight==" + videoHeight);
                // Hides the cover and the GIF backdrop once the video is ready, so the backdrop
                // shown by message 1 does not stay over a later successful replay.
                bindingView.videoPlayer.mCoverImage.setVisibility(View.INVISIBLE);
                bindingView.bgVideo.setVisibility(View.GONE);
                LogPrint.logE(TAG, "----onPrepared==");
            }
        });
    }

    /**
     * With adStart set, MainActivity is started and nothing is finished. Otherwise MainActivity is
     * started only when none is on AppManager's stack. Then every other activity on that stack is
     * finished, leaving MainActivity on top.
     */
    public void backOnClick() {
        if (!TextUtils.isEmpty(adStart)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            boolean mainActivityOpen = false;
            for (Activity activity : AppManager.activityStack) {
                if (activity instanceof MainActivity) {
                    mainActivityOpen = true;
                }
            }
            if (!mainActivityOpen) {
                startActivity(new Intent(this, MainActivity.class));
            }
            for (Activity activity : AppManager.activityStack) {
                if (activity instanceof MainActivity) {
                    continue;
                }
                activity.finish();
            }
        }
    }

    /**
     * Launched through launcherResult rather than startActivity so the returned result code
     * reaches createActivityResultLauncher's callback.
     */
    private void startVip() {
        Intent intent = new Intent(VideoResultActivity.this, VipMarkActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("jumpMark", "1");
        launcherResult.launch(intent);
    }

    /**
     * Nothing happens if storage permission is denied or only partly granted. VIP is read fresh
     * from preferences, so an upgrade made on this screen counts. Non-VIP users see the rewarded
     * ad first when one is loaded, with saving deferred to its completion listener, and save
     * without an ad otherwise.
     */
    private void saveVideo() {
        XXPermissions permission = XXPermissions.with(this);
        permission.permission(Permission.Group.STORAGE);
        permission.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    if (TextUtils.equals(PrefShare.getInstance().getVipMark(), "1")) {
                        saveStart();
                    } else {
                        GoogleAdHelper googleAdHelper = GoogleAdHelper.getInstance();
                        if (googleAdHelper.getLoadRewardedAd()) {
                            googleAdHelper.showRewardedVideo(VideoResultActivity.this);
                            googleAdHelper.setShowRewardAdComplete(new OnShowRewardAdCompleteListener() {
                                @Override
                                public void onShowAdComplete() {
                                    saveStart();
                                }
                            });
                        } else {
                            saveStart();
                        }
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
            }
        });
    }

    private void saveStart() {
        // Only URLs ending in .mp4 are handled; anything else returns without a message.
        if (!TextUtils.isEmpty(videoUrl) && videoUrl.endsWith(".mp4")) {
            LogPrint.logD(TAG, "----CacheUrl -==" + videoUrl);
            if (videoUrl.startsWith("http")) {
                String cacheUrl = MyApplication.getProxyCacheServer().getProxyUrl(videoUrl);
                if (cacheUrl.startsWith("http")) {
                    CacheDownload.getInstance().startDownload(cacheUrl, new CacheDownload.CacheCallBack() {
                        @Override
                        public void onError() {
                            ToastMsg.show(VideoResultActivity.this, "Failed to save");
                            dismissLoading();
                        }

                        @Override
                        public void onResponse() {
                            saveVideo();
                            dismissLoading();
                        }
                    });
                } else if (cacheUrl.startsWith("file://")) {
                    save(cacheUrl);
                } else {
                    ToastMsg.show(VideoResultActivity.this, "Failed to save");
                    dismissLoading();
                }
            } else if (videoUrl.startsWith("file://")) {
                save(videoUrl);
            } else {
                ToastMsg.show(VideoResultActivity.this, "Failed to save");
                dismissLoading();
            }
        }
    }

    private void save(String cacheUrl) {
        String[] fileArr = cacheUrl.split("file://");
        String path = fileArr[1];
        LogPrint.logD(TAG, "----path -==" + path);
        File file = new File(path);
        String tempFile = FileSaveUtils.getSDcardDCIMFile(".mp4");
        boolean isCopy = FileSaveUtils.copyFile(file.getAbsolutePath(), tempFile);
        // The media scan is requested whether or not the copy succeeded; only a successful copy
        // opens the popup, which also offers sharing.
        MediaScannerConnection.scanFile(VideoResultActivity.this, new String[]{tempFile}, null, null);
        if (isCopy) {
            initClearCacheTip();
        } else {
            ToastMsg.show(VideoResultActivity.this, "Failed to save");
        }
    }

    /**
     * Each successful save builds a new SaveSharePopup whose share button calls shareVideo.
     */
    private void initClearCacheTip() {
        BasePopupView popupView = new SaveSharePopup(VideoResultActivity.this, new SaveSharePopup.OnClickShareListener() {
            @Override
            public void OnClickShare() {
                shareVideo();
            }
        });
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isViewMode = true;
        // Back does not close the popup but a touch outside does; isDestroyOnDismiss frees it when
        // it closes.
        popupInfo.isDismissOnBackPressed = Boolean.FALSE;
        popupInfo.isDismissOnTouchOutside = Boolean.TRUE;
        popupInfo.hasShadowBg = Boolean.FALSE;
        popupInfo.popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
        popupInfo.isDestroyOnDismiss = true;
        popupView.popupInfo = popupInfo;
        popupView.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs backOnClick and then still falls through to the default handling in super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backOnClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any loading dialog left by a save or share download.
        dismissLoading();
        // When a share copy exists, it is deleted and playback resumes; any exception from that is
        // swallowed.
        if (!TextUtils.isEmpty(shareFile)) {
            try {
                File file = new File(shareFile);
                file.delete();
                bindingView.videoPlayer.setonVideoResume();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused here and again in onStop; onRestart resumes it.
        bindingView.videoPlayer.setonVideoPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        bindingView.videoPlayer.setonVideoPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        dismissLoading();
        // Resumes playback whenever the screen comes back from being stopped, independent of the
        // share-file check in onResume.
        bindingView.videoPlayer.setonVideoResume();
        LogPrint.logD(TAG, "--onRestart");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and destroys the banner if one was created.
        bindingView.videoPlayer.release();
        if (adView != null) {
            adView.destroy();
        }
        if (handler != null) {
            // Only message 0 is removed, so a pending delayed startVideo cannot run after
            // destruction.
            handler.removeMessages(0);
        }
    }

    /**
     * Bound to the main looper so both messages touch views on the UI thread. Message 0 starts
     * playback; message 1 loads the GIF into bgVideo and shows it.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    startVideo();
                    break;
                case 1:
                    ImageLoadUtil.loadImage(VideoResultActivity.this, dispGifUrl, bindingView.bgVideo, R.mipmap.none_placeholder);
                    bindingView.bgVideo.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    public void shareVideo() {
        XXPermissions permission = XXPermissions.with(this);
        permission.permission(Permission.Group.STORAGE);
        permission.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    LogPrint.logD(TAG, "----netWorkUrl -==" + videoUrl);
                    // Like saveStart, a URL not ending in .mp4 ends the request without a message.
                    if (!TextUtils.isEmpty(videoUrl) && videoUrl.endsWith(".mp4")) {
                        LogPrint.logD(TAG, "----CacheUrl -==" + videoUrl);
                        if (videoUrl.startsWith("http")) {
                            String cacheUrl = MyApplication.getProxyCacheServer().getProxyUrl(videoUrl);
                            if (cacheUrl.startsWith("http")) {
                                CacheDownload.getInstance().startDownload(cacheUrl, new CacheDownload.CacheCallBack() {
                                    @Override
                                    public void onError() {
                                        ToastMsg.show(VideoResultActivity.this, "Failed to share");
                                        dismissLoading();
                                    }

                                    @Override
                                    public void onResponse() {
                                        shareVideo();
                                        dismissLoading();
                                    }
                                });
                            } else if (cacheUrl.startsWith("file://")) {
                                sharePath(cacheUrl);
                            } else {
                                ToastMsg.show(VideoResultActivity.this, "Failed to share");
                                dismissLoading();
                            }
                        } else if (videoUrl.startsWith("file://")) {
                            sharePath(videoUrl);
                        } else {
                            ToastMsg.show(VideoResultActivity.this, "Failed to share");
                            dismissLoading();
                        }
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {

            }
        });
    }

    private void sharePath(String cacheUrl) {
        String[] fileArr = cacheUrl.split("file://");
        String path = fileArr[1];
        LogPrint.logD(TAG, "----path -==" + path);
        File file = new File(path);
        // A new DCIM path is taken for each share; it is kept in shareFile so onResume can delete
        // this copy when the user comes back.
        shareFile = FileSaveUtils.getSDcardDCIMFile(".mp4");
        LogPrint.logD(TAG, "----tempFile -==" + shareFile);
        // The copy's success flag is ignored; the share intent is sent for the path either way.
        FileSaveUtils.copyFile(file.getAbsolutePath(), shareFile);
        ShareUtil.shareFile(this, shareFile);
    }

    private void loadLike() {
        // The observer is tied to this activity's lifecycle, so updates stop after it is
        // destroyed.
        viewModel.youMayAlsoLike().observe(this, new Observer<HomePageNewBean>() {
            @Override
            public void onChanged(HomePageNewBean baseResp) {
                if (baseResp != null) {
                    // The section stays hidden when the response, its data or its list is null or
                    // empty; otherwise only the first list item is used.
                    if (baseResp.getData() != null && baseResp.getData().getListItem() != null && baseResp.getData().getListItem().size() > 0) {
                        bindingView.linLike.setVisibility(View.VISIBLE);
                        listItemDTO = baseResp.getData().getListItem().get(0);
                        if (listItemDTO != null) {
                            // The adapter is filled with that item's product details, which is
                            // what the grid shows and what item clicks index into.
                            mLikeItemAdapter.setList(listItemDTO.getProductDetailItem());
                        }
                    }
                }
            }
        });
    }
}
