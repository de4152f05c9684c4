/*
 * Starts a video generation request for one face image and tracks it in a local database row.
 * GenerateVideo first inserts a pending GenerateVideoInfo row keyed by a millisecond timestamp,
 * saves that key through PrefShare and posts EVENT_113, then sends the request on an IO thread.
 * The parsed GenerateVideoBean is handled on the main thread. An .mp4 URL goes through the app's
 * proxy cache server and may be downloaded by CacheDownload, and the row is updated. The returned
 * LiveData receives the bean, or null on failure. For non-sample input the file at url is deleted
 * once the request ends, so a copy is made first.
 */
package com.torravia.make;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import org.greenrobot.eventbus.EventBus;

import com.torravia.MyApplication;
import com.torravia.video.CacheDownload;
import com.selvenor.base.BaseApplication;
import com.selvenor.base.BaseViewModel;
import com.selvenor.entitys.GenerateVideoBean;
import com.selvenor.event.EventBroadcast;
import com.selvenor.greendao.MySQLManager;
import com.selvenor.greendao.entity.GenerateVideoInfo;
import com.selvenor.http.HttpClient;
import com.selvenor.http.RequestInfoModel;
import com.selvenor.utils.FileUtils;
import com.selvenor.utils.LogPrint;
import com.selvenor.utils.PrefShare;
import com.selvenor.utils.Constants;
import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import okhttp3.ResponseBody;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ProcessingViewModel extends BaseViewModel {
    public String TAG = "ProcessingViewModel";

    public ProcessingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns the LiveData at once, and its value is set later on the main thread. Only videoId,
     * templateId, faceImage, imgInfo, imgId, watermark, faceEnhancement, triggerChannel and
     * videoProxy go to setGenerateVideoData. sample, url, recentImg and videoDisplayUrl only
     * affect the local row.
     */
    public MutableLiveData<GenerateVideoBean> GenerateVideo(boolean sample, String recentImg, String url, String videoId, String templateId,
                                                            String faceImage, String imgInfo, String imgId, String watermark,
                                                            String faceEnhancement, String triggerChannel, String videoProxy,String videoDisplayUrl) {

        GenerateVideoInfo generateVideoInfo = new GenerateVideoInfo();
        // This time is the row's key. Callbacks find the row through this local, so a later
        // request's key stored in PrefShare does not redirect them.
        String saveTime = ""+ System.currentTimeMillis();
        generateVideoInfo.setSaveTime(saveTime);
        // The row starts at "0". Later updateGenerateVideo calls for this saveTime pass "1" after
        // a usable .mp4 result and "2" after a failure.
        generateVideoInfo.setSwapStatus("0");
        generateVideoInfo.setRecentImg(recentImg);
        generateVideoInfo.setVideoId(videoId);
        generateVideoInfo.setTemplateId(templateId);
        generateVideoInfo.setImgInfo(imgInfo);
        generateVideoInfo.setImgId(imgId);
        generateVideoInfo.setWatermark(watermark);
        generateVideoInfo.setFaceEnhancement(faceEnhancement);
        generateVideoInfo.setTriggerChannel(triggerChannel);
        generateVideoInfo.setVideoStatus(videoProxy);
        generateVideoInfo.setVideoDisplayUrl(videoDisplayUrl);
        // For a sample, url is stored as given and isSample becomes "0". Otherwise isSample is "1"
        // and url is treated as a local file path.
        if(sample){
            generateVideoInfo.setImgBase64(url);
            generateVideoInfo.setIsSample("0");
        }else {
            generateVideoInfo.setIsSample("1");
            // The file at url is deleted after the request ends, so the row gets its own copy in
            // the image cache directory. If the copy fails or throws, faceImage is stored instead.
            try {
                String path = FileUtils.getImgCachePath(BaseApplication.getContext()) + "/" + System.currentTimeMillis() + ".jpg";
                boolean copied = FileUtils.copyFile(url,path);
                if(copied){
                    generateVideoInfo.setImgBase64(path);
                }else {
                    generateVideoInfo.setImgBase64(faceImage);
                }
            }catch (Exception e){
                e.printStackTrace();
                generateVideoInfo.setImgBase64(faceImage);
            }
        }
        LogPrint.logE(TAG, "-------imgUrl===" + url);

        // The three steps share one try block. If the insert throws, the key is not saved and
        // EVENT_113 is not posted, but the request below still runs.
        try {
            MySQLManager.getInstance(getApplication()).insertData(generateVideoInfo);
            PrefShare.getInstance().saveTempTime(saveTime);
            EventBus.getDefault().post(new EventBroadcast(Constants.EVENT_113, ""));
        }catch (Exception e){
            e.printStackTrace();
        }
        final MutableLiveData<GenerateVideoBean> liveData = new MutableLiveData<>();

        Map<String,String> params = RequestInfoModel.getInstance(mContext).setGenerateVideoData(videoId, templateId, faceImage, imgInfo, imgId,
                watermark, faceEnhancement, triggerChannel, videoProxy);

        // The mapper runs on the IO thread, and string() reads the body once. Only results "0" and
        // "-1508" are passed on. Any other result, a null body or a parse error returns null,
        // which flatMap rejects with a NullPointerException, so onError runs. observeOn then moves
        // both callbacks to the main thread, where MutableLiveData.setValue must be called.
        HttpClient.Builder.getHttpService().GenerateVideo(params).flatMap(new Function<ResponseBody, ObservableSource<GenerateVideoBean>>() {
            @Override
            public ObservableSource<GenerateVideoBean> apply(ResponseBody responseBody) {
                try {
                    if (responseBody != null) {
                        String body = responseBody.string();
                        LogPrint.logD(TAG, "------GenerateVideo====" + body);
                        GenerateVideoBean videoBean = new Gson().fromJson(body, GenerateVideoBean.class);
                        if (videoBean != null && videoBean.getResult().equals("0")) {
                            return Observable.just(videoBean);
                        } else if (videoBean != null && videoBean.getResult().equals("-1508")) {
                            return Observable.just(videoBean);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<GenerateVideoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(GenerateVideoBean videoBean) {
                String resultUrl = videoBean.getData().getVideoUrl();
                // Only a non-empty URL ending in ".mp4" is cached and marks the row "1". For any
                // other URL the LiveData is set, and the row keeps status "0".
                if (!TextUtils.isEmpty(resultUrl) && resultUrl.endsWith(".mp4")) {
                    String proxyUrl = MyApplication.getProxyCacheServer().getProxyUrl(resultUrl);
                    LogPrint.logD(TAG, "--------url====" + proxyUrl);
                    // A proxy URL starting with "http" is downloaded, and the LiveData is set from
                    // either download callback. Any other proxy URL sets the LiveData right away.
                    if (!TextUtils.isEmpty(proxyUrl) && proxyUrl.startsWith("http")) {
                        CacheDownload.getInstance().startDownload(proxyUrl, new CacheDownload.CacheCallBack() {
                            @Override
                            public void onError() {
                                liveData.setValue(videoBean);
                            }

                            @Override
                            public void onResponse() {
                                liveData.setValue(videoBean);
                                // After the download the proxy server is asked again. A value that
                                // no longer starts with "http" is saved as this row's video URL.
                                String cachedUrl = MyApplication.getProxyCacheServer().getProxyUrl(resultUrl);
                                if(!cachedUrl.startsWith("http")){
                                    MySQLManager.getInstance(getApplication()).updateGenerateVideoUrl(saveTime,cachedUrl);
                                }
                                EventBus.getDefault().post(new EventBroadcast(Constants.EVENT_113, ""));
                            }
                        });
                    }else {
                        liveData.setValue(videoBean);
                    }
                    // This line runs as soon as startDownload returns, not when the download ends.
                    MySQLManager.getInstance(getApplication()).updateGenerateVideo(saveTime,videoBean,"1");
                }else {
                    liveData.setValue(videoBean);
                }
                // For non-sample input the original file at url is removed after the result, and
                // delete errors are ignored.
                try {
                    if(!sample){
                        if(!TextUtils.isEmpty(url)){
                            File file = new File(url);
                            file.delete();
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onError(Throwable e) {
                LogPrint.logE(TAG, "-------===" + e.getMessage());
                // The row is marked "2" with a null bean and the same cleanup runs. The LiveData
                // then receives null, which is how observers see a failed request.
                MySQLManager.getInstance(getApplication()).updateGenerateVideo(saveTime,null,"2");
                try {
                    if(!sample){
                        if(!TextUtils.isEmpty(url)){
                            File file = new File(url);
                            file.delete();
                        }
                    }
                }catch (Exception ee){

                }
                liveData.setValue(null);
            }

            @Override
            public void onComplete() {

            }
        });
        return liveData;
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

}
