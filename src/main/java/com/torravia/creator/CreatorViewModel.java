/*
 * Runs the two network actions of the creator screen, submitting a template and uploading a media
 * file, and hands each result to the caller through a new MutableLiveData. Submission builds its
 * parameters through RequestInfoModel, posts them with the HttpClient service, parses the body
 * into a UserBean and keeps it only when its result is "0". Upload checks the file suffix, clears
 * the static cancel flag on MyOkHttpRetryInterceptor, sends the file through RequestInfoModel with
 * an OkHttp callback and parses the reply into a HeadBean. Both chains do their work on the io
 * scheduler, deliver on the main thread, register their Disposable through addDisposable and set
 * null on failure.
 */
package com.torravia.creator;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.HeadBean;
import com.selvenor.entitys.UserBean;
import com.selvenor.http.HttpClient;
import com.selvenor.http.HttpState;
import com.selvenor.http.MyOkHttpRetryInterceptor;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.ToastMsg;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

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

public class CreatorViewModel extends BaseViewModel {
    /**
     * Log tag for every message this class writes; it is a public, mutable field.
     */
    public String TAG = "CreatorViewModel";
    public CreatorViewModel(@NonNull Application application) {
        super(application);
    }
    /**
     * Asks RequestInfoModel to cancel the upload in progress. It does nothing when mContext is
     * null, and any exception is printed and swallowed, so cancelling never throws to the caller.
     */
    public void cancelUpload(){
        if (mContext!=null){
            try {
                RequestInfoModel.getInstance(mContext).cancelUpload();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    //提交模版
    public MutableLiveData<UserBean> setTemplateSubmit(String templateUrl,String title,String mailBox){
        // A fresh LiveData is made for each call, so a caller must observe the instance this call
        // returns. It gets one value, set later on the main thread: a UserBean on success and null
        // on failure.
        MutableLiveData<UserBean> liveData = new MutableLiveData<>();
           //获取模版提交参数
        Map<String, String> map = RequestInfoModel.getInstance(mContext).getTemplateSubmitModel(templateUrl,title,mailBox);
        HttpClient.Builder.getHttpService().TemplateSubmit(map)
                .flatMap(new io.reactivex.functions.Function<ResponseBody, ObservableSource<UserBean>>() {
                    @Override
                    public ObservableSource<UserBean> apply(ResponseBody responseBody) {
                        if (responseBody != null) {
                            try {
                                // string() reads the whole body at once and can be read only once.
                                // It runs upstream of observeOn, so it runs on a background
                                // thread.
                                String response = responseBody.string();
                                LogPrint.logD(TAG, "------TemplateSubmit===="+response);
                                UserBean userBean = new Gson().fromJson(response, UserBean.class);
                                // Only a result of "0" is passed on as the value. Any other
                                // result, or a null parse, ends in onError (null value).
                                if (userBean != null && TextUtils.equals(userBean.getResult(), "0")) {
                                    return io.reactivex.Observable.just(userBean);
                                } else {
                                    return null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A read failure or a Gson parse error becomes an error signal and
                                // lands in onError below.
                                return io.reactivex.Observable.error(e);
                            }
                        }
                        // Reached when the body is null.
                        return null;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(UserBean baseBean) {
                        liveData.setValue(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "------onErrorTemplateSubmit-===" + e.getMessage());
                        // The message mapped by HttpState.getStateErr is discarded here, so a
                        // failed submit shows no toast; callers learn of the failure only from the
                        // null value.
                        HttpState.getStateErr(e.getMessage());
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the single value of a successful submit. The error path does
                        // not reach it, so onClear is skipped when submission fails.
                        onClear();
                    }
                });
        return liveData;
    }

    //上传
    public MutableLiveData<HeadBean> setUploadTemplate(String imgUrl){
        MutableLiveData<HeadBean> liveData = new MutableLiveData<>();
        // Observable.create runs this block on subscription, and subscribeOn below puts it on the
        // io scheduler.
        io.reactivex.Observable.create(new ObservableOnSubscribe<HeadBean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<HeadBean> emitter) {
                    if (!TextUtils.isEmpty(imgUrl)){
                        String suffix=".jpg";
                        String videoFlag="2";
                        // Maps the file suffix to the flag and to the suffix sent with the upload.
                        // For example, "clip.MP4" gives "1" and ".mp4", "a.png" gives "2" and
                        // ".jpg", and "a.GIF" gives "3" and ".gif". Every check lower-cases the
                        // name first.
                        if (imgUrl.toLowerCase().endsWith(".gif")){
                            videoFlag="3";
                            suffix=".gif";
                        }else if (imgUrl.toLowerCase().endsWith(".mp4")){
                            videoFlag="1";
                            suffix=".mp4";
                        }else if (imgUrl.toLowerCase().endsWith(".jpg")||imgUrl.toLowerCase().endsWith(".jpeg")||imgUrl.toLowerCase().endsWith(".png")){
                            suffix=".jpg";
                        }else {
                            // An unsupported suffix is reported as a normal value with result
                            // "-1". Observers get it through onNext, and no request is sent.
                            emitter.onNext(new HeadBean("-1","This format is not supported"));
                            return;
                        }
                        // This static flag is shared across uploads and is reset before every
                        // upload starts.
                        MyOkHttpRetryInterceptor.cancel_request=false;
                        // OkHttp invokes this callback on its own thread. The emitter calls are
                        // then moved to the main thread by observeOn.
                        RequestInfoModel.getInstance(mContext).UploadTemplate(imgUrl,videoFlag,suffix,new Callback() {
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                emitter.onError(e);
                            }
                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) {
                                try {
                                   if (response!=null){
                                       String body =  response.body().string();
                                       LogPrint.logE(TAG,"-------response-==="+body);
                                       // The parsed HeadBean is passed on unchecked. A null parse
                                       // result, which Gson gives for an empty body, is turned
                                       // into an error by RxJava 2, since it rejects null values.
                                       HeadBean headBean = new Gson().fromJson(body, HeadBean.class);
                                       emitter.onNext(headBean);
                                   }else {
                                       // A null response is reported with the message "Canceled",
                                       // which the observer matches exactly to show a cancel
                                       // toast.
                                       emitter.onError(new Exception("Canceled"));
                                   }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    emitter.onError(e);
                                }
                            }
                        });
                    }else {
                        // TextUtils.isEmpty also covers null, so a null or empty path gives a "-1"
                        // HeadBean as a value rather than an error.
                        emitter.onNext(new HeadBean("-1","Failed to get resource"));
                    }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HeadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HeadBean headBean) {
                        liveData.setValue(headBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG, "-------===" + e.getMessage());
                        // The message is matched exactly. Both the "Canceled" error raised above
                        // and an IOException from onFailure with the same message show "Canceled".
                        // Every other message is mapped through HttpState.getStateErr and shown as
                        // a toast.
                        if (TextUtils.equals(e.getMessage(),"Canceled")){
                            ToastMsg.show(mContext,"Canceled");
                        }else {
                            String message = HttpState.getStateErr(e.getMessage());
                            ToastMsg.show(mContext,message);
                        }
                        // Null tells observers that the upload failed; it is set after the toast
                        // has been shown.
                        liveData.setValue(null);
                    }

                    // Left empty because the emitter never calls onComplete. Every upload ends
                    // with exactly one onNext or one onError.
                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }
    /**
     * These lifecycle hooks do nothing in this class.
     */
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
}
