/*
 * Fetches template data over HTTP and hands each result to the caller through a new LiveData. The
 * default-info request first replays a JSON response cached in preferences, then replaces it with
 * the network result; the feedback request only posts the network result. Both requests read and
 * parse the body with Gson on an IO thread and accept a bean only when its result field equals
 * "0". They deliver on the main thread, post null on any error, and pass their Disposable to the
 * base class through addDisposable.
 */
package com.torravia.make;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.TemplateBackBean;
import com.selvenor.http.HttpClient;
import com.selvenor.http.HttpState;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.google.gson.Gson;

import java.util.Map;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Function;

public class ComplaintViewModel extends BaseViewModel {
    public String TAG = "ComplaintViewModel";

    public ComplaintViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The lifecycle hooks do nothing here; requests start only when one of the two public methods
     * is called.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }


    /**
     * Returns a new LiveData on every call, so callers must observe the returned instance; it can
     * emit twice: the cached bean first, then the network bean or null.
     */
    public MutableLiveData<TemplateBackBean> getDefaultTempBackInfo() {

        MutableLiveData<TemplateBackBean> liveData = new MutableLiveData<>();

        // The cache holds the raw JSON of the last successful response, written by the success
        // branch below; its result field is checked again before use.
        String tempBackCache = PrefShare.getInstance().getTempBackInfo();
        if (!TextUtils.isEmpty(tempBackCache)) {
            Gson gson = new Gson();
            TemplateBackBean backBean = gson.fromJson(tempBackCache, TemplateBackBean.class);
            if (null != backBean && TextUtils.equals(backBean.getResult(), "0")) {
                // setValue runs synchronously on the calling thread, so this method must be called
                // on the main thread; the value is held until an observer attaches.
                liveData.setValue(backBean);
            }
        }

        Map<String, String> params = RequestInfoModel.getInstance(mContext).getDefaultTempBackInfoModel();
        HttpClient.Builder.getHttpService().DefaultTempBackInfo(params)
                .flatMap(new Function<ResponseBody, ObservableSource<TemplateBackBean>>() {
                    @Override
                    public ObservableSource<TemplateBackBean> apply(@NonNull ResponseBody responseBody) {
                        TemplateBackBean backBean;
                        try {
                            if (null != responseBody) {
                                String bodyString = responseBody.string();
                                LogPrint.logD(TAG, "------DefaultTempBackInfo====" + bodyString);
                                Gson gson = new Gson();
                                backBean = gson.fromJson(bodyString, TemplateBackBean.class);
                                if (null != backBean && TextUtils.equals(backBean.getResult(), "0")) {
                                    // The raw body string is stored rather than the parsed bean,
                                    // so the next call replays exactly this response.
                                    PrefShare.getInstance().saveTempBackInfo(bodyString);
                                    return Observable.just(backBean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TemplateBackBean>() {
            @Override
            public void onComplete() {
                // The base class's onClear runs once the single emission has completed.
                onClear();
            }

            @Override
            public void onError(Throwable e) {
                LogPrint.logE(TAG, "------DefaultTempBackInfo-===" + e.getMessage());
                HttpState.getStateErr(e.getMessage());
                // Null replaces any cached bean already posted, so observers must treat null as a
                // failed request.
                liveData.setValue(null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Handing the subscription to the base class lets it be disposed together with the
                // view model.
                addDisposable(d);
            }

            @Override
            public void onNext(TemplateBackBean apiInfo) {
                liveData.setValue(apiInfo);
            }
        });

        return liveData;
    }


    /**
     * Uses the same parse-and-deliver pipeline as the default-info request but with no cache: the
     * four arguments go into the request parameters, and the returned LiveData receives either the
     * success bean or null.
     */
    public MutableLiveData<TemplateBackBean> setTemplateFeedback(String templateId, String cause, String content,String mailBox) {

        MutableLiveData<TemplateBackBean> liveData = new MutableLiveData<>();

        Map<String, String> params = RequestInfoModel.getInstance(mContext).getTemplateFeedbackModel(templateId, cause, content,mailBox);
        HttpClient.Builder.getHttpService().TemplateFeedback(params)
                .flatMap(new Function<ResponseBody, ObservableSource<TemplateBackBean>>() {
                    @Override
                    public ObservableSource<TemplateBackBean> apply(@NonNull ResponseBody responseBody) {
                        TemplateBackBean backBean;
                        try {
                            if (null != responseBody) {
                                String bodyString = responseBody.string();
                                LogPrint.logD(TAG, "------TemplateFeedback====" + bodyString);
                                Gson gson = new Gson();
                                backBean = gson.fromJson(bodyString, TemplateBackBean.class);
                                if (null != backBean && TextUtils.equals(backBean.getResult(), "0")) {
                                    // Unlike the default-info response, a successful feedback
                                    // response is not persisted.
                                    return Observable.just(backBean);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return null;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TemplateBackBean>() {
            @Override
            public void onComplete() {
                onClear();
            }

            @Override
            public void onError(Throwable e) {
                LogPrint.logE(TAG, "------DeleteResultVideo-===" + e.getMessage());
                HttpState.getStateErr(e.getMessage());
                // Null is the only failure signal the caller receives; the error message itself
                // goes to HttpState.
                liveData.setValue(null);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(TemplateBackBean apiInfo) {
                liveData.setValue(apiInfo);
            }
        });

        return liveData;
    }

}
