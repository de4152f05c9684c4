/*
 * Sends the "me" screen's network requests and gives each result to the UI through a
 * MutableLiveData that is created per call and returned before the request finishes. Most methods
 * build a parameter map with RequestInfoModel and call the matching HttpClient service. In
 * flatMap, on an io thread, they turn the ResponseBody into a String or a Gson bean, and observeOn
 * delivers the result on the main thread. A mapper that returns null routes the stream to onError,
 * where observers usually get null. uploadAvatar instead wraps an OkHttp callback in
 * Observable.create.
 */
package com.torravia.me;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseApplication;
import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.HeadBean;
import com.selvenor.entitys.QueryVideoBean;
import com.selvenor.entitys.UserBean;
import com.selvenor.entitys.UserTemplateBean;
import com.selvenor.http.HttpClient;
import com.selvenor.http.HttpState;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ToastMsg;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class MeViewModel extends BaseViewModel {
    /**
     * Log tag passed to every LogPrint call in this class.
     */
    public String TAG = "MeViewModel";
    public MeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Posts the raw feedback response text without parsing it, so callers interpret it themselves.
     * On failure, HttpState.getStateErr builds a toast from the error message and null is posted.
     */
    public MutableLiveData<String> setFeedbackData(String content) {

        MutableLiveData<String> liveData = new MutableLiveData<>();
        Map<String, String> hashMap = RequestInfoModel.getInstance(mContext).setFeedbackData(content, "");
        // Returning null from this mapper makes RxJava signal a NullPointerException to onError,
        // so a missing body ends in the error branch; an unreadable one ends there with its own
        // exception.
        HttpClient.Builder.getHttpService().Feedback(hashMap).flatMap(new Function<ResponseBody, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(ResponseBody responseBody) {
                if (responseBody != null) {
                    try {
                        // string() consumes the whole body, and an OkHttp ResponseBody cannot be
                        // read a second time.
                        String ret = responseBody.string();
                        LogPrint.logD(TAG, "------responseBody====" + ret);
                        return Observable.just(ret);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return Observable.error(e);
                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String ret) {
                        // Runs on the main thread because of observeOn, which is what allows
                        // setValue rather than postValue.
                        liveData.setValue(ret);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "-----Feedback--===" + e.getMessage());
                        String msg = HttpState.getStateErr(e.getMessage());
                        ToastMsg.show(BaseApplication.getContext(), msg);
                        // Null is the failure signal that observers of this LiveData must check
                        // for.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        // onClear comes from BaseViewModel and runs only after a response
                        // completes normally; the error path never calls it.
                        onClear();
                    }
                });
        return liveData;
    }

    /**
     * Posts the server's reply parsed as a UserBean, whatever its result field says. Only a
     * missing body, a read or parse error, or a null parse result ends in onError with a toast.
     * For example, an empty body string makes Gson return null.
     */
    public MutableLiveData<UserBean> setUserInfoSubmit(String imgUrl, String name, String mailBox) {
        MutableLiveData<UserBean> liveData = new MutableLiveData<>();
        Map<String, String> hashMap = RequestInfoModel.getInstance(mContext).setUserInfoSubmitData(imgUrl, name, mailBox);
        HttpClient.Builder.getHttpService().UserInfoSubmit(hashMap).flatMap(new Function<ResponseBody, ObservableSource<UserBean>>() {
            @Override
            public ObservableSource<UserBean> apply(ResponseBody responseBody) {
                if (responseBody != null) {
                    try {
                        String ret = responseBody.string();
                        LogPrint.logD(TAG, "------UserInfoSubmit====" + ret);
                        UserBean bean = new Gson().fromJson(ret, UserBean.class);
                        if (bean != null) {
                            return Observable.just(bean);
                        }
                    } catch (Exception e) {
                        // The exception is only printed and control falls through to return null,
                        // so onError receives the null-mapper NullPointerException rather than
                        // this exception, and the toast text is built from that message.
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(UserBean bean) {
                        liveData.setValue(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "-----Feedback--===" + e.getMessage());
                        String msg = HttpState.getStateErr(e.getMessage());
                        ToastMsg.show(BaseApplication.getContext(), msg);
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        onClear();
                    }
                });
        return liveData;
    }

    //注销用户
    public MutableLiveData<String> cancelAccount() {
        // Requests account cancellation and posts the raw response text without checking its
        // content, leaving the caller to decide whether it means success.
        MutableLiveData<String> liveData = new MutableLiveData<>();
        Map<String, String> hashMap = RequestInfoModel.getInstance(mContext).setCancelAccountData();
        HttpClient.Builder.getHttpService().CancleAccount(hashMap).flatMap(new Function<ResponseBody, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(ResponseBody responseBody) {
                if (responseBody != null) {
                    try {
                        String ret = responseBody.string();
                        return Observable.just(ret);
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
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String ret) {
                        liveData.setValue(ret);
                    }

                    // No toast is shown on failure; observers receive null.
                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "-----Feedback--===" + e.getMessage());
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        onClear();
                    }
                });
        return liveData;
    }

    /**
     * Loads one page of the user's templates. A bean is passed on only when it parses and its
     * result equals "0"; anything else reaches onError through the null mapper. Only the exact
     * string "1" counts as the first page, so "01" is neither cached nor able to fall back to the
     * cache.
     */
    public MutableLiveData<UserTemplateBean> getUserTemplateList(String pageNo, String pageSize) {
        MutableLiveData<UserTemplateBean> liveData = new MutableLiveData<>();
        Map<String, String> hashMap = RequestInfoModel.getInstance(mContext).getUserTemplateListModel(pageNo, pageSize);
        HttpClient.Builder.getHttpService().UserTemplateList(hashMap).flatMap(new Function<ResponseBody, ObservableSource<UserTemplateBean>>() {
            @Override
            public ObservableSource<UserTemplateBean> apply(ResponseBody responseBody) {
                if (responseBody != null) {
                    try {
                        String ret = responseBody.string();
                        LogPrint.logD(TAG, "------UserTemplateList====" + ret);
                        UserTemplateBean bean = new Gson().fromJson(ret, UserTemplateBean.class);
                        if (bean != null && TextUtils.equals(bean.getResult(), "0")) {
                            // Only the first page's raw JSON is saved, replacing any earlier copy,
                            // so the cache holds the newest successful page 1.
                            if(TextUtils.equals(pageNo, "1")) {
                                PrefShare.getInstance().saveUserTemplate(ret);
                            }
                            return Observable.just(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserTemplateBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(UserTemplateBean bean) {
                        liveData.setValue(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "------DeleteResultVideo-===" + e.getMessage());
                        // When page 1 fails and a cached copy exists, that JSON is parsed again
                        // and posted instead of null, so the list can still show something. Later
                        // pages, or a missing cache, post null. If the cached text fails to parse,
                        // the exception is only printed and no value is posted.
                        String ret = PrefShare.getInstance().getUserTemplate();
                        if(!TextUtils.isEmpty(ret) && TextUtils.equals(pageNo, "1")){
                            try {
                                UserTemplateBean bean = new Gson().fromJson(ret, UserTemplateBean.class);
                                liveData.setValue(bean);
                            } catch (Exception exception){
                                exception.printStackTrace();
                            }
                        } else {
                            liveData.setValue(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                        onClear();
                    }
                });
        return liveData;
    }

    /**
     * Deletes one template by id and posts the parsed reply only when its result is "0". Any other
     * result, or a read or parse failure, ends in onError, which posts null without a toast.
     */
    public MutableLiveData<UserTemplateBean> setDeleteUserTemplate(String templateId) {
        MutableLiveData<UserTemplateBean> liveData = new MutableLiveData<>();
        Map<String, String> hashMap = RequestInfoModel.getInstance(mContext).getDeleteUserTemplateModel(templateId);
        HttpClient.Builder.getHttpService().DeleteUserTemplate(hashMap).flatMap(new Function<ResponseBody, ObservableSource<UserTemplateBean>>() {
            @Override
            public ObservableSource<UserTemplateBean> apply(ResponseBody responseBody) {
                if (responseBody != null) {
                    try {
                        String ret = responseBody.string();
                        LogPrint.logD(TAG, "------UserTemplateList====" + ret);
                        UserTemplateBean bean = new Gson().fromJson(ret, UserTemplateBean.class);
                        if (bean != null && TextUtils.equals(bean.getResult(), "0")) {
                            return Observable.just(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserTemplateBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(UserTemplateBean bean) {
                        liveData.setValue(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "------DeleteResultVideo-===" + e.getMessage());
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

    //查询视频信息
    public MutableLiveData<QueryVideoBean> queryVideoResult() {
        // Queries the generated-video results with no arguments and, like the template calls,
        // accepts a bean only when its result is "0".
        MutableLiveData<QueryVideoBean> liveData = new MutableLiveData<>();
        Map<String, String> hashMap = RequestInfoModel.getInstance(mContext).setQueryVideoResultListData();
        HttpClient.Builder.getHttpService().QueryVideoResultList(hashMap).flatMap(new Function<ResponseBody, ObservableSource<QueryVideoBean>>() {
            @Override
            public ObservableSource<QueryVideoBean> apply(ResponseBody responseBody) {
                if (responseBody != null) {
                    try {
                        String ret = responseBody.string();
                        LogPrint.logD(TAG, "-----QueryVideoResultList-==" + ret);
                        QueryVideoBean bean = new Gson().fromJson(ret, QueryVideoBean.class);
                        if (bean != null && TextUtils.equals(bean.getResult(), "0")) {
                            return Observable.just(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryVideoBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(QueryVideoBean bean) {
                        liveData.setValue(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure posts null and shows no toast.
                        LogPrint.logE(TAG, "------SearchUserStatus-===" + e.getMessage());
                        liveData.setValue(null);
                    }

                    // Left empty, so unlike the earlier requests this one never calls onClear.
                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

    /**
     * These lifecycle hooks are overridden with empty bodies, so no work in this class is tied to
     * them.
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

    //上传头像
    public MutableLiveData<HeadBean> uploadAvatar(String filePath) {
        // Uploads the image at filePath through RequestInfoModel.UploadAvatar, which reports back
        // through an OkHttp Callback. Observable.create adapts that callback into the same
        // main-thread LiveData delivery used by the other methods.
        MutableLiveData<HeadBean> liveData = new MutableLiveData<>();
        ObservableOnSubscribe<HeadBean> observableOnSubscribe = new ObservableOnSubscribe<HeadBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<HeadBean> emitter){
                RequestInfoModel.getInstance(mContext).UploadAvatar(filePath, new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        emitter.onError(e);
                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response){
                        try {
                            // If body() is null, string() throws and the catch turns that into
                            // onError. If Gson returns null, for example for an empty body, RxJava
                            // 2's emitter signals a NullPointerException to onError instead of
                            // delivering the null.
                            String ret = response.body().string();
                            HeadBean bean = new Gson().fromJson(ret, HeadBean.class);
                            // Only onNext is emitted, never onComplete, so the empty onComplete
                            // below is not reached.
                            emitter.onNext(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(e);
                        }

                    }
                });
            }
        };
        Observable.create(observableOnSubscribe).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HeadBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HeadBean bean) {
                        liveData.setValue(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "-------===" + e.getMessage());
                        HttpState.getStateErr(e.getMessage());
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }
}
