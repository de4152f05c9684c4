/*
 * Issues the start page's network requests and hands results back as LiveData. Each method builds
 * a parameter map with RequestInfoModel, calls the HTTP service, reads the body on an io thread
 * inside flatMap and delivers on the main thread. Results go into a new MutableLiveData that is
 * returned before the response arrives, so callers must observe it. initLoad also copies the init
 * settings into PrefShare and falls back to the last cached response on failure. Every
 * subscription is handed to addDisposable.
 */
package com.torravia.startpage;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.InitBean;
import com.selvenor.http.HttpClient;
import com.selvenor.http.HttpState;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.google.gson.Gson;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;

public class WelcomeViewModel extends BaseViewModel {


    public String TAG = "WelcomeViewModel";


    /**
     * The lifecycle hooks below are empty; requests are tied to this object only through
     * addDisposable.
     */
    public WelcomeViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Sends product detail parameters and emits the raw response text, or null on any failure.
     */
    public MutableLiveData<String> ProductDetailInfo(String templateId,String videoId,String guideType,String campaignSelect) {
        MutableLiveData<String> liveData = new MutableLiveData<>();
        Map<String, String> map = RequestInfoModel.getInstance(mContext)
                .setProductDetailInfoData(templateId, videoId,guideType,campaignSelect);
        HttpClient.Builder.getHttpService()
                .ProductDetailInfo(map)
                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {

                    @Override
                    public ObservableSource<String> apply(@NonNull ResponseBody responseBody) {
                        // RxJava 2 rejects a null returned from a flatMap function with a
                        // NullPointerException, so an unreadable body ends in onError, not onNext.
                        if (responseBody != null) {
                            try {
                                String result = responseBody.string();
                                LogPrint.logD(TAG, "------UploadAfData====" + result);
                                return Observable.just(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }


                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        // setValue is allowed here only because observeOn moved delivery to the
                        // main thread; LiveData throws if it is called from the io thread.
                        liveData.setValue(result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogPrint.logE(TAG, "-------===" + e.getMessage());
                        HttpState.getStateErr(e.getMessage());
                        // Null is the failure signal to observers; the error text goes to
                        // HttpState first.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

    /**
     * Fetches the init config. Result "0" is success: its fields are written to preferences on the
     * io thread before the bean is emitted. Any other result, a parse failure or an exception
     * while saving yields null, which RxJava turns into onError and the cache fallback.
     */
    public MutableLiveData<InitBean> initLoad() {
        MutableLiveData<InitBean> liveData = new MutableLiveData<>();
        Map<String, String> map = RequestInfoModel.getInstance(mContext)
                .Init();
        HttpClient.Builder.getHttpService()
                .Init(map)
                .flatMap(new Function<ResponseBody, ObservableSource<InitBean>>() {

                    @Override
                    public ObservableSource<InitBean> apply(@NonNull ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                String result = responseBody.string();
                                LogPrint.logD(TAG, "-----initLoad-==" + result);
                                InitBean initBean = new Gson().fromJson(result, InitBean.class);
                                // A null getData() throws inside the try and is handled like a
                                // failed response.
                                if (initBean != null && TextUtils.equals(initBean.getResult(), "0")) {
                                    String vip_mark = initBean.getData().getVipMark();
                                    // The VIP mark is saved when no start time is stored (0) or
                                    // when at least 300000 ms have passed since it. Example:
                                    // stored 1000000 and now 1200000 gives 200000 ms, so the old
                                    // mark stays.
                                    long start_time = PrefShare.getInstance().getTodayTime();
                                    if (start_time == 0) {
                                        PrefShare.getInstance().saveVipMark(vip_mark);
                                    } else {
                                        long currtent_time = System.currentTimeMillis();
                                        if (currtent_time - start_time >= 5 * 60 * 1000) {
                                            PrefShare.getInstance().saveVipMark(vip_mark);
                                        }
                                    }

                                    String userId = initBean.getData().getUserId();
                                    PrefShare.getInstance().saveUserId(userId);

                                    String adSwitch = initBean.getData().getAdSwitch();
                                    // The ad switch read by WelcomeActivity.initMain comes from
                                    // here.
                                    PrefShare.getInstance().saveAdSwitch(adSwitch);

                                    String feeContent = initBean.getData().getFeeContent();
                                    String privateProtocol = initBean.getData().getPrivateProtocol();
                                    String serviceProtocol = initBean.getData().getServiceProtocol();
                                    PrefShare.getInstance().saveFeeContent(feeContent);
                                    PrefShare.getInstance().savePrivateProtocol(privateProtocol);
                                    PrefShare.getInstance().saveServiceProtocol(serviceProtocol);


                                    String comentPop = initBean.getData().getComentPop();
                                    PrefShare.getInstance().saveComentPop(comentPop);

                                    String comentStartNum = initBean.getData().getComentStartNum();
                                    // parseInt throws on an empty or non-numeric count; the catch
                                    // then leads to onError and the cached copy.
                                    PrefShare.getInstance().saveInItStartNum(Integer.parseInt(comentStartNum));
                                    String first = PrefShare.getInstance().getFirst();
                                    // The full response is kept for the offline fallback only when
                                    // getFirst is non-empty.
                                    if (!TextUtils.isEmpty(first)) {
                                        PrefShare.getInstance().saveInitInfo(result);
                                    }
                                    // Emitted only after every preference write, so the activity's
                                    // routing reads settings from this response.
                                    return Observable.just(initBean);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }


                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InitBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull InitBean initBean) {
                        liveData.setValue(initBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogPrint.logE(TAG, "------Init-===" + e.getMessage());
                        // Fall back to the last cached init response
                        try {
                            // The cached copy must also carry result "0"; an empty cache, another
                            // result or a parse error emits null, which starts the activity's
                            // delayed retry.
                            String result = PrefShare.getInstance().getInitInfo();
                            if (!TextUtils.isEmpty(result)) {
                                InitBean initBean = new Gson().fromJson(result, InitBean.class);
                                if (initBean != null && TextUtils.equals(initBean.getResult(), "0")) {
                                    liveData.setValue(initBean);
                                } else {
                                    liveData.setValue(null);
                                }
                            } else {
                                liveData.setValue(null);
                            }
                        } catch (Exception es) {
                            es.printStackTrace();
                            liveData.setValue(null);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }



    /**
     * Uploads attribution JSON, either real data or the server default chosen by WelcomeActivity;
     * the response text is emitted, but that activity does not observe the returned LiveData.
     */
    public MutableLiveData<String> pullUploadAfData(String initData) {
        MutableLiveData<String> liveData = new MutableLiveData<>();
        Map<String, String> map = RequestInfoModel.getInstance(mContext)
                .setUploadAfData(initData);
        HttpClient.Builder.getHttpService()
                .UploadAfData(map)
                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {

                    @Override
                    public ObservableSource<String> apply(@NonNull ResponseBody responseBody) {
                        // As in the other requests, an unreadable body returns null, which RxJava
                        // turns into onError.
                        if (responseBody != null) {
                            try {
                                String result = responseBody.string();
                                LogPrint.logD(TAG, "------UploadAfData====" + result);
                                return Observable.just(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }


                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull String result) {
                        liveData.setValue(result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogPrint.logE(TAG, "-------===" + e.getMessage());
                        HttpState.getStateErr(e.getMessage());
                        // Failure emits null after passing the message to HttpState.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }
}
