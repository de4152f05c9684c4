package com.torravia.googlebilling;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.d;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.l0_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.p_2;
import com.android.billingclient.api.q_2;
import com.selvenor.base.BaseApplication;
import com.selvenor.entitys.OrderCodeBean;
import com.selvenor.http.HttpClient;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import p1.a_2;

import w1.e_2;

/**
 * Singleton that connects to Play Billing, queries one subscription, launches its purchase and
 * reports every outcome through SubscribeBackListener. It also wraps two order requests to the
 * app's server.
 */
public class BillingHelper {
    public static String TAG = "BillingHelper";

    private static BillingHelper billingHelper;
    private SubscribeBackListener backListener;
    //BillingClient
    private b_2 billingClient;
    private i_2 mProductDetails;
    private String mProductId;
    private String orderCode;
    private String productId;
    private String receiptData;

    /**
     * Lazily creates the single shared instance on first call.
     */
    public static BillingHelper getInstance() {
        if (billingHelper == null) {
            synchronized (BillingHelper.class) {
                if (billingHelper == null) {
                    billingHelper = new BillingHelper();
                }
            }
        }
        return billingHelper;
    }


    /**
     * Stores the three values on fields before sending. Every failure, whether a rejected result,
     * a parse error or a network error, reaches the listener as onSuccessful(null).
     */
    public void checkOrder(String order_serial, String product_id,String google_token, final CheckOrderBackListener checkOrderBackListener) {
        this.orderCode=order_serial;
        this.productId=product_id;
        this.receiptData=google_token;
        Map<String, String> map = RequestInfoModel.getInstance(BaseApplication.getContext()).setCheckOrderData(order_serial, product_id, "",google_token);
        HttpClient.Builder.getHttpService().CheckOrder(map).b(new r1.b_2<ResponseBody, o1.h_2<OrderCodeBean>>() {
            @Override
            public o1.h_2<OrderCodeBean> apply(ResponseBody responseBody) {
                if (responseBody != null){
                    try {
                        String strResponse = responseBody.string();
                        LogPrint.logD(TAG, "-----CheckOrder-==" + strResponse);
                        OrderCodeBean registerBean = new Gson().fromJson(strResponse, OrderCodeBean.class);
                        // Only a result of "0" counts as success; anything else makes apply return
                        // null.
                        if (registerBean != null && TextUtils.equals(registerBean.getResult(), "0")) {
                            return new e_2<>(registerBean);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }).f(c2.a_2.b).d(a_2.a()).a(new o1.i_2<OrderCodeBean>() {
            @Override
            public void onSubscribe(q1.b_2 d) {
            }

            @Override
            public void onNext(OrderCodeBean value) {
                if (checkOrderBackListener!=null){
                    checkOrderBackListener.onSuccessful(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogPrint.logE(TAG, "------SearchUserStatus-===" + index+e.getMessage());
                if (checkOrderBackListener!=null){
                    checkOrderBackListener.onSuccessful(null);
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Returns at once with no value set. The value arrives later: the bean on success, null on any
     * failure. MutableLiveData.setValue must run on the main thread.
     */
    public MutableLiveData<OrderCodeBean> getOrderCode(String orderCode) {
        MutableLiveData<OrderCodeBean> liveDataBeans = new MutableLiveData<>();
        Map<String, String> map = RequestInfoModel.getInstance(BaseApplication.getContext()).setOrderCodeailData(orderCode);
        HttpClient.Builder.getHttpService().GetOrderCode(map).b(new r1.b_2<ResponseBody, o1.h_2<OrderCodeBean>>() {
            @Override
            public o1.h_2<OrderCodeBean> apply(ResponseBody responseBody) {
                if (responseBody != null){
                    try {
                        String strResponse = responseBody.string();
                        LogPrint.logD(TAG, "-----GetOrderCode-==" + strResponse);
                        OrderCodeBean registerBean = new Gson().fromJson(strResponse, OrderCodeBean.class);
                        if (registerBean != null && TextUtils.equals(registerBean.getResult(), "0")) {
                            return new e_2<>(registerBean);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }).f(c2.a_2.b).d(a_2.a()).a(new o1.i_2<OrderCodeBean>() {
            @Override
            public void onSubscribe(q1.b_2 d) {
            }

            @Override
            public void onNext(OrderCodeBean value) {
                liveDataBeans.setValue(value);
            }

            @Override
            public void onError(Throwable e) {
                LogPrint.logE(TAG, "------SearchUserStatus-===" + e.getMessage());
                liveDataBeans.setValue(null);

            }

            @Override
            public void onComplete() {
            }
        });
        return liveDataBeans;
    }

    /**
     * Never reset before a query, so a matched product with no offers keeps the token from an
     * earlier query, or "" on the first one.
     */
    public String offerToken = "";

    public int index = 0;

    /**
     * Held weakly so the static singleton does not keep the activity alive, which means get() may
     * return null later.
     */
    private WeakReference<Activity> mActivityRef;

    /**
     * Creates a fresh client on every call and overwrites the previous one; only release() ends a
     * client.
     */
    public void initBilling(Activity activity, String product_id, SubscribeBackListener listener) {
        this.mActivityRef = new WeakReference<>(activity);
        this.backListener = listener;
        this.mProductId = product_id;
        Context mContext = mActivityRef.get();
        k_2 mListener = purchasesUpdatedListener;
        // Checked through the reference while the parameter still holds the activity strongly, so
        // it fails only for a null activity.
        if (mContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        if (mListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        com.android.billingclient.api.c client = new com.android.billingclient.api.c(true, mContext, mListener);
        billingClient = client;
        // Setup starts only when client.d() is false; otherwise the caller gets -2 and no query
        // runs.
        if (!client.d()) {
            billingClient.c(new d() {
                @Override
                public void onBillingSetupFinished(f_2 billingResult) {
                    int responseCode = billingResult.a;
                    // Only 0 continues to the product query; any other code goes to the listener
                    // unchanged.
                    if (responseCode == 0) {
                        querySkuDetailsAsync(mProductId);
                    } else {
                        if (backListener != null) {
                            backListener.onFailureState(tipStatusInfo(responseCode), responseCode);
                        }
                    }
                    LogPrint.logE(TAG, "-----==billingResultCode==" + billingResult.a);
                }

                @Override
                public void onBillingServiceDisconnected() {
                    LogPrint.logE(TAG, "-----==onBillingServiceDisconnected==");
                    if (backListener != null) {
                        backListener.onFailureState(tipStatusInfo(-2), -2);
                    }
                }
            });
        } else {
            if (backListener != null) {
                backListener.onFailureState(tipStatusInfo(-2), -2);
            }
        }
    }

    /**
     * Queries the details of the given subscription and starts buying it once it is found.
     */
    public void querySkuDetailsAsync(String product_id) {
        l_2.a_2 _queryDetailsParams = new l_2.a_2();
        l_2.b_2.a_2 _newBuilder = new l_2.b_2.a_2();
        _newBuilder.a = product_id;
        _newBuilder.b = "subs";
        // The builder fields set above are only local, so nothing has been sent when a null id
        // throws.
        if (product_id == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        l_2.b_2 queryProduct = new l_2.b_2(_newBuilder);
        List<l_2.b_2> productList = ImmutableList.of(
                queryProduct
        );
        // The list always holds exactly one "subs" product, so neither this check nor the
        // mixed-type check below can throw.
        if (productList == null || productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        boolean containsInappProducts = false;
        boolean containsSubsProducts = false;
        for (l_2.b_2 product : productList) {
            containsInappProducts |= product.b.equals("inapp");
            containsSubsProducts |= product.b.equals("subs");
        }
        if (containsInappProducts && containsSubsProducts) {
            throw new IllegalArgumentException(
                    "All products should be of the same product type.");
        }
        _queryDetailsParams.a = zzu.zzk(productList);

        l_2 queryParams = new l_2(_queryDetailsParams);
        j_2 mProductDetailsResponseListener = new j_2() {
            @Override
            public void onProductDetailsResponse(f_2 billingResult, List<i_2> productDetailsList) {
                if (billingResult != null) {
                    int responseCode = billingResult.a;
                    if (responseCode == 0) {
                        if (productDetailsList != null && productDetailsList.size() > 0) {
                            for (i_2 productDetails : productDetailsList) {
                                String produc_id = productDetails.c;
                                List<i_2.c> subscriptionOfferDetails = productDetails.g;
                                // Matches against mProductId from initBilling, not the product_id
                                // argument. Calling this directly with another id finds no match.
                                if (mProductId.equals(produc_id)) {
                                    mProductDetails = productDetails;
                                    if (backListener != null) {
                                        backListener.onStartBuying(productDetails);
                                    }
                                    if (subscriptionOfferDetails != null) {
                                        if (subscriptionOfferDetails.size() > 0) {
                                            // Only the first offer's token is used, and any other
                                            // offers are ignored.
                                            offerToken = subscriptionOfferDetails.get(0).a;
                                        }
                                    }
                                }
                            }
                            // mProductDetails is not cleared before the loop, so when nothing
                            // matches, details kept from an earlier query are bought instead of
                            // reporting -2.
                            if (mProductDetails != null) {
                                startBuying(mProductDetails, offerToken);
                            } else {
                                if (backListener != null) {
                                    backListener.onFailureState(tipStatusInfo(-2), -2);
                                }
                            }
                        } else {
                            if (backListener != null) {
                                backListener.onFailureState(tipStatusInfo(-2), -2);
                            }
                        }
                    } else {
                        if (backListener != null) {
                            backListener.onFailureState(tipStatusInfo(responseCode), responseCode);
                        }
                    }
                } else {
                    if (backListener != null) {
                        backListener.onFailureState(tipStatusInfo(-2), -2);
                    }
                }
            }
        };
        // Requires billingClient to be the concrete client made by initBilling. After release() it
        // is null and the cast value fails at the first call.
        com.android.billingclient.api.c client = (com.android.billingclient.api.c) billingClient;
        if (!client.d()) {
            // Each unavailable path calls the listener synchronously with a non-null result and an
            // empty list, so the caller gets that result's code, never -2.
            mProductDetailsResponseListener.onProductDetailsResponse(c0_2.i, new ArrayList<>());
        } else if (!client.p) {
            zzb.zzo("BillingClient", "Querying product details is not supported.");
            mProductDetailsResponseListener.onProductDetailsResponse(c0_2.n, new ArrayList<>());
        } else if (client.i(new k0_2(client, queryParams, mProductDetailsResponseListener), 30000L,
                new l0_2(mProductDetailsResponseListener), client.e()) == null) {
            mProductDetailsResponseListener.onProductDetailsResponse(client.g(), new ArrayList<>());
        }

    }

    /**
     * Ends the client and drops the listener; an exception from ending it is swallowed. Product
     * details, offer token and the activity reference stay.
     */
    public void release() {
        try {
            if (billingClient != null) {
                billingClient.a();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        billingClient = null;
        backListener = null;
    }

    /**
     * Builds the flow parameters by hand and launches the purchase. Failures go to backListener
     * with their response code.
     */
    public void startBuying(i_2 skuDetails, String token) {
        com.android.billingclient.api.e_2.b_2.a_2 paramsBuilder = new com.android.billingclient.api.e_2.b_2.a_2();
        // This must stay true: with no old purchase and no external id, the second throw below
        // would otherwise reject every purchase.
        paramsBuilder.a = true;

        com.android.billingclient.api.e_2.a_2.a_3 productParamsBuilder = new com.android.billingclient.api.e_2.a_2.a_3();
        productParamsBuilder.a = skuDetails;
        if (skuDetails.a() != null) {
            Objects.requireNonNull(skuDetails.a());
            productParamsBuilder.b = skuDetails.a().a;
        }
        // Overwrites the value read from skuDetails.a() just above, so the token argument always
        // wins, even when it is the empty default.
        productParamsBuilder.b = token;
        zzm.zzc(productParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
        zzm.zzc(productParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
        // One-element list: the type and package loops below only compare the product with itself.
        List<com.android.billingclient.api.e_2.a_2> productDetailsParamsList = new ArrayList<>(ImmutableList.of(
                new com.android.billingclient.api.e_2.a_2(productParamsBuilder)
        ));
        boolean hasProducts = !productDetailsParamsList.isEmpty();
        if (!hasProducts) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        com.android.billingclient.api.e_2.a_2 firstParams = productDetailsParamsList.get(0);
        for (int i = 0; i < productDetailsParamsList.size(); i++) {
            com.android.billingclient.api.e_2.a_2 productDetailsParams = productDetailsParamsList.get(i);
            if (productDetailsParams == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if (i != 0 && !productDetailsParams.a.d.equals(firstParams.a.d)
                    && !productDetailsParams.a.d.equals("play_pass_subs")) {
                throw new IllegalArgumentException("All products should have same ProductType.");
            }
        }
        String packageName = firstParams.a.b();
        for (com.android.billingclient.api.e_2.a_2 productDetailsParams : productDetailsParamsList) {
            if (!firstParams.a.d.equals("play_pass_subs") && !productDetailsParams.a.d.equals("play_pass_subs")
                    && !packageName.equals(productDetailsParams.a.b())) {
                throw new IllegalArgumentException("All products must have the same package name.");
            }
        }

        com.android.billingclient.api.e_2 billingFlowParams = new com.android.billingclient.api.e_2();
        // True whenever the product has a package name, which alone makes hasExtraParams true
        // below. In that case client.j must be set or the flow stops with c0_2.f.
        billingFlowParams.a = hasProducts && !productDetailsParamsList.get(0).a.b().isEmpty();
        billingFlowParams.b = null;
        billingFlowParams.c = null;
        Objects.requireNonNull(paramsBuilder);
        // TextUtils.isEmpty(null) is true, so this is !(true && true) = false, and
        // hasExternalTransactionId below is false too. Neither throw can fire with these constant
        // inputs.
        boolean hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
        boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
        if (hasOldPurchase && hasExternalTransactionId) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if (!paramsBuilder.a && !hasOldPurchase && !hasExternalTransactionId) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }
        com.android.billingclient.api.e_2.b_2 updateParams = new com.android.billingclient.api.e_2.b_2();
        updateParams.a = null;
        // Kept at 0 so the d.b term of hasExtraParams stays false.
        updateParams.b = 0;
        billingFlowParams.d = updateParams;
        // f is always empty, so skuDetailsList below stays empty and the ProductDetails branch
        // builds the bundle, with sku and type taken from the single product.
        billingFlowParams.f = new ArrayList<>();
        billingFlowParams.g = false;
        billingFlowParams.e = zzu.zzk(productDetailsParamsList);

        // Launches the billing flow the same way the billing client does it
        Activity activity = mActivityRef.get();
        com.android.billingclient.api.c client = (com.android.billingclient.api.c) billingClient;
        f_2 responseCode;
        // Every exit from this block assigns responseCode first. Each break leaves with an error
        // result, and only a launched intent reaches c0_2.h at the end.
        launch:
        {
            if (!client.d()) {
                responseCode = c0_2.i;
                client.f(responseCode);
            } else {
                ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
                skuDetailsList.addAll(billingFlowParams.f);
                List productParamsList = billingFlowParams.e;
                SkuDetails firstSkuDetails = (SkuDetails) zzz.zza(skuDetailsList, null);
                com.android.billingclient.api.e_2.a_2 firstProductParams =
                        (com.android.billingclient.api.e_2.a_2) zzz.zza(productParamsList, null);
                String sku;
                String skuType;
                if (firstSkuDetails != null) {
                    sku = firstSkuDetails.a();
                    skuType = firstSkuDetails.b();
                } else {
                    i_2 productDetails = firstProductParams.a;
                    sku = productDetails.c;
                    skuType = productDetails.d;
                }
                boolean hasExtraParams = billingFlowParams.b != null || billingFlowParams.c != null
                        || billingFlowParams.d.b != 0 || billingFlowParams.a || billingFlowParams.g;
                // The checks run in this order and the first unsupported feature decides the
                // reported code.
                if (skuType.equals("subs") && !client.h) {
                    zzb.zzo("BillingClient", "Current client doesn't support subscriptions.");
                    responseCode = c0_2.k;
                    client.f(responseCode);
                } else if (hasExtraParams && !client.j) {
                    zzb.zzo("BillingClient", "Current client doesn't support extra params for buy intent.");
                    responseCode = c0_2.f;
                    client.f(responseCode);
                } else if (skuDetailsList.size() > 1 && !client.o) {
                    zzb.zzo("BillingClient", "Current client doesn't support multi-item purchases.");
                    responseCode = c0_2.l;
                    client.f(responseCode);
                } else if (!productParamsList.isEmpty() && !client.p) {
                    zzb.zzo("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                    responseCode = c0_2.n;
                    client.f(responseCode);
                } else {
                    Future future;
                    if (client.j) {
                        Bundle bundle = zzb.zzf(billingFlowParams, client.k, client.q, client.r, client.b);
                        boolean hasSkuPackageName = true;
                        if (!skuDetailsList.isEmpty()) {
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            ArrayList<String> offerIds = new ArrayList<>();
                            ArrayList<Integer> offerTypes = new ArrayList<>();
                            ArrayList<String> serializedDocids = new ArrayList<>();
                            boolean hasOfferIdToken = false;
                            boolean hasOfferId = false;
                            boolean hasOfferType = false;
                            boolean hasSerializedDocid = false;
                            for (SkuDetails details : skuDetailsList) {
                                if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                    skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                }
                                // Reads "offerIdToken" first and falls back to "offer_id_token"
                                // when it is empty.
                                String offerIdToken = details.b.optString("offerIdToken");
                                if (offerIdToken.isEmpty()) {
                                    offerIdToken = details.b.optString("offer_id_token");
                                }
                                String offerId = details.b.optString("offer_id");
                                int offerType = details.b.optInt("offer_type");
                                String serializedDocid = details.b.optString("serializedDocid");
                                offerIdTokens.add(offerIdToken);
                                hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                offerIds.add(offerId);
                                hasOfferId |= !TextUtils.isEmpty(offerId);
                                offerTypes.add(Integer.valueOf(offerType));
                                hasOfferType |= offerType != 0;
                                hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                serializedDocids.add(serializedDocid);
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (hasOfferIdToken) {
                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            }
                            if (hasOfferId) {
                                bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                            }
                            if (hasOfferType) {
                                bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                            }
                            if (hasSerializedDocid) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                            }
                            if (skuDetailsList.size() > 1) {
                                ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                for (int i = 1; i < skuDetailsList.size(); i++) {
                                    additionalSkus.add(skuDetailsList.get(i).a());
                                    additionalSkuTypes.add(skuDetailsList.get(i).b());
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        } else {
                            // Capacity size() - 1 is 0 for the single product. An empty list would
                            // throw here, which the earlier ProductDetails check rules out.
                            ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                            ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                            ArrayList<String> offerIdTokens = new ArrayList<>();
                            for (int i = 0; i < productParamsList.size(); i++) {
                                com.android.billingclient.api.e_2.a_2 productParams =
                                        (com.android.billingclient.api.e_2.a_2) productParamsList.get(i);
                                i_2 productDetails = productParams.a;
                                if (!productDetails.f.isEmpty()) {
                                    skuDetailsTokens.add(productDetails.f);
                                }
                                offerIdTokens.add(productParams.b);
                                // The first product is the main sku; only later ones go into the
                                // additional lists.
                                if (i > 0) {
                                    additionalSkus.add(((com.android.billingclient.api.e_2.a_2) productParamsList.get(i)).a.c);
                                    additionalSkuTypes.add(((com.android.billingclient.api.e_2.a_2) productParamsList.get(i)).a.d);
                                }
                            }
                            // Always added on this branch, so a client without m support fails
                            // with c0_2.m right after.
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                            }
                            if (!additionalSkus.isEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus);
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                            }
                        }
                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                            responseCode = c0_2.m;
                            client.f(responseCode);
                            break launch;
                        }
                        if (firstSkuDetails != null && !TextUtils.isEmpty(firstSkuDetails.c())) {
                            bundle.putString("skuPackageName", firstSkuDetails.c());
                        } else if (firstProductParams != null && !TextUtils.isEmpty(firstProductParams.a.b())) {
                            bundle.putString("skuPackageName", firstProductParams.a.b());
                        } else {
                            hasSkuPackageName = false;
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null);
                        }
                        // activity comes from the weak reference and is not null-checked. The
                        // activity passed to initBilling must still be alive when the purchase
                        // launches.
                        Intent activityIntent = activity.getIntent();
                        if (activityIntent == null) {
                            zzb.zzo("BillingClient", "Activity's intent is null.");
                        } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                            String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                            bundle.putString("proxyPackage", proxyPackage);
                            try {
                                bundle.putString("proxyPackageVersion",
                                        client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                            } catch (PackageManager.NameNotFoundException e) {
                                bundle.putString("proxyPackageVersion", "package not found");
                            }
                        }
                        // Here productParamsList holds one entry, and the earlier check already
                        // refused an empty list without client.p, so this path always picks 17.
                        // The lower values apply only to lists without ProductDetails.
                        int apiVersion = client.p && !productParamsList.isEmpty() ? 17
                                : client.n && hasSkuPackageName ? 15 : client.k ? 9 : 6;
                        // A 5000 ms timeout is passed to the client, and future.get below blocks
                        // the calling thread for up to another 5 s.
                        future = client.i(new p_2(client, apiVersion, sku, skuType, billingFlowParams, bundle),
                                5000L, null, client.c);
                    } else {
                        future = client.i(new q_2(client, sku, skuType), 5000L, null, client.c);
                    }
                    try {
                        Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int buyResponseCode = zzb.zzb(buyBundle, "BillingClient");
                        String debugMessage = zzb.zzk(buyBundle, "BillingClient");
                        if (buyResponseCode != 0) {
                            zzb.zzo("BillingClient", "Unable to buy item, Error response code: " + buyResponseCode);
                            responseCode = new f_2();
                            responseCode.a = buyResponseCode;
                            responseCode.b = debugMessage;
                            client.f(responseCode);
                            break launch;
                        }
                        // ProxyBillingActivity receives the BUY_INTENT PendingIntent returned by
                        // the buy call.
                        Intent intent = new Intent(activity, ProxyBillingActivity.class);
                        intent.putExtra("BUY_INTENT", (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
                        activity.startActivity(intent);
                    } catch (TimeoutException | CancellationException e) {
                        zzb.zzp("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                        responseCode = c0_2.j;
                        client.f(responseCode);
                        break launch;
                    } catch (Exception e) {
                        zzb.zzp("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                        responseCode = c0_2.i;
                        client.f(responseCode);
                        break launch;
                    }
                    responseCode = c0_2.h;
                }
            }
        }
        // Only a non-zero result reaches the listener here. A launched flow is silent, and its
        // outcome comes through purchasesUpdatedListener.
        int response = responseCode.a;
        if (response != 0) {
            if (backListener != null) {
                backListener.onFailureState(tipStatusInfo(response), response);
            }
        }
    }

    /**
     * Receives purchase results from the client created in initBilling. A null billingResult
     * reports nothing.
     */
    private k_2 purchasesUpdatedListener = new k_2() {
        @Override
        public void onPurchasesUpdated(f_2 billingResult, List<Purchase> list) {
            if (billingResult != null) {
                int response = billingResult.a;
                if (response == 0) {
                    LogPrint.logE(TAG, "------debugMessage-====" + billingResult.b);
                    // The time is saved on every 0 result, even when the purchase list is empty
                    // and -2 is reported.
                    com.selvenor.utils.PrefShare.getInstance().saveTodayTime(System.currentTimeMillis());
                    if (list != null && list.size() > 0) {
                        if (backListener != null) {
                            backListener.onSuccessfulPurchase(list, mProductId);
                        }
                    } else {
                        if (backListener != null) {
                            backListener.onFailureState(tipStatusInfo(-2), -2);
                        }
                    }
                } else {
                    if (backListener != null) {
                        backListener.onFailureState(tipStatusInfo(response), response);
                    }
                }
            }
        }
    };

    /**
     * Any code not listed, including the -2 this class uses for its own failures, maps to
     * "Subscription failed".
     */
    public String tipStatusInfo(int status) {
        String str = "Subscription failed";
        switch (status) {
            case 6:
                str = "error";
                break;
            case 1:
                str = "unsubscribe";
                break;
            case 2:
                str = "service is not available";
                break;
            case 7:
                str = "Not consumed";
                break;
            case 8:
                str = "There is no such product";
                break;
            case 5:
                //Invalid arguments provided to the API
                str = "Parameter error";
                break;
            case 4:
                str = "Product does not exist";
                break;
            case -1:
                //Service connection is disconnected.
                str = "Service not connected";
                break;
            case -3:
                //App requests timed out in billing library.
                str = "Service connection timed out";
                break;

        }
        return str;
    }

}
