/*
 * Shows a non-looping gallery banner of promo videos taken from the intent's init data, keeps the
 * title, button text and pay/template/video ids in step with the selected page, and routes the
 * button either into a Google Play purchase or to photo selection. The purchase path starts in
 * initBuying, which fetches an order code before BillingHelper reports to backListener. A
 * successful purchase is verified in checkOrder and finished by subSucceed, which marks VIP, logs
 * analytics events and, two seconds later, opens MainActivity through handler. Lifecycle callbacks
 * pause, resume and release the current page's video through the adapter.
 */
package com.torravia.startpage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.torravia.R;
import com.torravia.databinding.ActivityAdBannerBinding;
import com.torravia.googlebilling.BillingHelper;
import com.torravia.googlebilling.CheckOrderBackListener;
import com.torravia.googlebilling.SubscribeBackListener;
import com.torravia.main.BaseActivity;
import com.torravia.main.MainActivity;
import com.torravia.make.SelectPhotoActivity;
import com.appsflyer.AppsFlyerLib;
import com.selvenor.entitys.InitBean;
import com.selvenor.entitys.OrderCodeBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.ClickEnableTime;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.List;

public class AdBannerActivity extends BaseActivity<WelcomeViewModel, ActivityAdBannerBinding> {
    public String TAG = "AdBannerActivity";

    private AdBannerVideoAdapter adBannerVideoAdapter;
    /**
     * Display items of the selected issue item; the adapter uses the same list as its page data,
     * and it is read by index on every page change.
     */
    private List<InitBean.DataDTO.IssueItemDTO.ProductDisplayItemDTO> DisplayItem;
    /**
     * Pay flag of the current page; only the exact string "1" sends the button into the billing
     * flow, while null or any other value opens photo selection.
     */
    private String IsPay;
    private String templateId;
    private String videoId;
    /**
     * Index of the selected page, handed to SelectPhotoActivity when the button skips billing.
     */
    private int mPosition;

    private String campaignSelect;
    private int guideType;
    private String subscribeId;
    private String productFeeMark;
    /**
     * Purchase token of the first purchase in a successful billing result, sent along with
     * orderCode when verifying.
     */
    private String tokenData;
    /**
     * Order code from the server; billing is initialised only after it is set, so checkOrder
     * always has one to send.
     */
    private String orderCode;

    private InitBean mInitBean;
    private InitBean.DataDTO.IssueItemDTO issueItemDTO;
    private int selectParameters;

    /**
     * Used purely as a delay: any message, sent by subSucceed two seconds after success, opens
     * MainActivity and then dismisses the loading dialog.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            initNext();
            dismissPlayLoading(1);
        }
    };

    /**
     * Called by the adapter when a video ends or fails to play; it moves the banner to the
     * reported position plus two.
     */
    public AdBannerVideoAdapter.onStatusListener onStatusListener = new AdBannerVideoAdapter.onStatusListener() {
        @Override
        public void onNextVideo(int position) {
            bindingView.bannerAd.setCurrentItem(position + 2);
        }
    };


    /**
     * Builds the banner from DisplayItem, so initData must fill DisplayItem before calling this or
     * the adapter gets null data.
     */
    private void initBanner() {
        //不可轮播
        bindingView.bannerAd.isAutoLoop(false);

        adBannerVideoAdapter = new AdBannerVideoAdapter(this, DisplayItem, onStatusListener);
        bindingView.bannerAd.setAdapter(adBannerVideoAdapter);

        //添加画廊效果
        bindingView.bannerAd.setBannerGalleryEffect(30, 20);

        bindingView.bannerAd.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
            }
        });
        bindingView.bannerAd.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mPosition and setPlayer are updated before the bounds check, so the adapter
                // switches playback even when no display item exists at that index; for example,
                // with three items and position 3, playback moves but the title and ids keep page
                // 2's values.
                mPosition = position;
                adBannerVideoAdapter.setPlayer(position);
                if (DisplayItem == null || DisplayItem.size() <= position) {
                    return;
                }
                String guideTitle = DisplayItem.get(position).getGuideTitle();
                bindingView.tvTitle.setText(guideTitle);
                String transitionPageButtonDesc = DisplayItem.get(position).getTransitionPageButtonDesc();
                bindingView.adBtn.setText(transitionPageButtonDesc);

                // Overwriting these three fields on each selection means the button and the
                // analytics calls always act on the page selected last.
                IsPay = DisplayItem.get(position).getIsPay();
                templateId = DisplayItem.get(position).getDefaultTemplateId();
                videoId = DisplayItem.get(position).getDefaultVideoId();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reads the serialized InitBean and the issue index (default 0) from the intent, seeds the
     * header text and ids from the first display item so they are valid before any page event
     * fires, then builds the banner and logs a view event.
     */
    @Override
    public void initData(WelcomeViewModel viewModel) {
        if (viewModel != null) {
            bindingView.setViewModel(viewModel);
        }
        mInitBean = (InitBean) getIntent().getSerializableExtra("initBeans");
        selectParameters = getIntent().getIntExtra("selectParameters", 0);
        if (mInitBean != null && mInitBean.getData() != null && mInitBean.getData().getIssueItem() != null) {
            // selectParameters picks which issue item this screen shows and has to fall within the
            // issue list's range.
            issueItemDTO = mInitBean.getData().getIssueItem().get(selectParameters);
            if (issueItemDTO != null) {
                campaignSelect = issueItemDTO.getCampaignSelect();
                guideType = issueItemDTO.getGuideType();
                DisplayItem = issueItemDTO.getProductDisplayItem();
                if (DisplayItem != null && DisplayItem.size() > 0) {
                    if (DisplayItem.get(0) != null) {
                        String guideTitle = DisplayItem.get(0).getGuideTitle();
                        String transitionPageButtonDesc = DisplayItem.get(0).getTransitionPageButtonDesc();
                        bindingView.tvTitle.setText(guideTitle);
                        bindingView.adBtn.setText(transitionPageButtonDesc);

                        IsPay = DisplayItem.get(0).getIsPay();
                        templateId = DisplayItem.get(0).getDefaultTemplateId();
                        videoId = DisplayItem.get(0).getDefaultVideoId();
                    }
                }
            }

            // Product id and fee mark come from the issue item rather than the page, so every page
            // buys the same product.
            subscribeId = issueItemDTO.getDefaultProductId();
            productFeeMark = issueItemDTO.getDefaultProductFeeMark();
        }
        initBanner();
        viewModel.setDataBury("9", "14", "", videoId, templateId, subscribeId, "0");
    }

    /**
     * Shows a loading dialog, then observes the order-code LiveData bound to this activity's
     * lifecycle; billing starts only when a payload with non-null data arrives, and otherwise the
     * dialog switches to the failure message.
     */
    private void initBuying() {
        showLoadingPlay(getString(R.string.pulling_play));
        BillingHelper.getInstance().getOrderCode(subscribeId).observe(AdBannerActivity.this, new Observer<OrderCodeBean>() {
            @Override
            public void onChanged(OrderCodeBean orderBean) {
                if (orderBean != null && orderBean.getData() != null) {
                    orderCode = orderBean.getData().getOrderCode();
                    BillingHelper.getInstance().initBilling(AdBannerActivity.this, subscribeId, backListener);
                } else {
                    showLoadingPlayDelay(getString(R.string.subscription_failed));
                }
            }
        });
        // Logged as soon as the request goes out, before the order code arrives.
        viewModel.setDataBury("9", "7", "", videoId, templateId, subscribeId, "0");
    }

    /**
     * 订阅回调
     */
    public SubscribeBackListener backListener = new SubscribeBackListener() {
        @Override
        public void onStartBuying(ProductDetails registrationResult) {
            dismissPlayLoading(200);
        }

        @Override
        public void onSuccessfulPurchase(List<Purchase> purchaseList, String message) {
            // Only the first purchase's token is used; an empty or null list counts as failure.
            if (purchaseList != null && purchaseList.size() > 0) {
                tokenData = purchaseList.get(0).getPurchaseToken();//token
                checkOrder();
            } else {
                showLoadingPlayDelay(getString(R.string.subscription_failed));
            }
        }

        @Override
        public void onFailureState(String msg, int responseCode) {
            // Response code 7 is handled as success: the current time is saved and the unlock runs
            // as if bought. Every other code shows the failure message through runOnUiThread so
            // the dialog changes on the main thread.
            if (responseCode == 7) { // 已购入商品
                PrefShare.getInstance().saveTodayTime(System.currentTimeMillis());
                subSucceed();

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingPlayDelay(getString(R.string.subscription_failed));
                    }
                });
            }
            // Billing is released on both branches; on code 7 subSucceed has already released it
            // once.
            BillingHelper.getInstance().release();
        }

    };

    /**
     * 校验订单
     */
    private void checkOrder() {
        // Whatever the server returns, the user is unlocked; only a non-null bean also shows the
        // success message first.
        BillingHelper.getInstance().checkOrder(orderCode, subscribeId, tokenData, new CheckOrderBackListener() {
            @Override
            public void onSuccessful(OrderCodeBean bean) {
                if (bean != null) {
                    showLoadingPlayDelay(getString(R.string.subscription_succeed));
                    subSucceed();
                } else {
                    subSucceed();
                }
            }
        });
    }

    /**
     * 解除限制
     */
    private void subSucceed() {
        // Saves the VIP flag before anything else so the unlock persists even if later steps are
        // interrupted.
        PrefShare.getInstance().saveVipMark("1");
        viewModel.setDataBury("9", "8", "", videoId, templateId, subscribeId, "0");
        // A fee mark of exactly "0" is logged as a subscribe event; anything else, including null
        // or empty, is logged as a purchase.
        if (!TextUtils.isEmpty(productFeeMark) && TextUtils.equals(productFeeMark, "0")) {
            AppsFlyerLib.getInstance().logEvent(this, "af_subscribe", null);
        } else {
            AppsFlyerLib.getInstance().logEvent(this, "af_purchase", null);
        }
        BillingHelper.getInstance().release();
        // The two-second delay keeps the success message visible before MainActivity opens.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    /**
     * Rapid repeat clicks are dropped; for the ad button it logs the click, then either starts
     * billing or records product details and opens SelectPhotoActivity with the issue item and the
     * current page index.
     */
    public void onClick(View v) {
        if (ClickEnableTime.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.ad_btn) {
            viewModel.setDataBury("9", "15", "", videoId, templateId, subscribeId, "0");
            if (TextUtils.equals(IsPay, "1")) {
                initBuying();
            } else {
                viewModel.ProductDetailInfo(templateId, videoId, guideType + "", campaignSelect);

                Bundle bundle = new Bundle();
                bundle.putString("adStart", "adStart");
                bundle.putSerializable("issueItemDTO", issueItemDTO);
                bundle.putInt("mPosition", mPosition);
                bundle.putString("operationType", "9");
                startActivity(new Intent(AdBannerActivity.this, SelectPhotoActivity.class).putExtras(bundle));
            }
        }
    }

    /**
     * 下一步
     */
    private void initNext() {
        // Opens the home screen without finishing this activity.
        startActivity(new Intent(AdBannerActivity.this, MainActivity.class));
    }

    /**
     * 暂停视频
     */
    private void setVideoPause() {
        if (adBannerVideoAdapter != null && adBannerVideoAdapter.getVideoMaps() != null) {
            adBannerVideoAdapter.setVideoPause();
        }
    }


    /**
     * 恢复播放视频
     */
    private void setVideoResume() {
        if (adBannerVideoAdapter != null && adBannerVideoAdapter.getVideoMaps() != null) {
            adBannerVideoAdapter.setVideoResume();
        }
    }

    /**
     * 销毁播放视频
     */
    public void finishVideo() {
        // Releases only the player of the current page, then finishes; onDestroy calls this as
        // well.
        if (adBannerVideoAdapter != null && adBannerVideoAdapter.getVideoMaps() != null) {
            adBannerVideoAdapter.setRelease();
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the video before destroying the banner stops playback while its views still
        // exist.
        finishVideo();
        if (bindingView.bannerAd != null) {
            bindingView.bannerAd.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so it cannot close this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ad_banner;
    }

    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {

    }

    @Override
    public void onPause() {
        super.onPause();
        LogPrint.logI(TAG,"---------onPause");
        // Pause runs in both onPause and onStop; the adapter only pauses the current page's
        // player.
        setVideoPause();
    }

    @Override
    public void onStop() {
        LogPrint.logI(TAG,"---------onStop");
        super.onStop();
        setVideoPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LogPrint.logI(TAG,"---------onRestart");
        // Resumes the current page's video when the user returns from another activity.
        setVideoResume();
    }
}
