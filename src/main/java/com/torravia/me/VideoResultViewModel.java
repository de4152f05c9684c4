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

import o1.h_2;
import o1.i_2;

import okhttp3.ResponseBody;

import p1.a_2;

import q1.b_2;

import w1.e_2;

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
     * Each call returns a new LiveData and starts its own request. A cached copy with result "0"
     * is posted at once. The network result is posted only when there was no cache when this
     * method was called.
     */
    public MutableLiveData<HomePageNewBean> youMayAlsoLike(){
        MutableLiveData<HomePageNewBean> liveData = new MutableLiveData<>();
        String homeData = PrefShare.getInstance().getYouMayAlsoLike();
        if(!TextUtils.isEmpty(homeData)){
            Gson gson = new Gson();
            HomePageNewBean viewpagerBean = gson.fromJson(homeData, HomePageNewBean.class);
            if(viewpagerBean!=null && TextUtils.equals(viewpagerBean.getResult(),"0")){
                liveData.setValue(viewpagerBean);
            }
        }

        Map<String,String> viewpagerMap = RequestInfoModel.getInstance(mContext).setYouMayAlsoLikeData();
        HttpClient.Builder.getHttpService().YouMayAlsoLike(viewpagerMap).b(new r1.b_2<ResponseBody, h_2<HomePageNewBean>>() {
            @Override
            public h_2<HomePageNewBean> apply(@NonNull ResponseBody responseBody) {
                if(responseBody!=null) {
                    try {
                        String response = responseBody.string();
                        LogPrint.logD(TAG,"------YouMayAlsoLike====" + response);
                        Gson gson = new Gson();
                        HomePageNewBean viewpagerBean = gson.fromJson(response, HomePageNewBean.class);
                        // A missing result field throws here, and the catch turns it into the same
                        // null return as a non-"0" result. Only "0" responses overwrite the cache.
                        if (viewpagerBean != null && viewpagerBean.getResult().equals("0")) {
                            PrefShare.getInstance().saveYouMayAlsoLike(response);
                            return new e_2<>(viewpagerBean);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }).f(c2.a_2.b).d(a_2.a())
                .a(new i_2<HomePageNewBean>() {
                    @Override
                    public void onSubscribe(b_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HomePageNewBean templateBean) {
                        // homeData is the cache read at call time, so a fresh response that
                        // replaces the cache appears only on the next call.
                        if(TextUtils.isEmpty(homeData)) {
                            liveData.setValue(templateBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrint.logE(TAG,"-------==="+e.getMessage());
                        // An error posts null even after a cached value was shown.
                        liveData.setValue(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }
}
