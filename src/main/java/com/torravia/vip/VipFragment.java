/*
 * Runs the subscription page. It loads plan data through the view model, fills the plan and
 * feature lists and the fee texts, and plays a looping background video, either from the cache or
 * after downloading it. Tapping a plan or pressing restore sets productId and calls initPlay.
 * initPlay fetches an order code and starts billing with backListener, whose callbacks end in
 * subSucceed or a failure toast. productId, productFeeMark and orderCode carry state between these
 * steps, so productId must be set before initPlay, and orderCode is read later in
 * onSuccessfulPurchase. The VIP mark in PrefShare decides whether the fee area or the VIP label
 * shows, and it is rechecked on each resume.
 */
package com.torravia.vip;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProductDetails;
import com.torravia.MyApplication;
import com.torravia.R;
import com.torravia.databinding.FragmentMemberBinding;
import com.torravia.googlebilling.BillingHelper;
import com.torravia.googlebilling.CheckOrderBackListener;
import com.torravia.googlebilling.SubscribeBackListener;
import com.torravia.main.BaseFragment;
import com.torravia.main.MainActivity;
import com.torravia.me.WebViewActivity;
import com.torravia.video.CacheDownload;
import com.torravia.video.CustomManager;
import com.appsflyer.AppsFlyerLib;
import com.selvenor.entitys.OrderCodeBean;
import com.selvenor.entitys.VipBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.image.ImageLoadUtil;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ToastMsg;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.List;

public class VipFragment extends BaseFragment<VipViewModel, FragmentMemberBinding> implements View.OnClickListener {
    /**
     * Bundle keys for the five newInstance values, read back in onCreate in the same order: tag,
     * type, entry page, jump mark and operation type.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";

    /**
     * Replaced in onCreate by the first argument. startVideo also uses it as the player's play
     * tag, and onDestroy passes it to removeManager, so both see the same value.
     */
    public String TAG = "VipFragment";
    private String mParam1;
    private String mParam2;

    private boolean firstTime = true;
    /**
     * Page type sent to subscribeDetailLoad. The value "1" also shows the close button. It falls
     * back to "2" when the argument is empty.
     */
    private String type = "2";

    private VipTitleAdapter mVipTitleAdapter;
    private VipBtnAdapter mVipBtnAdapter;
    public VipBean.DataDTO dataDTO;
    private String productId;
    private String defaultProductId;
    /**
     * Set in initPlay's observer before billing starts, then sent with the purchase token in
     * checkOrder.
     */
    private String orderCode;
    private String tokenData;
    // 点刷新图标
    public boolean refreshed = false;
    private String vipMark;

    private List<VipBean.DataDTO.ImgItemDTO> itemDTOS;       // 背景集合
    private String videoUrl;                                 // 获取视频链接
    private String proxyUrl;                                 // 缓存视频链接

    /**
     * Server flag: "0" hides the fee switch row.
     */
    private String feeMarkDisplayMark = "";
    /**
     * Follows btnSwitch: "1" when it is checked, "0" otherwise. A tapped plan is bought only
     * through a group item whose fee mark equals this value.
     */
    private String feeMark = "0";            //标记

    /**
     * Fee mark of the product being bought. On success, "0" logs af_subscribe and any other value
     * logs af_purchase.
     */
    private String productFeeMark;           //标记
    /**
     * Operation type sent with every tracking call. It falls back to "14" when the argument is
     * empty.
     */
    private String operationType = "14";

    /**
     * When non-empty, back opens MainActivity, and the background image stays up until the video
     * is prepared.
     */
    private String enterPage;

    /**
     * When "1", a successful purchase finishes the host activity with result 212.
     */
    private String jumpMark;

    /**
     * Plan list from the latest load; the restore button searches it for the default product's fee
     * mark.
     */
    public List<VipBean.DataDTO.ProductItemDTO> productItem;
    private String feeContent;

    @Override
    public int setContent() {
        return R.layout.fragment_member;
    }

    /**
     * Stores the five values under ARG_PARAM1 to ARG_PARAM5 in order. onCreate reads them back and
     * fills in defaults for an empty type or operation type.
     */
    public static VipFragment newInstance(String param1, String param2, String param3, String param4, String param5) {
        VipFragment fragment = new VipFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        args.putString(ARG_PARAM5, param5);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments override the field defaults. type and operationType get their defaults
            // back when the argument is missing or empty, but TAG takes the argument as it is.
            TAG = getArguments().getString(ARG_PARAM1);
            type = getArguments().getString(ARG_PARAM2);
            enterPage = getArguments().getString(ARG_PARAM3);
            jumpMark = getArguments().getString(ARG_PARAM4);
            operationType = getArguments().getString(ARG_PARAM5);
            if (TextUtils.isEmpty(operationType)) {
                operationType = "14";
            }
            if (TextUtils.isEmpty(type)) {
                type = "2";
            }
        }
    }

    @Override
    public void createFr() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 销毁视频
        if (bindingView.vipVideoPlayer != null) {
            // Frees the player manager kept under TAG, the same tag startVideo gave the player.
            CustomManager.removeManager(TAG);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 初始化
        initMark();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs once the view is bound. It wires the views and adapters first, so the load's observer
     * can fill the adapters, and then starts the first data load.
     */
    @Override
    public void initData(VipViewModel viewModel) {
        bindingView.setViewModel(viewModel);

        //view
        initView();

        //data
        loadSubscribeData();
        firstTime = false;
    }

    /**
     * 是否已经解锁 1-- 解锁， 0-- 没有解锁
     */
    private void initMark() {
        // Only "1" swaps the fee area for the VIP label; any other value changes nothing here.
        vipMark = PrefShare.getInstance().getVipMark();
        if (TextUtils.equals(vipMark, "1")) {
            bindingView.linSubFee.setVisibility(View.GONE);
            bindingView.tvVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Purchase entry point for the current productId. It shows the loading view and asks
     * BillingHelper for an order code; only when one arrives does it start billing with
     * backListener. A missing order code calls dismissPlayLoading(200) and shows the failure
     * toast. The tracking call with step "7" runs at once, before the order code returns.
     */
    private void initPlay() {
        showLoadingPlay(getString(R.string.pulling_play));
        // 2.获取订单号
        BillingHelper.getInstance().getOrderCode(productId).observe(this, new Observer<OrderCodeBean>() {
            @Override
            public void onChanged(OrderCodeBean orderCodeBean) {
                // 3.调起支付
                if (orderCodeBean != null && orderCodeBean.getData() != null) {
                    // Kept for checkOrder after the purchase succeeds.
                    orderCode = orderCodeBean.getData().getOrderCode();
                    BillingHelper.getInstance().initBilling(getActivity(), productId, backListener);
                } else {
                    dismissPlayLoading(200);
                    getActivity().runOnUiThread(() -> ToastMsg.show(getActivity(), getString(R.string.subscription_failed)));
                }
            }
        });
        // 点击付费--埋点
        viewModel.setDataBury(operationType, "7", "", "", "", "", "0");

    }

    /**
     * 初始化
     */
    private void initView() {

        initMark();
        // VipMarkActivity sends type "1" when its intent has none, so the close button shows there
        // either way.
        if (TextUtils.equals(type, "1") || (getActivity() instanceof VipMarkActivity)) {
            bindingView.btnCloseSub.setVisibility(View.VISIBLE);
        } else {
            bindingView.btnCloseSub.setVisibility(View.GONE);
        }
        bindingView.termsRel.setOnClickListener(this);
        bindingView.privacyRel.setOnClickListener(this);
        bindingView.restoreRel.setOnClickListener(this);
        bindingView.btnCloseSub.setOnClickListener(this);

        mVipTitleAdapter = new VipTitleAdapter();
        bindingView.revPresent.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        bindingView.revPresent.setAdapter(mVipTitleAdapter);

        mVipBtnAdapter = new VipBtnAdapter();
        bindingView.revProd.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        bindingView.revProd.setAdapter(mVipBtnAdapter);

        mVipBtnAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                //  1.选择订阅
                if (mVipBtnAdapter != null) {
                    mVipBtnAdapter.Selected(i);
                    List<VipBean.DataDTO.ProductItemDTO> data = mVipBtnAdapter.getData();
                    // Guards against a position past the list end. Each group item whose fee mark
                    // equals feeMark sets productId and productFeeMark and calls initPlay. If none
                    // matches, the tap only selects the item.
                    if (data != null && i <= data.size() - 1) {
                        for (VipBean.DataDTO.ProductItemDTO.ProductGroupItemDTO productGroupItemDTO : data.get(i).getProductGroupItem()) {
                            if (TextUtils.equals(productGroupItemDTO.getProductFeeMark(), feeMark)) {
                                productId = productGroupItemDTO.getProductId();
                                productFeeMark = productGroupItemDTO.getProductFeeMark();
                                initPlay();
                            }
                        }
                    }
                }
            }
        });

        bindingView.btnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Only changes which group item a later tap picks; it starts no purchase by
                    // itself.
                    feeMark = "1";
                } else {
                    feeMark = "0";
                }
            }
        });

        bindingView.svVip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Hides the spinner after 1000 ms even if the load is still running; the load's
                // observer also clears it when data comes back.
                bindingView.svVip.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bindingView.svVip.setRefreshing(false);
                    }
                }, 1000);
                // Set before the load so the observer skips the video step; the observer resets it
                // to false afterwards.
                refreshed = true;
                loadSubscribeData();
            }
        });
    }

    /**
     * 初始 请求列表数据
     */
    private void loadSubscribeData() {
        // With data, it stores dataDTO and hides the fee switch row when feeMarkDisplayMark is
        // "0". Only when there is at least one image item does it load the first image, start or
        // download the first video (unless refreshed) and fill both lists. The fee texts are set
        // whenever data arrives.
        viewModel.subscribeDetailLoad(type, refreshed).observe(this, new Observer<VipBean>() {
            @Override
            public void onChanged(VipBean vipBean) {
                if (vipBean != null && vipBean.getData() != null) {
                    //图片
                    dataDTO = vipBean.getData();
                    itemDTOS = dataDTO.getImgItem();

                    // 两个产品
                    feeMarkDisplayMark = dataDTO.getFeeMarkDisplayMark();
                    if (TextUtils.equals(feeMarkDisplayMark, "0")) {
                        bindingView.relFee.setVisibility(View.GONE);
                    }

                    //默认产品
                    defaultProductId = dataDTO.getDefaultProductId();
                    // 1.加载背景图片
                    if (itemDTOS != null && itemDTOS.size() > 0) {
                        String url = itemDTOS.get(0).getImgUrl();
                        ImageLoadUtil.loadImage(getContext(), url, bindingView.bgVideo, R.color.transparent, 0);
                        // 显示背景，视频准备好后延时0.5s关闭
                        if (!TextUtils.isEmpty(enterPage)) {
                            // Shown only with an entry page; onPrepared hides it again after 500
                            // ms.
                            bindingView.bgVideo.setVisibility(View.VISIBLE);
                        }
                        // 4.加载视频
                        if (!refreshed) {
                            // Only the first image item's video is used.
                            videoUrl = itemDTOS.get(0).getVideoUrl();
                            if (MyApplication.getProxyCacheServer() != null) {
                                // The cache server returns a non-http address when the file is
                                // already cached, and startVideo plays that address. Otherwise the
                                // file is downloaded first. With no cache server, nothing plays
                                // and the image stays.
                                proxyUrl = MyApplication.getProxyCacheServer().getProxyUrl(videoUrl);
                                // 不是http链接说明视频已缓存
                                if (!proxyUrl.startsWith("http")) {
                                    // 播放视频-本地
                                    startVideo();
                                } else {
                                    // 下载视频
                                    startDownload();
                                }
                            }
                        }
                        // 5-6.刷新产品列表
                        productItem = vipBean.getData().getProductItem();
                        // Both lists are filled only inside the image check, so data with no image
                        // items leaves them as they were.
                        mVipBtnAdapter.setList(productItem);

                        mVipTitleAdapter.setList(vipBean.getData().getSubScribeItem());

                    }

                    // 初始化 fee
                    feeContent = dataDTO.getFeeContent();
                    String feeMarkDisplayTitle = dataDTO.getFeeMarkDisplayTitle();
                    String feeMarkDisplaySubTitle = dataDTO.getFeeMarkDisplaySubTitle();

                    bindingView.tvFeeMarkTitle.setText(feeMarkDisplayTitle);
                    bindingView.tvFeeMarkSubTitle.setText(feeMarkDisplaySubTitle);
                    bindingView.feeContentTv.setText(feeContent);
                }

                // Runs for empty responses too: it ends the pull-to-refresh and clears refreshed
                // for the next load.
                bindingView.svVip.setRefreshing(false);
                refreshed = false;

                if (TextUtils.isEmpty(PrefShare.getInstance().getVipContent1())) {
                    // Requests type "1" data whenever the stored VipContent1 is empty; its result
                    // is not observed here.
                    viewModel.subscribeDetailLoad1("1");
                }

            }
        });
    }

    /**
     * 下载视频
     */
    private void startDownload() {
        // On error it only logs, so the background image remains. On success it fetches the proxy
        // address again and hands it to startVideo.
        CacheDownload.getInstance().startDownload(videoUrl, new CacheDownload.CacheCallBack() {
            @Override
            public void onError() {
                LogPrint.logE(TAG, "------==onError");
            }

            @Override
            public void onResponse() {
                // 播放视频-本地
                proxyUrl = MyApplication.getProxyCacheServer().getProxyUrl(videoUrl);
                startVideo();
            }
        });
    }

    /**
     * 播放视频
     */
    private void startVideo() {
        // Must equal TAG so that onDestroy's removeManager finds this player.
        bindingView.vipVideoPlayer.setPlayTag(TAG);

        String curUrl = videoUrl;
        // Example: a cached file gives a non-http proxy address, which is played. A proxy address
        // starting with "http" means the original videoUrl is played instead.
        if (!proxyUrl.startsWith("http")) {
            curUrl = proxyUrl;
        }
        bindingView.vipVideoPlayer.setUp(curUrl, true, "");

        // Static setting, so it applies to every player, not just this one.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        bindingView.vipVideoPlayer.setLooping(true);
        bindingView.vipVideoPlayer.startPlayLogic();

        bindingView.vipVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onComplete(String url, Object... objects) {
                super.onComplete(url, objects);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                // On failure, the background image is made visible in place of the video.
                super.onPlayError(url, objects);
                // 视频播放失败 显示背景图片
                bindingView.bgVideo.setVisibility(View.VISIBLE);
                LogPrint.logD(TAG, "----onPlayError -==" + objects.toString());
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // The 500 ms delay keeps the image up until frames show. This is done only with an
                // entry page, matching loadSubscribeData, which showed the image only in that
                // case.
                if (!TextUtils.isEmpty(enterPage)) {
                    bindingView.bgVideo.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bindingView.bgVideo.setVisibility(View.GONE);
                        }
                    }, 500);
                }
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
            }
        });
    }

    /**
     * 对外提供返回键的方法
     */
    public void backOnClick() {
        // From an entry page, MainActivity opens before the host finishes; otherwise the host just
        // finishes.
        if (!TextUtils.isEmpty(enterPage)) {
            startActivity(new Intent(getActivity(), MainActivity.class));
        }
        getActivity().finish();
    }


    //========================================= 订阅回调接口 ===========================================
    public SubscribeBackListener backListener = new SubscribeBackListener() {

        //订阅失败
        @Override
        public void onFailureState(String failedCost, int signalCode) {
            // Takes the success path: the current time is saved, then subSucceed shows the VIP
            // state.
            if (signalCode == 7) {        // 状态码7按订阅成功处理
                PrefShare.getInstance().saveTodayTime(System.currentTimeMillis());
                subSucceed();

            } else {
                /**======= 主动关闭菊花 =======*/
                dismissPlayLoading(200);
                // getActivity() is checked because the fragment may be detached when billing calls
                // back.
                try {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastMsg.show(getActivity(), getString(R.string.subscription_failed));
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Released after both branches; subSucceed also releases it on its own path.
            BillingHelper.getInstance().release();
        }

        //开始订阅
        @Override
        public void onStartBuying(ProductDetails result) {
            // Only hides the loading view; the outcome still arrives through the other two
            // callbacks.
            dismissPlayLoading(200);
        }

        //订阅成功
        @Override
        public void onSuccessfulPurchase(List<Purchase> purchases, String cost) {

            // Only the first purchase's token is sent. checkOrder's result is ignored, and
            // subSucceed runs without waiting for it.
            if (null != purchases && purchases.size() > 0) {
                //获取Token
                tokenData = purchases.get(0).getPurchaseToken();

                // 确认订单
                BillingHelper.getInstance().checkOrder(orderCode, productId, tokenData, new CheckOrderBackListener() {
                    @Override
                    public void onSuccessful(OrderCodeBean orderCodeBean) {

                    }
                });

                // 成功订阅
                subSucceed();

            } else {
                //未获取到purchases
                /**======= 关闭菊花 =======*/
                dismissPlayLoading(200);

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastMsg.show(getActivity(), getString(R.string.subscription_failed));
                    }
                });
            }
        }
    };

    /**
     * 订阅成功
     */
    private void subSucceed() {
        // Runs on the UI thread. It swaps the fee area for the VIP label, saves VIP mark "1" and
        // posts event 120, which EventBroadcast handles with initMark. It then logs tracking step
        // "8" and an AppsFlyer event chosen by productFeeMark, and releases billing. When jumpMark
        // is "1", it also finishes the host with result 212. Example: a productFeeMark of "0" logs
        // af_subscribe, while "1" or null logs af_purchase.
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 隐藏
                    bindingView.linSubFee.setVisibility(View.GONE);
                    bindingView.tvVip.setVisibility(View.VISIBLE);

                    showLoadingPlayDelay(getString(R.string.subscription_succeed));
                    PrefShare.getInstance().saveVipMark("1");
                    // 通知会员状态变更
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventBroadcast(120, ""));
                    // 付费成功--埋点
                    viewModel.setDataBury(operationType, "8", "", "", "", "", "0");
                    // AF
                    if (!TextUtils.isEmpty(productFeeMark) && TextUtils.equals(productFeeMark, "0")) {
                        AppsFlyerLib.getInstance().logEvent(getActivity(), "af_subscribe", null);
                    } else {
                        AppsFlyerLib.getInstance().logEvent(getActivity(), "af_purchase", null);
                    }
                    // 释放通道
                    BillingHelper.getInstance().release();
                    if (TextUtils.equals(jumpMark, "1")) {
                        Intent intent = new Intent();
                        getActivity().setResult(212, intent);
                        getActivity().finish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //===========================================订阅事件===================================================

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.terms_rel:
                //跳转用户协议
                if (dataDTO != null) {
                    // Opens the server-given terms page; a tap before the data loads does nothing.
                    Intent intentTerms = new Intent(getActivity(), WebViewActivity.class);
                    intentTerms.putExtra("url", dataDTO.getServiceProtocol());
                    startActivity(intentTerms);

                }
                break;
            case R.id.privacy_rel:
                //跳转隐私协议
                if (dataDTO != null) {
                    // Same as terms, with the privacy page URL.
                    Intent intentTerms = new Intent(getActivity(), WebViewActivity.class);
                    intentTerms.putExtra("url", dataDTO.getPrivateProtocol());
                    startActivity(intentTerms);

                }
                break;
            case R.id.restore_rel:
                // 恢复订阅
                productId = defaultProductId;
                if (productItem != null) {
                    for (int i = 0; i < productItem.size(); i++) {
                        for (VipBean.DataDTO.ProductItemDTO.ProductGroupItemDTO productGroupItemDTO : productItem.get(i).getProductGroupItem()) {
                            if (TextUtils.equals(productGroupItemDTO.getProductId(), defaultProductId)) {
                                productFeeMark = productGroupItemDTO.getProductFeeMark();
                                break;
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty("1")) {
                    initPlay();
                }
                break;
            case R.id.btn_close_sub:
                backOnClick();
                break;
        }
    }

    @Override
    public void EventBroadcast(EventBroadcast eventBroadcast) {
        // Tag 120, posted by subSucceed, reruns initMark. Tag 1112 restarts looping playback when
        // the player is not in a playing state.
        switch (eventBroadcast.getEventTag()) {
            case 120:
                initMark();
                break;
            case 1112:
                // 处于暂停状态 播放
                if (bindingView.vipVideoPlayer != null && !bindingView.vipVideoPlayer.isInPlayingState()) {
                    bindingView.vipVideoPlayer.setLooping(true);
                    bindingView.vipVideoPlayer.startPlayLogic();
                }
                break;
        }
    }
}
