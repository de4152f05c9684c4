/*
 * Loads the app's data over HTTP and hands each result to the UI through a new MutableLiveData per
 * call. Each loader gets its request map from RequestInfoModel and calls the matching HttpClient
 * service. It reads and parses the ResponseBody with Gson on the io scheduler, then delivers the
 * result on the Android main thread. Several loaders first push a copy kept in PrefShare so
 * observers get data at once, and replace that copy whenever the server answers with result "0".
 * Failures reach onError, where a loader sets null, falls back to the stored copy or only logs,
 * depending on the method. Subclasses supply the four lifecycle hooks.
 */
package com.selvenor.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.selvenor.entitys.HomePageNewBean;
import com.selvenor.entitys.MessageStatusBean;
import com.selvenor.entitys.UserBean;
import com.selvenor.entitys.VipBean;
import com.selvenor.http.HttpClient;
import com.selvenor.http.HttpState;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.ToastMsg;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * An AndroidViewModel that is also a LifecycleObserver, so an instance can be added to a lifecycle
 * and receive the annotated hooks below; every loader returns its LiveData right away and fills it
 * later.
 */
public abstract class BaseViewModel extends AndroidViewModel implements LifecycleObserver {

    /**
     * Public and non-final; every log line in this class uses it as the tag, so a subclass that
     * assigns it changes the tag of all of them.
     */
    public String TAG = "BaseViewModel";
    /**
     * Holds the Application passed to the constructor rather than an Activity, and is the context
     * every RequestInfoModel.getInstance call receives.
     */
    public Context mContext;
    private CompositeDisposable mCompositeDisposable;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        mContext = application;
    }

    /**
     * Each abstract hook carries an OnLifecycleEvent annotation naming the event it is tied to
     * when this model observes a lifecycle; subclasses provide the bodies.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public abstract void onCreate();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public abstract void onResume();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public abstract void onStop();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public abstract void onDestroy();

    public void onClear() {
        LogPrint.logD(TAG, "--------==onCleared");
    }

    // 订阅未被保存
    public void addDisposable(Disposable d) {
    }

    //开始倒计时
    private void startCountDown(int count){
        // Emits count values, 0 to count-1, the first at once and then every 4 seconds; for count = 3
        // it emits 0, 4 and 8 seconds in, then completes.
        Observable.intervalRange(0, count, 0, 4, TimeUnit.SECONDS, Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                        LogPrint.logE(TAG,"-----------onNext");
                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogPrint.logE(TAG,"-----------onNext=====" + aLong);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG,"-----------onError");
                    }

                    @Override
                    public void onComplete() {
                        LogPrint.logE(TAG,"-----------onComplete");
                    }
                });
    }

    /**
     * 消息状态
     * */

    public MutableLiveData<MessageStatusBean> getMessageStatus(){
        // A new LiveData per call, so two calls never share a value and each caller must observe
        // the one it got back.
        final MutableLiveData<MessageStatusBean> liveData = new MutableLiveData<>();

        // The request parameters come entirely from RequestInfoModel; nothing from the caller is
        // added here.
        Map<String, String> hashMap = RequestInfoModel.getInstance(mContext).getMessageStatusModel();

        // The flatMap turns the raw ResponseBody into at most one parsed bean; it runs on the io
        // thread chosen by subscribeOn, so the blocking responseBody.string() read never touches
        // the main thread.
        HttpClient.Builder.getHttpService().MessageStatus(hashMap).flatMap(new Function<ResponseBody, ObservableSource<MessageStatusBean>>() {
            @Override
            public ObservableSource<MessageStatusBean> apply(ResponseBody responseBody) {
                try {
                    if(responseBody != null){
                        String string = responseBody.string();
                        LogPrint.logD(TAG,"------MessageStatus====" +string);

                        MessageStatusBean messageStatusBean = new Gson().fromJson(string, MessageStatusBean.class);
                        if(messageStatusBean != null){
                            // Only a parsed bean whose result equals "0" is emitted;
                            // TextUtils.equals also tolerates a null result here.
                            if (TextUtils.equals(messageStatusBean.getResult(),"0")) {
                                return Observable.just(messageStatusBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning null from a flatMap mapper makes RxJava raise a NullPointerException,
                // so a null body, a parse exception or a result other than "0" all end in onError
                // below rather than onNext.
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageStatusBean statusBean) {
                        // observeOn(mainThread) puts this callback on the main thread, which
                        // LiveData.setValue requires.
                        liveData.setValue(statusBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogPrint.logE(TAG,"-----MessageStatus--===" + throwable.getMessage());
                        // A null value is how an observer of this LiveData learns that the request
                        // or parse failed.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // The LiveData is still empty when returned; the network value arrives later on the main
        // thread.
        return liveData;
    }


    //首页数据
    public MutableLiveData<HomePageNewBean> pullHomePage(final boolean isRefresh) {
        // Observers of this LiveData may receive two values: the stored copy set synchronously
        // below, then the fresh response.
        final MutableLiveData<HomePageNewBean> liveData = new MutableLiveData<>();

        String homeData = PrefShare.getInstance().getHomeData();
        // The stored copy is used only when one exists and isRefresh is false; with isRefresh
        // true, observers wait for the network. The setValue here runs on the calling thread, so
        // this method must be called on the main thread.
        if (!TextUtils.isEmpty(homeData) && !isRefresh) {
            try {
                HomePageNewBean homePageBean = new Gson().fromJson(homeData, HomePageNewBean.class);
                if (homePageBean != null) {
                    if (TextUtils.equals(homePageBean.getResult(),"0")) {
                        liveData.setValue(homePageBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The home request is sent whether or not a stored copy was just delivered.
        Map<String, String> hashMap = RequestInfoModel.getInstance(mContext).setHomePageData();

        HttpClient.Builder.getHttpService().HomePage(hashMap).flatMap(new Function<ResponseBody, ObservableSource<HomePageNewBean>>() {
            @Override
            public ObservableSource<HomePageNewBean> apply(ResponseBody responseBody) {
                try {
                    if(responseBody != null){
                        String string = responseBody.string();
                        LogPrint.logD(TAG,"------pullHomePage====" +string);
                        HomePageNewBean packageBean = new Gson().fromJson(string, HomePageNewBean.class);
                        // getResult() is called directly here, so a missing result throws inside
                        // the try and ends in onError like any other rejected response.
                        if(packageBean != null && packageBean.getResult().equals("0")){
                            // The raw JSON text is stored, not the bean, so the next non-refresh
                            // call can rebuild the same bean with Gson.
                            PrefShare.getInstance().saveHomeData(string);

                            // getData() is dereferenced without a check; a response without data
                            // throws inside the try and the already-saved home JSON stays saved.
                            String vip_mark = packageBean.getData().getVipMark();
                            long today_time = PrefShare.getInstance().getTodayTime();

                            // A stored time of 0 saves the VIP mark immediately.
                            if (today_time == 0) {
                                PrefShare.getInstance().saveVipMark(vip_mark);
                            } else {
                                // Otherwise the mark is saved only when at least 300000 ms (1000 *
                                // 60 * 5, five minutes) have passed since the stored time. For
                                // example, if the stored time is 240000 ms ago the mark is left
                                // unchanged; at 300000 ms or more it is overwritten. Nothing in
                                // this method updates the stored time.
                                if ((System.currentTimeMillis() - today_time) >= 1000 * 60 * 5) {
                                    // 记录当前会员标识
                                    PrefShare.getInstance().saveVipMark(vip_mark);
                                }
                            }
                            //存储示例图
                            List<HomePageNewBean.DataDTO.SampleImgItemDTO> sampleImgItem = packageBean.getData().getSampleImgItem();
                            // The sample image list is saved as its own JSON array only when
                            // present; a response without it leaves any earlier saved list in
                            // place.
                            if(sampleImgItem != null){
                                String s = new Gson().toJson(sampleImgItem);
                                PrefShare.getInstance().saveSampleData(s);
                            }

                            return Observable.just(packageBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
                    public void onNext(HomePageNewBean homePageModel) {
                        liveData.setValue(homePageModel);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogPrint.logE(TAG,"-------===" + throwable.getMessage());

                        // HttpState.getStateErr turns the throwable message into the text of the
                        // toast. The application context is used so the toast does not depend on a
                        // screen.
                        String errorMsg = HttpState.getStateErr(throwable.getMessage());
                        ToastMsg.show(BaseApplication.getContext(), errorMsg);

                        // Unlike pullAllPage, a failure here does not fall back to the stored home
                        // data; observers get null even if a stored copy was delivered a moment
                        // earlier.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

    //首页全部数据
    public MutableLiveData<HomePageNewBean> pullAllPage(boolean isShow) {
        final MutableLiveData<HomePageNewBean> liveData = new MutableLiveData<>();

        // Reads the stored copy written by the AllPage request below; it is separate from the home
        // data in pullHomePage even though both requests use the same parameter map.
        String allData = PrefShare.getInstance().getAllData();
        if (!TextUtils.isEmpty(allData) && !isShow) {
            // This parse is outside any try, so an exception from Gson on a malformed stored
            // string reaches the caller of pullAllPage.
            HomePageNewBean allPageBean = new Gson().fromJson(allData, HomePageNewBean.class);
            if (allPageBean != null) {
                if (TextUtils.equals(allPageBean.getResult(),"0")) {
                    liveData.setValue(allPageBean);
                }
            }
        }

        // The AllPage request reuses the parameters built by setHomePageData.
        Map<String, String> hashMap = RequestInfoModel.getInstance(mContext).setHomePageData();

        HttpClient.Builder.getHttpService().AllPage(hashMap).flatMap(new Function<ResponseBody, ObservableSource<HomePageNewBean>>() {
            @Override
            public ObservableSource<HomePageNewBean> apply(ResponseBody responseBody) {
                try {
                    if (responseBody != null){
                        String string = responseBody.string();
                        LogPrint.logD(TAG,"------AllPage====" +string);
                        HomePageNewBean allPageBean = new Gson().fromJson(string, HomePageNewBean.class);
                        if (allPageBean != null){
                            if(allPageBean.getResult().equals("0")){
                                // The stored copy is overwritten only for a result of "0", so a
                                // rejected response keeps the older copy for the onError fallback.
                                PrefShare.getInstance().saveAllData(string);
                                return Observable.just(allPageBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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
                    public void onNext(HomePageNewBean allPageBean) {
                        // With isShow false, the fresh bean is saved but not delivered; observers
                        // keep whatever stored copy was set earlier, or nothing if there was none.
                        // With isShow true, the stored copy was skipped and the fresh bean is
                        // delivered.
                        if (isShow) {
                            liveData.setValue(allPageBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogPrint.logE(TAG,"-------===" + throwable.getMessage());

                        // On failure, the stored copy is delivered whatever isShow was, and
                        // without the result "0" check used above; a parse exception or an empty
                        // store gives null.
                        String allData = PrefShare.getInstance().getAllData();
                        if (!TextUtils.isEmpty(allData)) {
                            try {
                                HomePageNewBean allPageBean = new Gson().fromJson(allData, HomePageNewBean.class);
                                liveData.setValue(allPageBean);
                            } catch (Exception e) {
                                liveData.setValue(null);
                            }
                        } else {
                            liveData.setValue(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return liveData;
    }

    // 订阅页详情
    public MutableLiveData<VipBean> subscribeDetailLoad(String memberLevel,boolean isShow) {
        // memberLevel "1" has its own stored copy (VipContent1); every other level shares
        // VipContent.
        final MutableLiveData<VipBean> liveData = new MutableLiveData<>();

        String content = "";
        String content1 = "";
        // For level "1" the level-1 copy is preferred and the shared copy is used only when it is
        // empty. content1 keeps the level-1 copy alone so onNext can tell which case happened.
        if(TextUtils.equals(memberLevel,"1")){
            content1 = PrefShare.getInstance().getVipContent1();
            if(TextUtils.isEmpty(content1)){
                content = PrefShare.getInstance().getVipContent();
            }else {
                content = content1;
            }
        }else {
            content = PrefShare.getInstance().getVipContent();
        }

        // As in pullHomePage, a stored copy is delivered synchronously only when isShow is false
        // and the copy parses with result "0".
        if (!TextUtils.isEmpty(content) && !isShow) {
            try {
                VipBean vipBean = new Gson().fromJson(content, VipBean.class);
                if (vipBean != null) {
                    if (TextUtils.equals(vipBean.getResult(),"0")) {
                        liveData.setValue(vipBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The request is always sent, and its parameters depend only on memberLevel.
        Map<String, String> hashMap = RequestInfoModel.getInstance(mContext).setSubscribeDetailData(memberLevel);

        // content and content1 are reassigned above, so they are not effectively final and the
        // anonymous Observer below cannot capture them; these copies can be captured.
        String finalContent = content;
        String finalContent1 = content1;
        HttpClient.Builder.getHttpService().SubscribeDetail(hashMap).flatMap(new Function<ResponseBody, ObservableSource<VipBean>>() {
            @Override
            public ObservableSource<VipBean> apply(ResponseBody responseBody) {
                try {
                    if (responseBody != null){
                        String string = responseBody.string();
                        LogPrint.logD(TAG,"-----SubscribeDetail-==" +string);
                        VipBean detailBean = new Gson().fromJson(string, VipBean.class);
                        if (detailBean != null){
                            if(TextUtils.equals(detailBean.getResult(),"0")){
                                // The response is written back to the store that matches
                                // memberLevel, so level "1" fills VipContent1 and never overwrites
                                // the shared copy.
                                if(TextUtils.equals(memberLevel,"1")){
                                    PrefShare.getInstance().saveVipContent1(string);
                                }else {
                                    PrefShare.getInstance().saveVipContent(string);
                                }
                                return Observable.just(detailBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(VipBean detailBean) {
                        // Fresh data is delivered when isShow is true or when no copy of the
                        // matching kind was stored. Example: level "1", VipContent1 empty and
                        // VipContent stored. The shared copy was delivered first, and then, since
                        // finalContent1 is empty, the fresh level-1 bean replaces it.
                        if(TextUtils.equals(memberLevel,"1")){
                            if(TextUtils.isEmpty(finalContent1) || isShow){
                                liveData.setValue(detailBean);
                            }
                        }else {
                            // For other levels with a stored copy and isShow false, the fresh bean
                            // only refreshes the store and observers keep the stored value.
                            if(TextUtils.isEmpty(finalContent) || isShow){
                                liveData.setValue(detailBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogPrint.logE(TAG,"------SearchUserStatus-===" + throwable.getMessage());
                        // Any failure delivers null, even if a stored copy was set before.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

    /**
     * Sends the same request as subscribeDetailLoad without reading any stored copy.
     */
    public MutableLiveData<VipBean> subscribeDetailLoad1(String memberLevel) {
        final MutableLiveData<VipBean> liveData = new MutableLiveData<>();

        Map<String, String> hashMap = RequestInfoModel.getInstance(mContext).setSubscribeDetailData(memberLevel);

        HttpClient.Builder.getHttpService().SubscribeDetail(hashMap).flatMap(new Function<ResponseBody, ObservableSource<VipBean>>() {
            @Override
            public ObservableSource<VipBean> apply(ResponseBody responseBody) {
                try {
                    if (responseBody != null){
                        String string = responseBody.string();
                        LogPrint.logD(TAG,"-----SubscribeDetail-==" +string);
                        VipBean detailBean = new Gson().fromJson(string, VipBean.class);
                        if (detailBean != null){
                            if(TextUtils.equals(detailBean.getResult(),"0")){
                                // Same write-back rule as subscribeDetailLoad: level "1" goes to
                                // VipContent1, everything else goes to VipContent.
                                if(TextUtils.equals(memberLevel,"1")){
                                    PrefShare.getInstance().saveVipContent1(string);
                                }else {
                                    PrefShare.getInstance().saveVipContent(string);
                                }
                                return Observable.just(detailBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VipBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    // The parsed bean is not delivered, so the returned LiveData only ever
                    // receives a value on failure, and that value is null.
                    @Override
                    public void onNext(VipBean detailBean) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogPrint.logE(TAG,"------SearchUserStatus-===" + throwable.getMessage());
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

    //数据打标
    public MutableLiveData<String> setDataBury(String event_type,String target_id,String position_num,String page_id,String page_url,String page_type,String operate_type) {
        // Sends one tracking event; the seven arguments are passed to
        // RequestInfoModel.setDataBuryData in the same order.
        final MutableLiveData<String> liveData = new MutableLiveData<>();

        Map<String, String> hashMap = RequestInfoModel.getInstance(mContext).setDataBuryData(event_type,target_id,position_num,page_id,page_url,page_type,operate_type);

        HttpClient.Builder.getHttpService().DataBury(hashMap).flatMap(new Function<ResponseBody, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(ResponseBody responseBody) {
                try {
                    if (responseBody != null){
                        // The reply text is emitted as-is, with no Gson parse and no result check;
                        // only a null body or a read exception takes the null path to onError.
                        String reply = responseBody.string();
                        LogPrint.logD(TAG,"-----DataBury-==" +reply);
                        return Observable.just(reply);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(String string) {
                        liveData.setValue(string);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failure is only logged; the LiveData is never set, so its observers get
                        // nothing rather than null.
                        LogPrint.logE(TAG,"------SearchUserStatus-===" + throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

    // 用户中心
    public MutableLiveData<UserBean> userCenterLoad() {
        // Loads the user profile; unlike the other loaders, it reads the stored copy only after
        // the network request fails.
        final MutableLiveData<UserBean> liveData = new MutableLiveData<>();

        Map<String, String> hashMap = RequestInfoModel.getInstance(mContext).setUserCenterData();

        HttpClient.Builder.getHttpService().UserCenter(hashMap).flatMap(new Function<ResponseBody, ObservableSource<UserBean>>() {
            @Override
            public ObservableSource<UserBean> apply(ResponseBody responseBody) {
                try {
                    if (responseBody != null){
                        String string = responseBody.string();
                        LogPrint.logD(TAG,"-----UserCenter-==" +string);
                        UserBean userBean = new Gson().fromJson(string, UserBean.class);
                        if (userBean != null){
                            if(TextUtils.equals(userBean.getResult(),"0")){
                                // The raw JSON is stored as user info only for result "0"; the
                                // onError fallback below reads this stored copy.
                                PrefShare.getInstance().saveUserInfo(string);
                                return Observable.just(userBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(UserBean userBean) {
                        liveData.setValue(userBean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogPrint.logE(TAG,"------SearchUserStatus-===" + throwable.getMessage());
                        try {
                            // The fallback delivers the stored user only if it parses and its
                            // result is "0"; otherwise the LiveData stays unset, with no null
                            // sent.
                            String userInfo = PrefShare.getInstance().getUserInfo();
                            if (!TextUtils.isEmpty(userInfo)) {
                                UserBean userBean = new Gson().fromJson(userInfo, UserBean.class);
                                if (userBean != null) {
                                    if (TextUtils.equals(userBean.getResult(),"0")) {
                                        liveData.setValue(userBean);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

}
