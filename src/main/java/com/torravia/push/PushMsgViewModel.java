/*
 * Wraps the message-centre requests behind the push screens as LiveData: paged system and support
 * lists, a first support message, two red-dot removal calls, and a text upload. Each method builds
 * its parameter map from RequestInfoModel, runs the request on an IO thread and sets the outcome
 * on a fresh MutableLiveData on the main thread. Most of them parse the body with Gson and pass it
 * on only when its result is "0". Every error path sets null, so observers must treat null as a
 * failure. The lifecycle hooks are empty, and nothing is kept between calls.
 */
package com.torravia.push;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.PushMsgBean;
import com.selvenor.entitys.SupportBean;
import com.selvenor.entitys.TemplateBackBean;
import com.selvenor.http.HttpClient;
import com.selvenor.http.HttpState;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.google.gson.Gson;


import java.io.IOException;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;

public class PushMsgViewModel extends BaseViewModel {

    public PushMsgViewModel(@NonNull Application application) {
        super(application);
    }

    public String TAG = "PushMsgViewModel";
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
     * system
     */
    public MutableLiveData<PushMsgBean> getPushNewsList(final String pageIndex, final String pageSize){
        // Loads one page of system messages, passing pageIndex and pageSize unchanged to
        // getPushNewsListModel. The returned LiveData stays empty until the request ends, then
        // holds the bean or null.
        MutableLiveData<PushMsgBean> liveData = new MutableLiveData<>();
        Map<String,String> systemMap = RequestInfoModel.getInstance(mContext).getPushNewsListModel(pageIndex,pageSize);
        // subscribeOn(io) runs the request and the parse in flatMap off the main thread, and
        // observeOn(mainThread) brings the result back so the observer can call setValue.
        HttpClient.Builder.getHttpService().GetPushNewsList(systemMap)
                .flatMap(new Function<ResponseBody, ObservableSource<PushMsgBean>>() {
                    @Override
                    public ObservableSource<PushMsgBean> apply(@NonNull ResponseBody responseBody) {
                        // A missing body, a parse exception or a result other than "0" all fall
                        // through to return null. RxJava's flatMap reports that null as an error,
                        // so onError sets null on the LiveData.
                        if(responseBody!=null) {
                            try {
                                String response = responseBody.string();
                                LogPrint.logD(TAG,"------GetPushNewsList====" + response);
                                Gson gson = new Gson();
                                PushMsgBean systemBean = gson.fromJson(response, PushMsgBean.class);
                                // TextUtils.equals accepts a null result field, so a reply without
                                // one counts as a failure instead of throwing.
                                if (systemBean != null && TextUtils.equals(systemBean.getResult(),"0")) {
                                    return Observable.just(systemBean);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PushMsgBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the base class through addDisposable as
                        // soon as the request starts.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(PushMsgBean systemBean) {
                        liveData.setValue(systemBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG,"------GetPushNewsList-==="+e.getMessage());
                        // The error message goes to HttpState.getStateErr before null is set; its
                        // return value is not used.
                        HttpState.getStateErr(e.getMessage());
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        // The base class's onClear runs only when the stream completes normally;
                        // the error path does not reach it.
                        onClear();
                    }
                });
        return liveData;
    }

    /**
     * support
     */
    public MutableLiveData<SupportBean> getCustomerList(final String pageIndex, final String pageSize){
        // Runs the same pipeline as getPushNewsList for the support list, parsing into SupportBean
        // with the same result "0" check and setting null on any error.
        MutableLiveData<SupportBean> liveData = new MutableLiveData<>();
        Map<String,String> supportMap = RequestInfoModel.getInstance(mContext).getCustomerListModel(pageIndex,pageSize);
        HttpClient.Builder.getHttpService().GetCustomerList(supportMap)
                .flatMap(new Function<ResponseBody, ObservableSource<SupportBean>>() {
                    @Override
                    public ObservableSource<SupportBean> apply(@NonNull ResponseBody responseBody) {
                        if(responseBody!=null) {
                            try {
                                String response = responseBody.string();
                                LogPrint.logD(TAG,"------GetCustomerList====" + response);
                                Gson gson = new Gson();
                                SupportBean supportBean = gson.fromJson(response, SupportBean.class);
                                if (supportBean != null && TextUtils.equals(supportBean.getResult(),"0")) {
                                    return Observable.just(supportBean);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SupportBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(SupportBean supportBean) {
                        liveData.setValue(supportBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG,"------DeleteResultVideo-==="+e.getMessage());
                        HttpState.getStateErr(e.getMessage());
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        onClear();
                    }
                });
        return liveData;
    }

    public MutableLiveData<TemplateBackBean> getFirstInsertCustomerMsg(){
        // Sends the first-support-message request, which takes no arguments, and delivers the
        // parsed TemplateBackBean under the same result "0" rule, or null on error.
        MutableLiveData<TemplateBackBean> liveData = new MutableLiveData<>();
        Map<String,String> supportMap = RequestInfoModel.getInstance(mContext).getFirstInsertCustomerMsgModel();
        HttpClient.Builder.getHttpService().FirstInsertCustomerMsg(supportMap)
                .flatMap(new Function<ResponseBody, ObservableSource<TemplateBackBean>>() {
                    @Override
                    public ObservableSource<TemplateBackBean> apply(@NonNull ResponseBody responseBody) {
                        if(responseBody!=null) {
                            try {
                                String response = responseBody.string();
                                LogPrint.logD(TAG,"------FirstInsertCustomerMsg====" + response);
                                Gson gson = new Gson();
                                TemplateBackBean templateBackBean = gson.fromJson(response, TemplateBackBean.class);
                                if (templateBackBean != null && TextUtils.equals(templateBackBean.getResult(),"0")) {
                                    return Observable.just(templateBackBean);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TemplateBackBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(TemplateBackBean templateBackBean) {
                        liveData.setValue(templateBackBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG,"------DeleteResultVideo-==="+e.getMessage());
                        HttpState.getStateErr(e.getMessage());
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        onClear();
                    }
                });
        return liveData;
    }

    public MutableLiveData<String> getRemoveRedDots(){
        // Returns the raw response body as a string, without parsing or checking any result field,
        // so the caller must interpret it. The parameters come from getRemoveCustomerRedDotsModel,
        // the same builder getRemoveCustomerRedDots uses, but the request goes to RemoveRedDots.
        MutableLiveData<String> liveData = new MutableLiveData<>();
        Map<String,String> removeCustomerRedDotsModel = RequestInfoModel.getInstance(mContext).getRemoveCustomerRedDotsModel();
        HttpClient.Builder.getHttpService().RemoveRedDots(removeCustomerRedDotsModel).flatMap(new Function<ResponseBody, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(@NonNull ResponseBody responseBody) {
                if(responseBody!=null) {
                    try {
                        // OkHttp's string() reads and consumes the body, so it can be read only
                        // this once.
                        String body = responseBody.string();
                        return Observable.just(body);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(String body) {
                        liveData.setValue(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG,"-----getCheckOrder--==="+e.getMessage());
                        // Null here covers both network errors and a missing body.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return liveData;
    }

    public MutableLiveData<String> getRemoveCustomerRedDots(){
        // Clears the support red dot on the server and hands back the raw body after logging it.
        // Any body reaches onNext, even one reporting a server-side error.
        MutableLiveData<String> liveData = new MutableLiveData<>();
        Map<String,String> removeCustomerRedDotsModel = RequestInfoModel.getInstance(mContext).getRemoveCustomerRedDotsModel();
        HttpClient.Builder.getHttpService().RemoveCustomerRedDots(removeCustomerRedDotsModel)
                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(@NonNull ResponseBody responseBody) {
                        if(responseBody!=null) {
                            try {
                                String body = responseBody.string();
                                LogPrint.logD(TAG,"------RemoveCustomerRedDots====" + body);
                                return Observable.just(body);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(String body) {
                        liveData.setValue(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG,"-----getCheckOrder--==="+e.getMessage());
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return liveData;
    }

    public MutableLiveData<TemplateBackBean> setUploadText(String content, String filePath,String type){
        // RequestInfoModel.UploadText takes an OkHttp Callback instead of returning an Observable,
        // so Observable.create bridges that callback into the same LiveData pattern as the other
        // methods.
        MutableLiveData<TemplateBackBean> liveData = new MutableLiveData<>();
        ObservableOnSubscribe<TemplateBackBean> source = new ObservableOnSubscribe<TemplateBackBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<TemplateBackBean> emitter) {
                // The upload starts when the Observable is subscribed, on an IO thread. The
                // callbacks run on whichever thread UploadText's call uses, and observeOn moves
                // delivery back to the main thread.
                RequestInfoModel.getInstance(mContext).UploadText(content, filePath, type, new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        // A network failure before any response arrives is passed on as an error
                        // and ends as null on the LiveData.
                        emitter.onError(e);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        try {
                            // A null body or text that Gson can't parse throws inside the try and
                            // is sent to onError.
                            String result = response.body().string();
                            LogPrint.logE(TAG,"-------response-==="+result);
                            Gson gson = new Gson();
                            TemplateBackBean templateBackBean = gson.fromJson(result, TemplateBackBean.class);
                            // Unlike the other methods, the parsed bean is emitted whatever its
                            // result value, so the caller must check getResult itself. No
                            // onComplete follows this emission.
                            emitter.onNext(templateBackBean);
                        }catch (Exception e){
                            e.printStackTrace();
                            emitter.onError(e);
                        }
                    }
                });
            }
        };
        Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TemplateBackBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(TemplateBackBean templateBackBean) {
                        liveData.setValue(templateBackBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG,"-------==="+e.getMessage());
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }
}
