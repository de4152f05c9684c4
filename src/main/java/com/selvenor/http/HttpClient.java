/*
 * Retrofit service contract in which every endpoint method sends a form-urlencoded POST to a fixed
 * path, passes the given string map as the form fields and returns an RxJava 2 Observable of the
 * raw ResponseBody, leaving response parsing to the subscriber. The nested Builder turns the
 * interface into a live proxy, either from the shared configured builder in HttpUtils or from a
 * minimal fresh builder on the same base URL. Retrofit Observables are cold, so no request goes
 * over the network until something subscribes.
 */
package com.selvenor.http;

import java.util.Map;

import retrofit2.Retrofit;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface HttpClient {
    static class Builder {
        /**
         * Builds a new Retrofit and proxy on each call from the shared builder, so all these
         * proxies share its OkHttp client. It returns null whenever getBuilder does, which happens
         * once HttpUtils.baseUrl is null, for example after reset, so callers must check the
         * result.
         */
        public static HttpClient getHttpService() {
            Retrofit.Builder builder = HttpUtils.getInstance().getBuilder();
            if (builder != null) {
                return builder.build().create(HttpClient.class);
            }
            return null;
        }

        /**
         * Uses a fresh builder on the shared base URL, separate from the shared one behind
         * getHttpService. The client, interceptors and converter set up in getBuilder are not
         * applied here.
         */
        public static HttpClient getHttpRetrofit() {
            // Reads HttpUtils.baseUrl at call time, so a proxy built here keeps the URL that was
            // current then, even if baseUrl changes later.
            Retrofit.Builder builder = HttpUtils.getInstance().getRetrofit(HttpUtils.baseUrl);
            // Without a converter factory, Retrofit's built-in converters still handle
            // ResponseBody return types and String form fields, which are the only types this
            // interface uses.
            return builder.build().create(HttpClient.class);

        }


    }


    @FormUrlEncoded
    @POST("/api/NewInit/interface")
    Observable<ResponseBody> Init(@FieldMap Map<String, String> hashMap);

    /**
     * Each map entry becomes one URL-encoded form field, in the map's iteration order. Retrofit
     * rejects a null map, a null key or a null value when it builds the request.
     */
    @FormUrlEncoded
    @POST("/api/DataBury/interface")
    Observable<ResponseBody> DataBury(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/DefaultTempBackInfo/interface")
    Observable<ResponseBody> DefaultTempBackInfo(@FieldMap Map<String, String> hashMap);


    @FormUrlEncoded
    @POST("/api/GenerateVideo/interface")
    Observable<ResponseBody> GenerateVideo(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/QueryVideoResultList/interface")
    Observable<ResponseBody>  QueryVideoResultList(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/Feedback/interface")
    Observable<ResponseBody>  Feedback(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/AllPage/interface")
    Observable<ResponseBody>  AllPage(@FieldMap Map<String, String> hashMap);
    /**
     * Only the annotation string decides the URL, so this method's lower-case name does not affect
     * the request. Renaming a method is harmless, but editing a path string changes which server
     * endpoint is hit.
     */
    @FormUrlEncoded
    @POST("/api/FunctionComment/interface")
    Observable<ResponseBody>  functionComment(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/Announcement/interface")
    Observable<ResponseBody>  Announcement(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/UserTemplateList/interface")
    Observable<ResponseBody>  UserTemplateList(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/HomePage/interface")
    Observable<ResponseBody>  HomePage(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/TemplateSubmit/interface")
    Observable<ResponseBody>  TemplateSubmit(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/UserCenter/interface")
    Observable<ResponseBody>  UserCenter(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/SubscribeDetail/interface")
    Observable<ResponseBody> SubscribeDetail(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/CheckOrder/interface")
    Observable<ResponseBody> CheckOrder(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/CancleAccount/interface")
    Observable<ResponseBody> CancleAccount(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/FirstInsertCustomerMsg/interface")
    Observable<ResponseBody> FirstInsertCustomerMsg(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/UploadAfData/interface")
    Observable<ResponseBody> UploadAfData(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/GetPushNewsList/interface")
    Observable<ResponseBody> GetPushNewsList(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/RemoveRedDots/interface")
    Observable<ResponseBody> RemoveRedDots(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/GetCustomerList/interface")
    Observable<ResponseBody> GetCustomerList(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/MessageStatus/interface")
    Observable<ResponseBody> MessageStatus(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/RemoveCustomerRedDots/interface")
    Observable<ResponseBody> RemoveCustomerRedDots(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/DeleteUserTemplate/interface")
    Observable<ResponseBody> DeleteUserTemplate(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/TemplateFeedback/interface")
    Observable<ResponseBody> TemplateFeedback(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/deleteResultVideo/interface")
    Observable<ResponseBody> deleteResultVideo(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/GetOrderCode/interface")
    Observable<ResponseBody> GetOrderCode(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/ProductDetailInfo/interface")
    Observable<ResponseBody> ProductDetailInfo(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/UserInfoSubmit/interface")
    Observable<ResponseBody> UserInfoSubmit(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/YouMayAlsoLike/interface")
    Observable<ResponseBody> YouMayAlsoLike(@FieldMap Map<String, String> hashMap);
}
