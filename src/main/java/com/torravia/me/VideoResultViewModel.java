/*
 * Supplies the you-may-also-like data to a screen as LiveData, showing a cached copy first and
 * then asking the network. youMayAlsoLike reads a JSON string from PrefShare and, if it parses
 * with result "0", sets it on the LiveData at once. It then sends a request whose body is parsed
 * on an IO thread, saved back to PrefShare when its result is "0", and delivered on the main
 * thread. The lifecycle hooks are empty, so all the work happens inside that one call.
 */
package com.torravia.me;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.http.HttpClient;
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

public class VideoResultViewModel extends BaseViewModel {

    public VideoResultViewModel(@NonNull Application application) {
        super(application);
    }

    public String TAG = "VideoResultViewModel";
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
     * Returns the LiveData at once, possibly already holding the cached bean, while the network
     * result arrives later. Each call makes a new LiveData and a new request, so observers of an
     * earlier call's LiveData get no later updates.
     */
    public MutableLiveData<HomePageNewBean> youMayAlsoLike(){
        MutableLiveData<HomePageNewBean> liveData = new MutableLiveData<>();
        String cachedData = PrefShare.getInstance().getYouMayAlsoLike();
        // TextUtils.isEmpty covers both a null and an empty cache, and either one skips straight
        // to the request. A cached body whose result is not "0" is ignored.
        if(!TextUtils.isEmpty(cachedData)){
            Gson gson = new Gson();
            HomePageNewBean likeBean = gson.fromJson(cachedData, HomePageNewBean.class);
            if(likeBean!=null && TextUtils.equals(likeBean.getResult(),"0")){
                // LiveData.setValue must run on the main thread, so this method has to be called
                // from it.
                liveData.setValue(likeBean);
            }
        }

        Map<String,String> params = RequestInfoModel.getInstance(mContext).setYouMayAlsoLikeData();
        HttpClient.Builder.getHttpService().YouMayAlsoLike(params).flatMap(new Function<ResponseBody, ObservableSource<HomePageNewBean>>() {
            @Override
            public ObservableSource<HomePageNewBean> apply(@NonNull ResponseBody responseBody) {
                // Any path that doesn't return a bean reaches return null, which RxJava's flatMap
                // reports as an error. So a missing body, a parse failure or a result other than
                // "0" ends in onError, not onNext.
                if(responseBody!=null) {
                    try {
                        String response = responseBody.string();
                        LogPrint.logD(TAG,"------YouMayAlsoLike====" + response);
                        Gson gson = new Gson();
                        HomePageNewBean likeBean = gson.fromJson(response, HomePageNewBean.class);
                        if (likeBean != null && likeBean.getResult().equals("0")) {
                            // Only a body with result "0" replaces the cache, so a failing
                            // response leaves the last good copy in place for the next call.
                            PrefShare.getInstance().saveYouMayAlsoLike(response);
                            return Observable.just(likeBean);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomePageNewBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HomePageNewBean likeBean) {
                        // cachedData is the cache read at call time, so a fresh response that
                        // replaces the cache appears only on the next call.
                        if(TextUtils.isEmpty(cachedData)) {
                            liveData.setValue(likeBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG,"-------==="+e.getMessage());
                        // An error posts null only when no cached value was shown.
                        if(TextUtils.isEmpty(cachedData)) {
                            liveData.setValue(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }
}
