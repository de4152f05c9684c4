/*
 * Assembles the form maps sent with backend requests and runs three multipart uploads over a
 * client of its own. Each public map builder delegates to fields(), which adds the caller's
 * key/value pairs on top of the shared device, user and build entries. The uploads start from
 * form(), which copies those shared entries into a multipart form. They then add their own parts
 * and go through upload(), which moves the target onto the API base URL and builds the retrying
 * client on first use. UploadTemplate also wraps its body in ProgressBody and keeps its call in
 * templateCall, so cancelUpload() can cancel it and set the interceptor's cancel flag.
 */
package com.selvenor.http;

import android.content.Context;
import android.text.TextUtils;

import com.selvenor.event.EventBroadcast;
import com.selvenor.utils.Constants;
import com.selvenor.utils.PrefShare;
import com.torravia.BuildConfig;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * Builds the form fields of every backend request and runs the three multipart uploads.
 * Maps never hold null: a missing value is sent as "".
 */
public class RequestInfoModel {
    /**
     * Single process-wide instance, created lazily by getInstance().
     */
    private static RequestInfoModel instance;

    private final Context mContext;
    private OkHttpClient uploadClient;
    /**
     * The latest template upload. It is volatile so that cancelUpload() on another thread sees the
     * call that UploadTemplate stored.
     */
    private volatile Call templateCall;

    private RequestInfoModel(Context context) {
        // Keeps the application context only, so the long-lived singleton holds no activity.
        mContext = context.getApplicationContext();
    }

    public static RequestInfoModel getInstance(Context context) {
        // The first check skips the lock once the instance exists. The second check, under the
        // lock, stops two threads that both saw null from creating two instances. Once the
        // instance exists, the context passed in is ignored.
        if (instance == null) {
            synchronized (RequestInfoModel.class) {
                if (instance == null) {
                    instance = new RequestInfoModel(context);
                }
            }
        }
        return instance;
    }

    // Fields every request carries: the device, the user and the app build
    private Map<String, String> fields(String... pairs) {
        // A new map is built on every call, so changes to PrefShare show up in the next request.
        PrefShare pref = PrefShare.getInstance();
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", pref.getDevId());
        map.put("userId", pref.getUserId());
        map.put("campaign", pref.getCampaign());
        map.put("packageName", mContext.getPackageName());
        map.put("version", BuildConfig.VERSION_NAME);
        map.put("versionCode", String.valueOf(BuildConfig.VERSION_CODE));
        map.put("language", Locale.getDefault().getLanguage());
        map.put("platform", "android");
        // Pairs are read as key, value, key, value and put after the shared entries, so a pair
        // whose key is shared (such as "userId") overrides that entry. A trailing key with no
        // value is dropped. Example: ("stars", "5", "comment", null) adds stars=5 and
        // comment=null, and the next loop turns that null into "".
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        // setValue on a HashMap entry replaces the value in place without changing the map's
        // structure, so it is allowed during this iteration.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() == null) {
                entry.setValue("");
            }
        }
        return map;
    }

    /**
     * Returns only the shared entries; several builders below do the same under other names for
     * their endpoints.
     */
    public Map<String, String> Init() {
        return fields();
    }

    public Map<String, String> setDataBuryData(String eventType, String targetId, String positionNum, String pageId,
                                               String pageUrl, String pageType, String operateType) {
        return fields("eventType", eventType, "targetId", targetId, "positionNum", positionNum, "pageId", pageId,
                "pageUrl", pageUrl, "pageType", pageType, "operateType", operateType);
    }

    public Map<String, String> getDefaultTempBackInfoModel() {
        return fields();
    }

    /**
     * faceImage is the Base64 face photo (ProcessingActivity passes it in this place).
     */
    public Map<String, String> setGenerateVideoData(String videoId, String templateId, String faceImage, String imgInfo,
                                                    String imgId, String watermark, String faceEnhancement,
                                                    String triggerChannel, String videoProxy) {
        // faceImage is sent as an ordinary form field, so the whole Base64 string sits in the
        // request map.
        return fields("videoId", videoId, "templateId", templateId, "faceImage", faceImage, "imgInfo", imgInfo,
                "imgId", imgId, "watermark", watermark, "faceEnhancement", faceEnhancement,
                "triggerChannel", triggerChannel, "videoProxy", videoProxy);
    }

    public Map<String, String> setQueryVideoResultListData() {
        return fields();
    }

    public Map<String, String> setFeedbackData(String content, String contact) {
        return fields("content", content, "contact", contact);
    }

    // HomePage and AllPage
    public Map<String, String> setHomePageData() {
        return fields();
    }

    public Map<String, String> FunctionCommentModel(String stars, String comment) {
        return fields("stars", stars, "comment", comment);
    }

    public Map<String, String> getAnnouncementModel(String placeKind, String interfaceType) {
        return fields("placeKind", placeKind, "interfaceType", interfaceType);
    }

    public Map<String, String> getUserTemplateListModel(String pageNo, String pageSize) {
        return fields("pageNo", pageNo, "pageSize", pageSize);
    }

    // Callers pass the uploaded file's URL, the title and the user's mail box
    public Map<String, String> getTemplateSubmitModel(String templateUrl, String title, String mailBox) {
        return fields("templateUrl", templateUrl, "title", title, "mailBox", mailBox);
    }

    public Map<String, String> setUserCenterData() {
        return fields();
    }

    public Map<String, String> setSubscribeDetailData(String memberLevel) {
        return fields("memberLevel", memberLevel);
    }

    public Map<String, String> setCheckOrderData(String orderCode, String productId, String transactionId, String purchaseToken) {
        return fields("orderCode", orderCode, "productId", productId, "transactionId", transactionId,
                "purchaseToken", purchaseToken);
    }

    public Map<String, String> setCancelAccountData() {
        return fields();
    }

    public Map<String, String> getFirstInsertCustomerMsgModel() {
        return fields();
    }

    public Map<String, String> setUploadAfData(String afData) {
        return fields("afData", afData);
    }

    public Map<String, String> getPushNewsListModel(String pageIndex, String pageSize) {
        return fields("pageIndex", pageIndex, "pageSize", pageSize);
    }

    public Map<String, String> getCustomerListModel(String pageIndex, String pageSize) {
        return fields("pageIndex", pageIndex, "pageSize", pageSize);
    }

    public Map<String, String> getMessageStatusModel() {
        return fields();
    }

    // RemoveRedDots and RemoveCustomerRedDots
    public Map<String, String> getRemoveCustomerRedDotsModel() {
        return fields();
    }

    // Callers pass the template's order code
    public Map<String, String> getDeleteUserTemplateModel(String orderCode) {
        return fields("orderCode", orderCode);
    }

    public Map<String, String> getTemplateFeedbackModel(String templateId, String cause, String content, String mailBox) {
        return fields("templateId", templateId, "cause", cause, "content", content, "mailBox", mailBox);
    }

    public Map<String, String> setOrderCodeailData(String productId) {
        return fields("productId", productId);
    }

    public Map<String, String> setProductDetailInfoData(String templateId, String videoId, String guideType, String campaignSelect) {
        return fields("templateId", templateId, "videoId", videoId, "guideType", guideType, "campaignSelect", campaignSelect);
    }

    // Callers pass the avatar URL, the name and the mail box
    public Map<String, String> setUserInfoSubmitData(String imgUrl, String name, String mailBox) {
        return fields("imgUrl", imgUrl, "name", name, "mailBox", mailBox);
    }

    public Map<String, String> setYouMayAlsoLikeData() {
        return fields();
    }

    /**
     * Reply: HeadBean, templateUrl = the stored avatar.
     */
    public void UploadAvatar(String filePath, Callback callback) {
        // The form carries all shared entries, then the file part named after the last segment of
        // the path. It is always declared image/jpeg, whatever the file holds.
        MultipartBody body = form()
                .addFormDataPart("file", new File(filePath).getName(), fileBody(filePath, "image/jpeg"))
                .build();
        // The callback runs on OkHttp's dispatcher thread and gets either the response or an
        // IOException, after the interceptor's retries are used up.
        upload(Constants.head_Url, body).enqueue(callback);
    }

    /**
     * videoFlag "1" mp4, "2" image, "3" gif. Posts EventBroadcast(118, total, current) while the
     * body is written. Reply: HeadBean, templateUrl = the stored file.
     */
    public void UploadTemplate(String filePath, String videoFlag, String suffix, Callback callback) {
        // Any videoFlag other than "1" or "3", including "2" and null, is sent as image/jpeg.
        String type = "1".equals(videoFlag) ? "video/mp4" : "3".equals(videoFlag) ? "image/gif" : "image/jpeg";
        MultipartBody body = form()
                .addFormDataPart("videoFlag", videoFlag == null ? "" : videoFlag)
                .addFormDataPart("suffix", suffix == null ? "" : suffix)
                .addFormDataPart("file", new File(filePath).getName(), fileBody(filePath, type))
                .build();
        // The wrapper counts the whole multipart body, so the numbers include form fields and
        // boundaries as well as the file bytes.
        RequestBody progressBody = new ProgressBody(body, new UploadProgressListener() {
            @Override
            public void onProgress(long currentLength, long fileLength) {
                // Posted on the thread that writes the request body, not on the main thread.
                EventBus.getDefault().post(new EventBroadcast(Constants.EVENT_118, fileLength, currentLength));
            }
        });
        Call call = upload(Constants.template, progressBody);
        // Stored before enqueue, so a cancelUpload() right after this method returns finds the
        // call. The avatar and text uploads are not stored here and are reached only through the
        // interceptor flag.
        templateCall = call;
        call.enqueue(callback);
    }

    /**
     * A support message: text, and an image when filePath is set; customMark "0" text, "1" image.
     * Reply: TemplateBackBean.
     */
    public void UploadText(String content, String filePath, String customMark, Callback callback) {
        MultipartBody.Builder body = form()
                .addFormDataPart("content", content == null ? "" : content)
                .addFormDataPart("customMark", customMark == null ? "" : customMark);
        // TextUtils.isEmpty treats null and "" alike; either one sends a text-only form.
        if (!TextUtils.isEmpty(filePath)) {
            body.addFormDataPart("file", new File(filePath).getName(), fileBody(filePath, "image/jpeg"));
        }
        upload(Constants.userNews, body.build()).enqueue(callback);
    }

    // OkHttp reports the cancelled call to its callback as IOException("Canceled")
    public void cancelUpload() {
        // The static flag stops the interceptor before its next attempt and turns a failed attempt
        // into IOException("Canceled"), which HttpState shows as "Canceled".
        MyOkHttpRetryInterceptor.cancel_request = true;
        // Reads the volatile field once, so the null check and cancel() act on the same call.
        Call call = templateCall;
        if (call != null) {
            call.cancel();
        }
    }

    private MultipartBody.Builder form() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The shared map never holds null values, which addFormDataPart needs.
        for (Map.Entry<String, String> entry : fields().entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    private static RequestBody fileBody(String filePath, String type) {
        // The file is read when the body is written, not here. A missing path therefore fails at
        // send time as an IOException.
        return RequestBody.create(MediaType.parse(type), new File(filePath));
    }

    // The upload hosts in Constants follow the API's base URL: only their paths are kept
    private Call upload(String constantUrl, RequestBody body) {
        // Resolving an absolute path keeps only the scheme, host and port of the base. For
        // example, a constant whose path is /up/head ends up on the base URL's host at /up/head.
        // HttpUrl.get throws IllegalArgumentException if either string is not a valid http(s) URL.
        String url = HttpUrl.get(HttpUtils.baseUrl).resolve(HttpUrl.get(constantUrl).encodedPath()).toString();
        // Built once on first use. The timeouts apply to each attempt. With maxRetry 2 the
        // interceptor makes up to three attempts: failures with retry at 1 and 2 try again, and a
        // failure with retry at 3 is rethrown.
        if (uploadClient == null) {
            uploadClient = new OkHttpClient.Builder()
                    .addInterceptor(new MyOkHttpRetryInterceptor(2))
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .build();
        }
        return uploadClient.newCall(new Request.Builder().url(url).post(body).build());
    }

    /**
     * Hands the wrapped body on and reports the bytes written so far, each time the percentage
     * changes, the last time with current == total.
     */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final UploadProgressListener listener;

        ProgressBody(RequestBody body, UploadProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // total is -1 when the length is unknown; then the total > 0 test fails and no
            // progress is reported.
            final long total = contentLength();
            // A new counting sink is made on every writeTo, so if the body is written again on a
            // retry, the count starts over from 0.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long current;
                long percent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    current += byteCount;
                    // Reports only when the whole percentage changes. percent starts at -1, so the
                    // first chunk always reports. Example: with total 1000, a first 8-byte chunk
                    // gives 0% and is reported, and a second one gives 16 bytes, 1%, and is
                    // reported again.
                    if (total > 0 && current * 100 / total != percent) {
                        percent = current * 100 / total;
                        listener.onProgress(current, total);
                    }
                }
            });
            body.writeTo(counting);
            // Flushing pushes the last buffered bytes through the counting sink, so the final
            // report with current == total comes before writeTo returns.
            counting.flush();
        }
    }
}
