/*
 * Runs one Google Play subscription purchase and reports how it went through listener callbacks,
 * and also checks or fetches order records on the app's server. initBilling stores the activity,
 * product id and listener, then connects a BillingClient. On a good connection,
 * querySkuDetailsAsync fetches the product details and hands them to startBuying, which launches
 * the purchase flow, and the result arrives in purchasesUpdatedListener. Each failure along this
 * chain goes to backListener.onFailureState with a message from tipStatusInfo and the response
 * code. checkOrder and getOrderCode each send one HTTP request on the io scheduler, parse the body
 * with Gson, and deliver the bean on the main thread.
 */
package com.torravia.googlebilling;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.selvenor.base.BaseApplication;
import com.selvenor.entitys.OrderCodeBean;
import com.selvenor.http.HttpClient;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * A single shared instance holds the state of the purchase in progress, so a second initBilling
 * call overwrites the client, listener and product of the first.
 */
public class BillingHelper {
    public static String TAG = "BillingHelper";

    private static BillingHelper billingHelper;
    private SubscribeBackListener backListener;
    //BillingClient
    private BillingClient billingClient;
    /**
     * Holds the details that matched mProductId in the last query callback, and is reset to null
     * at the start of each non-empty successful result so an earlier match is never bought.
     */
    private ProductDetails mProductDetails;
    /**
     * The product being bought: initBilling sets it, the query matches against it and a successful
     * purchase reports it; it is separate from productId below, which checkOrder sets.
     */
    private String mProductId;
    /**
     * These three keep the arguments of the most recent checkOrder call.
     */
    private String orderCode;
    private String productId;
    private String receiptData;

    /**
     * The unlocked null test skips the lock once the instance exists, and the second test inside
     * the lock stops two threads from each building one.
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
     * Records the order values, then asks the server to check the order against the Google
     * purchase token; the listener gets the parsed bean on the main thread when the server result
     * is "0", and null on any other outcome.
     */
    public void checkOrder(String order_serial, String product_id,String google_token, final CheckOrderBackListener checkOrderBackListener) {
        this.orderCode=order_serial;
        this.productId=product_id;
        this.receiptData=google_token;
        Map<String, String> map = RequestInfoModel.getInstance(BaseApplication.getContext()).setCheckOrderData(order_serial, product_id, "",google_token);
        HttpClient.Builder.getHttpService().CheckOrder(map).flatMap(new Function<ResponseBody, ObservableSource<OrderCodeBean>>() {
            @Override
            public ObservableSource<OrderCodeBean> apply(ResponseBody responseBody) {
                if (responseBody != null){
                    try {
                        String strResponse = responseBody.string();
                        LogPrint.logD(TAG, "-----CheckOrder-==" + strResponse);
                        OrderCodeBean registerBean = new Gson().fromJson(strResponse, OrderCodeBean.class);
                        // Only result "0" emits a bean; any other result, an empty body or a parse
                        // error falls through to return null, which RxJava's flatMap rejects, so
                        // the chain ends in onError rather than onNext.
                        if (registerBean != null && TextUtils.equals(registerBean.getResult(), "0")) {
                            return Observable.just(registerBean);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderCodeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(OrderCodeBean value) {
                if (checkOrderBackListener!=null){
                    checkOrderBackListener.onSuccessful(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors, including the rejected null above, reach the listener through
                // onSuccessful with a null bean, so callers have to check for null.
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
     * Returns the LiveData at once and fills it later on the main thread, with the bean when the
     * server answers result "0" and with null otherwise; observers see no value until the request
     * finishes.
     */
    public MutableLiveData<OrderCodeBean> getOrderCode(String orderCode) {
        MutableLiveData<OrderCodeBean> liveDataBeans = new MutableLiveData<>();
        Map<String, String> map = RequestInfoModel.getInstance(BaseApplication.getContext()).setOrderCodeailData(orderCode);
        HttpClient.Builder.getHttpService().GetOrderCode(map).flatMap(new Function<ResponseBody, ObservableSource<OrderCodeBean>>() {
            @Override
            public ObservableSource<OrderCodeBean> apply(ResponseBody responseBody) {
                if (responseBody != null){
                    try {
                        String strResponse = responseBody.string();
                        LogPrint.logD(TAG, "-----GetOrderCode-==" + strResponse);
                        OrderCodeBean registerBean = new Gson().fromJson(strResponse, OrderCodeBean.class);
                        if (registerBean != null && TextUtils.equals(registerBean.getResult(), "0")) {
                            return Observable.just(registerBean);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OrderCodeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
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
     * Token of the first offer of the matched product; it is only overwritten and never cleared,
     * so a product with no offers is bought with whatever token is already here.
     */
    public String offerToken = "";

    /**
     * Read here only by the checkOrder error log.
     */
    public int index = 0;

    /**
     * Held weakly because the helper sits in a static field; startBuying reads the activity back
     * from it.
     */
    private WeakReference<Activity> mActivityRef;

    /**
     * Every call builds a new BillingClient wired to purchasesUpdatedListener, so later steps of
     * the chain use this call's activity, product id and listener.
     */
    public void initBilling(Activity activity, String product_id, SubscribeBackListener listener) {
        this.mActivityRef = new WeakReference<>(activity);
        this.backListener = listener;
        this.mProductId = product_id;
        billingClient = BillingClient.newBuilder(activity).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        // Setup starts only when the client is not ready; otherwise the caller gets -2 and no query
        // runs.
        if (!billingClient.isReady()) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    int responseCode = billingResult.getResponseCode();
                    // Code 0 means setup succeeded; only then is the product queried, and any
                    // other setup code goes straight to the listener with its own message.
                    if (responseCode == 0) {
                        querySkuDetailsAsync(mProductId);
                    } else {
                        if (backListener != null) {
                            backListener.onFailureState(tipStatusInfo(responseCode), responseCode);
                        }
                    }
                    LogPrint.logE(TAG, "-----==billingResultCode==" + billingResult.getResponseCode());
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnect is reported as the generic -2 failure, and no reconnect is
                    // tried here.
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
        // Asks for this one id with the subscription product type.
        QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(ImmutableList.of(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(product_id)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()))
                .build();
        ProductDetailsResponseListener mProductDetailsResponseListener = new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                if (billingResult != null) {
                    int responseCode = billingResult.getResponseCode();
                    if (responseCode == 0) {
                        if (productDetailsList != null && productDetailsList.size() > 0) {
                            mProductDetails = null;
                            for (ProductDetails productDetails : productDetailsList) {
                                String produc_id = productDetails.getProductId();
                                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
                                // The stored mProductId is compared, not the parameter, so a call
                                // with another id gets that product back, finds no match and ends
                                // in the -2 failure below.
                                if (mProductId.equals(produc_id)) {
                                    mProductDetails = productDetails;
                                    if (backListener != null) {
                                        // onStartBuying fires before the flow is launched, once
                                        // for each matching entry.
                                        backListener.onStartBuying(productDetails);
                                    }
                                    if (subscriptionOfferDetails != null) {
                                        if (subscriptionOfferDetails.size() > 0) {
                                            offerToken = subscriptionOfferDetails.get(0).getOfferToken();
                                        }
                                    }
                                }
                            }
                            // Buys with the last matched details and the current offerToken.
                            if (mProductDetails != null) {
                                startBuying(mProductDetails, offerToken);
                            } else {
                                if (backListener != null) {
                                    backListener.onFailureState(tipStatusInfo(-2), -2);
                                }
                            }
                        } else {
                            // An OK code with an empty or null list is reported as the generic -2
                            // failure.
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
        billingClient.queryProductDetailsAsync(queryParams, mProductDetailsResponseListener);

    }

    /**
     * endConnection is wrapped so that a throw still lets the fields be cleared; after this,
     * initBilling must run again before querySkuDetailsAsync or startBuying, which use
     * billingClient directly.
     */
    public void release() {
        try {
            if (billingClient != null) {
                billingClient.endConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        billingClient = null;
        backListener = null;
    }

    /**
     * Builds the flow parameters and launches the purchase. Failures go to backListener
     * with their response code.
     */
    public void startBuying(ProductDetails skuDetails, String token) {
        // The offer token picks which subscription offer of the product the flow charges.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(ImmutableList.of(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(skuDetails)
                        .setOfferToken(token)
                        .build()))
                .build();

        // Launches the billing flow
        Activity activity = mActivityRef.get();
        // mActivityRef must already be set by initBilling; a non-zero code from launching is
        // reported at once, while the purchase result itself arrives later in
        // purchasesUpdatedListener.
        BillingResult responseCode = billingClient.launchBillingFlow(activity, billingFlowParams);
        int response = responseCode.getResponseCode();
        if (response != 0) {
            if (backListener != null) {
                backListener.onFailureState(tipStatusInfo(response), response);
            }
        }
    }

    /**
     * Set on each client built in initBilling, so it receives the result of every flow launched on
     * it.
     */
    private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
            // A null result is dropped, so the listener hears nothing for it.
            if (billingResult != null) {
                int response = billingResult.getResponseCode();
                if (response == 0) {
                    LogPrint.logE(TAG, "------debugMessage-====" + billingResult.getDebugMessage());
                    // The current time is saved through PrefShare on any OK update, even one whose
                    // purchase list turns out to be empty.
                    com.selvenor.utils.PrefShare.getInstance().saveTodayTime(System.currentTimeMillis());
                    // An OK code with no purchases is treated as the generic -2 failure.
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
     * Maps a billing response code to the text passed to onFailureState; codes with no case keep
     * the default, so tipStatusInfo(-2) and tipStatusInfo(3) both return "Subscription failed",
     * while tipStatusInfo(1) returns "unsubscribe".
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
