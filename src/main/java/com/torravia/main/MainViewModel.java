/*
 * Supplies MainActivity's network calls as LiveData. Each method builds request parameters with
 * RequestInfoModel and calls the HTTP service. It reads the response body on an io thread and
 * delivers the result on the main thread. Every call creates a new LiveData and passes its
 * subscription to addDisposable. On error the LiveData receives null, so observers have to treat
 * null as failure.
 */
package com.torravia.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.AnnouncementBean;
import com.selvenor.http.HttpClient;
import com.selvenor.http.HttpState;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.google.gson.Gson;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class MainViewModel extends BaseViewModel {

    public String TAG = "MainViewModel";

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Sends a rating and comment text. The LiveData gets the raw response body string, or null
     * when the request or the body read fails.
     */
    public MutableLiveData<String> functionComment(String rateInt, String idea) {
        MutableLiveData<String> liveData = new MutableLiveData<>();
        Map<String, String> map = RequestInfoModel.getInstance(mContext).FunctionCommentModel(rateInt, idea);
        HttpClient.Builder.getHttpService().functionComment(map)
                .flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ResponseBody responseBody) {
                        String data = null;
                        if (responseBody != null) {
                            try {
                                // string() reads the whole body in one go; a read failure becomes
                                // an error and reaches onError.
                                data = responseBody.string();
                                LogPrint.logD(TAG, "------responseBody====" + data);
                                return Observable.just(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return Observable.error(e);
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String result) {
                        // setValue is allowed here because observeOn delivers on the main thread.
                        liveData.setValue(result);
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogPrint.logE(TAG, "-------functionComment===" + t.getMessage());
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return liveData;
    }

    /**
     * Requests the announcement for placeKind and interfaceType and parses the body with Gson into
     * an AnnouncementBean. Request or parse errors reach onError, which hands the message to
     * HttpState and emits null.
     */
    public MutableLiveData<AnnouncementBean> getAnnouncement(String placeKind, String interfaceType) {
        MutableLiveData<AnnouncementBean> liveData = new MutableLiveData<>();
        Map<String, String> map = RequestInfoModel.getInstance(mContext).getAnnouncementModel(placeKind, interfaceType);
        HttpClient.Builder.getHttpService().Announcement(map)
                .flatMap(new Function<ResponseBody, ObservableSource<AnnouncementBean>>() {
                    @Override
                    public ObservableSource<AnnouncementBean> apply(ResponseBody responseBody) {
                        String data = null;
                        AnnouncementBean entity = null;
                        if (responseBody != null) {
                            try {
                                data = responseBody.string();
                                LogPrint.logD(TAG, "------Announcement====" + data);
                                // Malformed JSON makes fromJson throw, which lands in the catch
                                // and becomes an error.
                                entity = new Gson().fromJson(data, AnnouncementBean.class);
                                if (entity != null) {
                                    return Observable.just(entity);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return Observable.error(e);
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AnnouncementBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(AnnouncementBean entity) {
                        liveData.setValue(entity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogPrint.logE(TAG, "------err-===" + t.getMessage());
                        // HttpState receives only the error message text, not the Throwable.
                        HttpState.getStateErr(t.getMessage());
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return liveData;
    }
}
