/*
 * Shows a two-second progress bar, then offers a purchase of either a default product or a pop-up
 * product, and opens the processing screen once billing succeeds. initData copies the launch
 * extras into fields, loads the cover and pop images, and starts the animation that reveals the
 * buy button. A purchase tap sets subscribeId and the subscribe flag, then calls initBuying.
 * initBuying fetches an order code and starts billing with backListener. On a successful purchase,
 * checkOrder sends the token to the server, and subSucceed logs analytics and calls startProcess.
 * Failures show either the pop-up offer or the back button, depending on subscribe.
 */
package com.torravia.startpage;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.torravia.R;
import com.torravia.databinding.ActivityAdProcessBinding;
import com.torravia.googlebilling.BillingHelper;
import com.torravia.googlebilling.CheckOrderBackListener;
import com.torravia.googlebilling.SubscribeBackListener;
import com.torravia.main.BaseActivity;
import com.torravia.main.MainActivity;
import com.torravia.make.ProcessingActivity;
import com.torravia.me.WebViewActivity;
import com.appsflyer.AppsFlyerLib;
import com.selvenor.entitys.InitBean;
import com.selvenor.entitys.OrderCodeBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ToastMsg;

import java.util.List;

public class AdProcessActivity extends BaseActivity<WelcomeViewModel, ActivityAdProcessBinding> {
    public String TAG = AdProcessActivity.class.getSimpleName();

    /**
     * Product entries from the issue item; the entry at mPosition supplies videoId, templateId and
     * the itemDTO passed on to the processing screen.
     */
    public List<InitBean.DataDTO.IssueItemDTO.ProductDisplayItemDTO> displayItem;
    private String orderCode;
    /**
     * True while the default product is being bought and false for the pop product; it picks the
     * failure UI and which fee mark and analytics code subSucceed uses.
     */
    private boolean subscribe = false;
    /**
     * Product id of the purchase in progress; each purchase tap sets it before initBuying reads
     * it.
     */
    private String subscribeId;
    private String tokenData;
    private String templateId;
    private String videoId;
    private String buttonDesc;
    private String defaultProductId;
    private String productFeeMark;
    private String popProductId;
    private String popProductFeeMark;
    private String serviceProtocol;
    private String privateProtocol;
    private String popUrl;
    private String pathImg;
    /**
     * Stays true until the user taps a purchase action; while true, the back key is swallowed
     * without navigating anywhere.
     */
    private boolean first = true;
    private int mPosition;
    private InitBean.DataDTO.IssueItemDTO.ProductDisplayItemDTO itemDTO;
    private InitBean.DataDTO.IssueItemDTO issueItemDTO;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ad_process;
    }

    @Override
    public void initData(WelcomeViewModel viewModel) {
        pathImg = getIntent().getStringExtra("pathImg");
        issueItemDTO = (InitBean.DataDTO.IssueItemDTO) getIntent().getSerializableExtra("issueItemDTO");
        mPosition = getIntent().getIntExtra("mPosition", 0);

        if (issueItemDTO != null) {
            buttonDesc = issueItemDTO.getButtonDesc();
            defaultProductId = issueItemDTO.getDefaultProductId();
            productFeeMark = issueItemDTO.getDefaultProductFeeMark();
            popProductId = issueItemDTO.getPopProductId();
            popProductFeeMark = issueItemDTO.getPopProductFeeMark();
            popUrl = issueItemDTO.getPopUrl();
            displayItem = issueItemDTO.getProductDisplayItem();
            if (displayItem != null) {
                // Bounds guard: with two entries and mPosition 2 nothing is read, so videoId,
                // templateId and itemDTO stay null for analytics and startProcess.
                if (displayItem.size() > mPosition) {
                    itemDTO = displayItem.get(mPosition);
                    videoId = itemDTO.getDefaultVideoId();
                    templateId = itemDTO.getDefaultTemplateId();
                }
            }
            // The pop image is only loaded when an issue item arrived, so without one the pop
            // overlay has no image.
            ImageLoadUtil.loadImage(AdProcessActivity.this, popUrl, bindingView.popurlImg, R.color.transparent, 8);
        }

        if (bindingView.videoPlayer != null) {
            bindingView.videoPlayer.loadCoverImage(pathImg, R.mipmap.none_placeholder);
        }

        String feeContent = PrefShare.getInstance().getFeeContent();
        // Concatenating with an empty string turns the stored value into text, so a null value
        // would show as the word null.
        bindingView.feeContentTv.setText(feeContent + "");

        privateProtocol = PrefShare.getInstance().getPrivateProtocol();
        serviceProtocol = PrefShare.getInstance().getServiceProtocol();

        loadAnimation();

        // At this point no purchase has been tapped, so subscribeId is still null in this event.
        viewModel.setDataBury("9", "6", "", videoId, templateId, subscribeId, "0");
    }



    /**
     * The three purchase branches share one pattern: a stored VIP mark of "1" only shows the
     * success toast, and otherwise a product is chosen and the billing flow starts.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                initMain();

                break;
            case R.id.privacy_rel:
                Intent intentPrivate = new Intent(AdProcessActivity.this, WebViewActivity.class);
                intentPrivate.putExtra("url", privateProtocol);
                startActivity(intentPrivate);
                break;
            case R.id.terms_rel:
                Intent intentTerms = new Intent(AdProcessActivity.this, WebViewActivity.class);
                intentTerms.putExtra("url", serviceProtocol);
                startActivity(intentTerms);
                break;
            // Restore runs the same default-product purchase as the main button rather than a
            // separate restore path.
            case R.id.restore_rel:{
                if (TextUtils.equals(PrefShare.getInstance().getVipMark(), "1")) {
                    ToastMsg.show(this, getString(R.string.subscription_succeed));
                } else {
                    // Clearing first lets the back key open the main screen from now on.
                    first = false;
                    subscribeId = defaultProductId;
                    subscribe = true;
                    initBuying();
                    viewModel.setDataBury("9","7","",videoId,templateId,subscribeId,"0");
                }
                break;
            }
            case R.id.btn_toview: {
                if (TextUtils.equals(PrefShare.getInstance().getVipMark(), "1")) {
                    ToastMsg.show(this, getString(R.string.subscription_succeed));
                    return;
                }
                first = false;
                subscribeId = defaultProductId;
                subscribe = true;
                initBuying();
                viewModel.setDataBury("9","7","",videoId,templateId,subscribeId,"0");
                break;
            }
            // Buys the pop product with subscribe false, so a failure shows the back button
            // instead of showing this overlay again.
            case R.id.popurl_img: {
                if (TextUtils.equals(PrefShare.getInstance().getVipMark(), "1")) {
                    ToastMsg.show(this, getString(R.string.subscription_succeed));
                    return;
                }
                first = false;
                subscribeId = popProductId;
                subscribe = false;
                initBuying();
                // The overlay is hidden at once, before any billing result arrives.
                bindingView.popLiner.setVisibility(View.GONE);
                bindingView.relBg.setVisibility(View.GONE);
                viewModel.setDataBury("9","10","",videoId,templateId,subscribeId,"0");
                break;
            }
            case R.id.btn_close_sub: {
                bindingView.backBtn.setVisibility(View.VISIBLE);
                bindingView.popLiner.setVisibility(View.GONE);
                bindingView.relBg.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns true, so the default finish never runs; it only opens MainActivity
        // once first has been cleared.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (!first) {
                initMain();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Billing callbacks from BillingHelper; view changes are posted through runOnUiThread so they
     * run on the main thread whatever thread calls in.
     */
    public SubscribeBackListener backListener = new SubscribeBackListener() {
        @Override
        public void onFailureState(String errorMsg, int errorType) {
            // 7: the item is already owned, treat it as a successful subscription
            if (errorType == 7) {
                // Stores the current time before handling this case like a completed purchase.
                PrefShare.getInstance().saveTodayTime(System.currentTimeMillis());
                subSucceed();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingPlayDelay(getString(R.string.subscription_failed));
                        // A failed pop purchase leaves only the back button; a failed default
                        // purchase falls back to offering the pop product.
                        if (!subscribe) {
                            bindingView.backBtn.setVisibility(View.VISIBLE);
                        } else {
                            popShow();
                        }
                    }
                });
            }
            // Runs after either failure branch, so billing is released even when the owned-item
            // case has already released it in subSucceed.
            BillingHelper.getInstance().release();
        }

        @Override
        public void onStartBuying(ProductDetails productDetail) {
            // Closes the loading dialog opened in initBuying once the billing flow is about to
            // start.
            dismissPlayLoading(200);
        }

        @Override
        public void onSuccessfulPurchase(List<Purchase> purchase, String purchaseToken) {
            if (purchase != null && purchase.size() > 0) {

                // Only the first purchase's token is kept, and checkOrder sends it to the server.
                tokenData = purchase.get(0).getPurchaseToken();
                // The VIP mark is stored before the server check, so it is set even while
                // checkOrder is still pending.
                PrefShare.getInstance().saveVipMark("1");
                checkOrder();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This loading dialog stays up until checkOrder's success callback
                        // dismisses it.
                        showLoading();
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingPlayDelay(getString(R.string.subscription_failed));
                        popShow();
                    }
                });
            }
        }
    };


    /**
     * Records its event with popProductId, whichever product was being bought.
     */
    public void popShow() {
        bindingView.popLiner.setVisibility(View.VISIBLE);
        bindingView.relBg.setVisibility(View.VISIBLE);
        viewModel.setDataBury("9","9","",videoId,templateId,popProductId,"0");
    }

 /**
  * Observes the LiveData from getOrderCode for this activity's lifecycle; a response with data
  * stores orderCode and starts billing for subscribeId, and anything else shows the failure
  * message and the pop offer.
  */
 private void initBuying() {
     showLoadingPlay(getString(R.string.pulling_play));
     BillingHelper.getInstance().getOrderCode(subscribeId).observe(this, new Observer<OrderCodeBean>() {
     @Override
     public void onChanged(OrderCodeBean orderCodeBean) {
     if (orderCodeBean != null && orderCodeBean.getData() != null) {
     orderCode = orderCodeBean.getData().getOrderCode();
     // orderCode must be stored before billing starts, because checkOrder reads it after a
     // purchase.
     BillingHelper.getInstance().initBilling(AdProcessActivity.this, subscribeId, backListener);
 } else {
     showLoadingPlayDelay(getString(R.string.subscription_failed));
     popShow();
 }
     }
     });
 }


    /**
     * A null and a non-null server result both lead to subSucceed; only a non-null result shows
     * the success message.
     */
    private void checkOrder() {
        BillingHelper.getInstance().checkOrder(orderCode, subscribeId, tokenData, new CheckOrderBackListener() {
            @Override
            public void onSuccessful(OrderCodeBean orderCodeBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
                if (orderCodeBean != null) {
                    showLoadingPlayDelay(getString(R.string.subscription_succeed));
                    subSucceed();
                } else {
                    subSucceed();
                }
            }
        });
    }

    /**
     * A fee mark of "0" logs af_subscribe, any other value af_purchase; the event code is 8 for
     * the default product and 11 for the pop product. For example, subscribe true with
     * productFeeMark "0" logs af_subscribe and code 8.
     */
    private void subSucceed() {
        PrefShare.getInstance().saveVipMark("1");
        if (subscribe) {
            if (!TextUtils.isEmpty(productFeeMark) && TextUtils.equals(productFeeMark, "0")) {
                AppsFlyerLib.getInstance().logEvent(this, "af_subscribe", null);
                viewModel.setDataBury("9","8","",videoId,templateId,subscribeId,"0");
            } else {
                AppsFlyerLib.getInstance().logEvent(this, "af_purchase", null);
                viewModel.setDataBury("9","8","",videoId,templateId,subscribeId,"0");
            }
        } else {
            if (!TextUtils.isEmpty(popProductFeeMark) && TextUtils.equals(popProductFeeMark, "0")) {
                AppsFlyerLib.getInstance().logEvent(this, "af_subscribe", null);
                viewModel.setDataBury("9","11","",videoId,templateId,subscribeId,"0");
            } else {
                AppsFlyerLib.getInstance().logEvent(this, "af_purchase", null);
                viewModel.setDataBury("9","11","",videoId,templateId,subscribeId,"0");
            }
        }

        // Billing is released before the processing screen starts.
        BillingHelper.getInstance().release();
        startProcess();
    }

    /**
     * itemDTO is null here when mPosition was out of range in initData.
     */
    public void startProcess() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("itemDTO", itemDTO);
        bundle.putString("adStart", "adStart");
        bundle.putString("imgUrl", pathImg);
        bundle.putString("type", "4");
        bundle.putString("subscribeId", subscribeId);
        bundle.putString("operationType", "9");
        bundle.putString("triggerChannel", "1");
        Intent intent = new Intent(AdProcessActivity.this, ProcessingActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * Starts MainActivity without finishing this activity.
     */
    private void initMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }


    /**
     * Counts from 0 to 100 over 2000 ms at a steady rate, about one step every 20 ms.
     */
    private void loadAnimation() {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                bindingView.proBar.setProgress(value);
                // Reaching 100 swaps the progress area for the success row and enables the buy
                // button, so a purchase can only be tapped after the bar completes.
                if (value == 100) {
                    bindingView.linerSuccess.setVisibility(View.VISIBLE);
                    bindingView.proRel.setVisibility(View.INVISIBLE);
                    bindingView.btnToview.setVisibility(View.VISIBLE);
                    bindingView.btnToview.setEnabled(true);
                }
            }
        });
        valueAnimator.start();
    }
}
