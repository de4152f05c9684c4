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

import o1.e_2;
import o1.h_2;
import o1.i_2;

import okhttp3.ResponseBody;

import p1.a_2;

import q1.b_2;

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

    public MutableLiveData<String> functionComment(String rateInt, String idea) {
        MutableLiveData<String> liveData = new MutableLiveData<>();
        Map<String, String> fun = RequestInfoModel.getInstance(mContext).FunctionCommentModel(rateInt, idea);
        HttpClient.Builder.getHttpService().functionComment(fun)
                .b(new r1.b_2<ResponseBody, h_2<String>>() {
                    @Override
                    public h_2<String> apply(ResponseBody responseBody) {
                        String data = null;
                        if (responseBody != null) {
                            try {
                                data = responseBody.string();
                                LogPrint.logD(TAG, "------responseBody====" + data);
                                return e_2.c(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                })
                .f(c2.a_2.b)
                .d(a_2.a())
                .a(new i_2<String>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(String empty) {
                        liveData.setValue(empty);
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

    public MutableLiveData<AnnouncementBean> getAnnouncement(String placeKind, String interfaceType) {
        MutableLiveData<AnnouncementBean> liveData = new MutableLiveData<>();
        Map<String, String> getAnnouncement = RequestInfoModel.getInstance(mContext).getAnnouncementModel(placeKind, interfaceType);
        HttpClient.Builder.getHttpService().Announcement(getAnnouncement)
                .b(new r1.b_2<ResponseBody, h_2<AnnouncementBean>>() {
                    @Override
                    public h_2<AnnouncementBean> apply(ResponseBody responseBody) {
                        String data = null;
                        AnnouncementBean entity = null;
                        if (responseBody != null) {
                            try {
                                data = responseBody.string();
                                LogPrint.logD(TAG, "------Announcement====" + data);
                                entity = new Gson().fromJson(data, AnnouncementBean.class);
                                if (entity != null) {
                                    return new w1.e_2<>(entity);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                })
                .f(c2.a_2.b)
                .d(a_2.a())
                .a(new i_2<AnnouncementBean>() {
                    @Override
                    public void onSubscribe(b_2 d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(AnnouncementBean entity) {
                        liveData.setValue(entity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogPrint.logE(TAG, "------err-===" + t.getMessage());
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
