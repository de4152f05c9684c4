/*
 * Runs the launch screen: a bundled video loops while the init config loads, and the response then
 * decides which screen follows. Issue mark "0" leads to the subscription page, with its first
 * video cached first, or to the main screen. Mark "1" goes through attribution matching, which
 * picks an issue item by campaign, caches its transition video and opens the ad banner page.
 * Attribution JSON is read from preferences, polled for up to 20 s if absent, and uploaded through
 * the view model. State is shared between callbacks in fields, and each route that leaves this
 * screen starts the next activity and then finishes this one.
 */
package com.torravia.startpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.torravia.MyApplication;
import com.torravia.R;
import com.torravia.databinding.ActivityWelcomeBinding;
import com.torravia.main.BaseActivity;
import com.torravia.main.MainActivity;
import com.torravia.video.CacheDownload;
import com.torravia.vip.VipMarkActivity;
import com.selvenor.entitys.InitBean;
import com.selvenor.entitys.VipBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.DeviceIdUtil;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ToastMsg;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.List;

public class WelcomeActivity extends BaseActivity<WelcomeViewModel, ActivityWelcomeBinding> {
    /**
     * Delay timer started by initMain; kept so onDestroy can cancel it and stop MainActivity from
     * opening after this screen is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Attribution polling timer from initAfCountdown; its own onTick cancels it once data shows
     * up, and onDestroy cancels it too.
     */
    public CountDownTimer afPollTimer;
    public String TAG = "WelcomeActivity";

    /**
     * Last usable init response; afJump reads it again when the polling timer fires, and initAd
     * passes it on in the bundle.
     */
    private InitBean initBeans;
    /**
     * Taken from init data and forwarded to VipMarkActivity; "1" sends non-VIP users to the
     * subscription page.
     */
    private String enterPage;
    private String videoUrl;
    /**
     * Index of the issue item whose campaign matched, sent to AdBannerActivity; it stays 0 when
     * nothing matched.
     */
    private int selectParameters = 0;
    /**
     * Counts delayed reloads after an empty init result; it is never reset, so one screen makes at
     * most three reloads.
     */
    private int retryCount = 0;

    /**
     * Bound to the main looper so delayed reloads run on the UI thread, where LiveData observers
     * must be registered; onDestroy clears its queue.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Attribution JSON read from preferences; empty means none has arrived yet.
     */
    private String afData = "";
    /**
     * Fallback attribution JSON from the init response, used when no real data exists or when the
     * real data matches no campaign.
     */
    private String defaultIssueAfData = "";
    /**
     * Display items of the matched issue item; null means no match yet, which afJump and
     * defaultJump test after their loops.
     */
    public List<InitBean.DataDTO.IssueItemDTO.ProductDisplayItemDTO> mProductDisplayItemDTO;


    /**
     * Second matching pass, run on the server's default attribution data: same campaign rule as
     * afJump, but failing to match goes straight to initMain. Example: default data
     * {"campaign":"x"} where no item campaign is contained in "x" leaves mProductDisplayItemDTO
     * null and opens the main flow. Parse exceptions reach afJump's catch.
     */
    private void defaultJump(String defaultAfData, List<InitBean.DataDTO.IssueItemDTO> issueItemDTOList) {
        if (!TextUtils.isEmpty(defaultAfData)) {
            JsonObject jsonObject = new JsonParser().parse(defaultAfData).getAsJsonObject();
            String campaign;
            if (jsonObject.has("campaign")) {
                campaign = jsonObject.get("campaign").getAsString();
                for (int i = 0; i < issueItemDTOList.size(); i++) {
                    // Substring test: campaign "spring_promo_A" matches an item whose campaign is
                    // "promo_A"; the first matching index wins and the loop stops.
                    if (campaign.contains(issueItemDTOList.get(i).getCampaign())) {
                        mProductDisplayItemDTO = issueItemDTOList.get(i).getProductDisplayItem();
                        selectParameters = i;
                        PrefShare.getInstance().saveCampaign(campaign);
                        if (mProductDisplayItemDTO != null) {
                            // A matched item with null display items is not downloaded; the null
                            // check after the loop then routes to initMain.
                            startDownloadVideo();
                        }

                        break;
                    }
                }
                if (mProductDisplayItemDTO == null) {
                    initMain();
                }

            } else {
                initMain();
            }
        } else {
            initMain();
        }

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData(WelcomeViewModel viewModel) {
        // Stores the device id, starts the launch video, then requests init data; all routing
        // happens in the initLoading observer.
        bindingView.setViewModel(viewModel);
        String deviceId = DeviceIdUtil.getDeviceId(this);
        PrefShare.getInstance().saveDevId(deviceId);

        startVideo();
        initLoading();
    }


    @Override
    public void EventBroadcast(EventBroadcast event) {


    }

    private void initAd() {
        // The matched index travels with the whole init response so the banner page can find the
        // chosen issue item; finishing keeps back from returning here.
        Bundle bundle = new Bundle();
        bundle.putSerializable("initBeans", initBeans);
        bundle.putInt("selectParameters", selectParameters);
        Intent intent = new Intent(WelcomeActivity.this, AdBannerActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    // Polls the stored attribution data for up to 20 seconds, then falls back to the default data
    private void initAfCountdown() {
        // 20000 ms in total with a tick about every 2000 ms; preferences are re-read on each tick
        // until attribution data appears.
        afPollTimer = new CountDownTimer(20000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogPrint.logE(TAG, "-------millisUntilFinished==" + millisUntilFinished);
                afData = PrefShare.getInstance().getAfData();
                if (!TextUtils.isEmpty(afData)) {


                    // Cancelling here stops further ticks and keeps onFinish from running afJump a
                    // second time.
                    if (afPollTimer != null) {
                        afPollTimer.cancel();
                    }
                    viewModel.pullUploadAfData(afData);
                    afJump(initBeans);

                }
            }

            @Override
            public void onFinish() {
                // Only when nothing arrived: the server default is uploaded in its place, and
                // afJump, finding afData empty, goes on to defaultJump.
                if (TextUtils.isEmpty(afData)) {
                    viewModel.pullUploadAfData(defaultIssueAfData);
                    afJump(initBeans);
                }
            }
        }.start();
    }


    private void initLoading() {
        // Each call makes a new request and a new LiveData, so a retry adds its own observer
        // instead of reusing this one.
        viewModel.initLoad().
                observe(this, new Observer<InitBean>() {
                    @Override
                    public void onChanged(InitBean initBean) {
                        if (initBean != null && initBean.getData() != null) {
                            initBeans = initBean;
                            String issueMark = initBean.getData().getIssueMark();
                            enterPage = initBean.getData().getEnterPage();
                            defaultIssueAfData = initBean.getData().getDefaultIssueAfData();
                            afData = PrefShare.getInstance().getAfData();
                            // Mark "0": non-VIP users with enterPage "1" get the subscription
                            // page, everyone else the main flow. Mark "1" goes through
                            // attribution; any other value, empty included, goes to main.
                            if (!TextUtils.isEmpty(issueMark) && TextUtils.equals(issueMark, "0")) {
                                String isVip = PrefShare.getInstance().getVipMark();
                                if (TextUtils.equals(enterPage, "1") && !TextUtils.equals(isVip, "1")) {
                                    initSubView();
                                } else {
                                    initMain();
                                }
                            } else if (!TextUtils.isEmpty(issueMark) && TextUtils.equals(issueMark, "1")) {
                                // Stored attribution data is matched at once; otherwise the
                                // polling timer waits for it.
                                if (!TextUtils.isEmpty(afData)) {
                                    afJump(initBean);
                                } else {
                                    initAfCountdown();
                                }
                            } else {
                                initMain();
                            }
                            // Uploads only data already stored before routing; data found later by
                            // the timer is uploaded from there.
                            if (!TextUtils.isEmpty(afData)) {
                                viewModel.pullUploadAfData(afData);
                            }
                        } else {
                            // Retry loading up to three times, 10 seconds apart
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    retryCount++;
                                    // retryCount 1, 2 and 3 reload; at 4 only the toast appears
                                    // and the screen stays where it is.
                                    if (retryCount <= 3) {
                                        initLoading();
                                    } else {
                                        ToastMsg.show(WelcomeActivity.this, "Network Error");
                                    }
                                }
                            }, 10000);
                        }
                    }
                });
    }


    private void initMain() {
        // Both values come from preferences written by initLoad before it emitted the bean. Ad
        // switch "1" for a non-VIP user adds a 5-second wait before MainActivity; otherwise it
        // opens at once.
        String adSwitch = PrefShare.getInstance().getAdSwitch();
        String isVip = PrefShare.getInstance().getVipMark();
        if (TextUtils.equals(adSwitch, "1") && !TextUtils.equals(isVip, "1")) {
            // 5000 ms with 1000 ms ticks that do nothing; only onFinish acts.
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    startMain();
                }
            }.start();
        } else {
            startMain();
        }

    }


    private void initSubView() {
        // Loads subscription detail with type "2" and prepares its first video before the
        // subscription page opens. Only the first answer routes: a cached detail may be followed
        // by the request's failure.
        MutableLiveData<VipBean> detail = viewModel.subscribeDetailLoad("2", false);
        detail.observe(this, new Observer<VipBean>() {
            @Override
            public void onChanged(VipBean vipBean) {
                detail.removeObserver(this);
                if (vipBean != null && vipBean.getData() != null) {
                    List<VipBean.DataDTO.ImgItemDTO> imgItemDTOList = vipBean.getData().getImgItem();
                    if (imgItemDTOList != null && imgItemDTOList.size() > 0) {
                        videoUrl = imgItemDTOList.get(0).getVideoUrl();
                        // A proxy url not starting with "http" is taken as already available
                        // locally, so the page opens at once; an http url is downloaded first.
                        if (MyApplication.getProxyCacheServer() != null) {
                            String url = MyApplication.getProxyCacheServer().getProxyUrl(videoUrl);
                            if (!url.startsWith("http")) {
                                initVip();
                            } else {
                                startDownload();
                            }
                            return;
                        }

                    }
                }
                // No detail, no video or no proxy: the page opens without its video prepared
                initVip();
            }
        });
    }

    /**
     * Caches the subscription video through CacheDownload; success and error both open the
     * subscription page, so a failed download only delays it.
     */
    private void startDownload() {

        CacheDownload.getInstance().startDownload(videoUrl, new CacheDownload.CacheCallBack() {
            @Override
            public void onError() {
                initVip();
                LogPrint.logE(TAG, "------==onError");
            }

            @Override
            public void onResponse() {
                initVip();
            }
        });
    }

    //转场页
    private void startDownloadVideo() {
        // Caches the first display item's transition-page video before the banner page; an empty
        // list falls back to initMain.
        if (mProductDisplayItemDTO != null && mProductDisplayItemDTO.size() > 0) {
            String productUrl = mProductDisplayItemDTO.get(0).getTransitionPageUrl();
            String startVideoUrl = MyApplication.getProxyCacheServer().getProxyUrl(productUrl);
            // As in initSubView, a proxy url without "http" counts as already cached, so the page
            // opens without a download.
            if (!TextUtils.isEmpty(startVideoUrl) && startVideoUrl.startsWith("http")) {
                CacheDownload.getInstance().startDownload(startVideoUrl, new CacheDownload.CacheCallBack() {
                    @Override
                    public void onError() {
                        // On failure the player's default cache is cleared, then the banner page
                        // opens anyway.
                        GSYVideoManager.instance().clearDefaultCache(WelcomeActivity.this, null, null);
                        initAd();
                    }

                    @Override
                    public void onResponse() {
                        initAd();
                    }
                });
            } else {
                initAd();
            }
        } else {
            initMain();
        }


    }

    private void startVideo() {
        // Plays the bundled raw launch video, looping and full screen, as the backdrop while init
        // loads; the callbacks below only log.
        String videoUri = "android.resource://" + getPackageName() + "/" + R.raw.app_launch_video;
        bindingView.welcomeVideoPlayer.setUp(videoUri, true, "");
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        bindingView.welcomeVideoPlayer.setLooping(true);
        bindingView.welcomeVideoPlayer.startPlayLogic();
        bindingView.welcomeVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                LogPrint.logD(TAG, "----onPlayError -==" + objects.toString());

            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);


            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);

            }
        });
    }


    // Matches the attribution campaign against the issued items, falling back to the default data
    public void afJump(InitBean initBean) {
        // Every failure, whether missing data, an empty issue list, bad JSON or a null item
        // campaign, ends in initMain through a branch or the catch.
        try {
            if (initBean != null && initBean.getData() != null) {

                if (initBean.getData().getIssueItem() != null) {
                    List<InitBean.DataDTO.IssueItemDTO> issueItemDTOList = initBean.getData().getIssueItem();

                    if (issueItemDTOList != null && issueItemDTOList.size() > 0) {
                        // Empty afData happens only when the timer's onFinish calls this; the
                        // default data is then matched instead.
                        if (!TextUtils.isEmpty(afData)) {
                            JsonObject jsonObject = new JsonParser().parse(afData).getAsJsonObject();
                            String campaign;
                            if (jsonObject.has("campaign")) {
                                campaign = jsonObject.get("campaign").getAsString();
                                for (int i = 0; i < issueItemDTOList.size(); i++) {
                                    if (campaign.contains(issueItemDTOList.get(i).getCampaign())) {
                                        mProductDisplayItemDTO = issueItemDTOList.get(i).getProductDisplayItem();
                                        selectParameters = i;
                                        PrefShare.getInstance().saveCampaign(campaign);
                                        if (mProductDisplayItemDTO != null) {
                                            startDownloadVideo();
                                        }
                                        break;
                                    }
                                }
                                // Still null when no campaign matched or the matched item had no
                                // display items; either way the default data gets its own pass.
                                if (mProductDisplayItemDTO == null) {
                                    defaultJump(defaultIssueAfData,issueItemDTOList);
                                }
                            } else {
                                defaultJump(defaultIssueAfData,issueItemDTOList);
                            }
                        } else {
                            defaultJump(defaultIssueAfData,issueItemDTOList);
                        }
                    } else {
                        initMain();
                    }
                } else {
                    initMain();
                }
            } else {
                initMain();
            }
        } catch (Exception e) {
            initMain();
        }

    }


    public void initVip() {
        // Type "2" is the same type initSubView loaded the detail with; jumpMark "1" is passed
        // along, and finishing removes this screen.
        Intent intent = new Intent(WelcomeActivity.this, VipMarkActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("enterPage", enterPage);
        intent.putExtra("jumpMark", "1");
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Stops both timers and any pending reload so none starts another activity or request
        // after destruction, then releases the player.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (afPollTimer != null) {
            afPollTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        if (bindingView.welcomeVideoPlayer != null) {
            bindingView.welcomeVideoPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The launch video pauses with the activity and resumes on return.
        if (bindingView.welcomeVideoPlayer != null) {
            bindingView.welcomeVideoPlayer.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bindingView.welcomeVideoPlayer != null) {
            bindingView.welcomeVideoPlayer.onVideoResume();
        }
    }


    @Override
    public void onStop() {
        super.onStop();

    }


    public void startMain() {
        // End of the main flow; finishing removes this screen from the back stack.
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
