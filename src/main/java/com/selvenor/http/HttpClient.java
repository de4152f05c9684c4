package com.selvenor.http;

import java.util.Map;

import n3.Retrofit;

import okhttp3.ResponseBody;

import q3.FieldMap;
import q3.FormUrlEncoded;
import q3.POST;

import o1.Call;

/**
 * Retrofit service for the backend. Every endpoint is a form-encoded POST that takes a flat map of
 * fields and returns the raw ResponseBody, so each caller parses the reply itself.
 */
public interface HttpClient {
    static class Builder {
        /**
         * Returns null when HttpUtils has no base URL, for example after reset(). Callers must
         * check for null before use.
         */
        public static HttpClient getHttpService() {
            Retrofit.Builder builder = HttpUtils.getInstance().getBuilder();
            if (builder != null) {
                return builder.b().b(HttpClient.class);
            }
            return null;
        }

        /**
         * Uses a fresh builder with an empty URL, separate from the shared one behind
         * getHttpService. The client, interceptors and converter set up in getBuilder are not
         * applied here.
         */
        public static HttpClient getHttpRetrofit() {
            Retrofit.Builder builder = HttpUtils.getInstance().getRetrofit("");
            return builder.b().b(HttpClient.class);

        }


    }


    /**
     * Paths start with "/", so Retrofit resolves them from the host root and drops any path
     * segment in baseUrl. Only the path string reaches the server, so its spelling and case must
     * stay exactly as they are. FieldMap rejects a null map, key or value when the call is built.
     */
    @FormUrlEncoded
    @POST("/api/NewInit/interface")
    Call<ResponseBody> Init(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/DataBury/interface")
    Call<ResponseBody> DataBury(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/DefaultTempBackInfo/interface")
    Call<ResponseBody> DefaultTempBackInfo(@FieldMap Map<String, String> hashMap);


    @FormUrlEncoded
    @POST("/api/GenerateVideo/interface")
    Call<ResponseBody> GenerateVideo(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/QueryVideoResultList/interface")
    Call<ResponseBody>  QueryVideoResultList(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/Feedback/interface")
    Call<ResponseBody>  Feedback(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/AllPage/interface")
    Call<ResponseBody>  AllPage(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/FunctionComment/interface")
    Call<ResponseBody>  functionComment(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/Announcement/interface")
    Call<ResponseBody>  Announcement(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/UserTemplateList/interface")
    Call<ResponseBody>  UserTemplateList(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/HomePage/interface")
    Call<ResponseBody>  HomePage(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/TemplateSubmit/interface")
    Call<ResponseBody>  TemplateSubmit(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/UserCenter/interface")
    Call<ResponseBody>  UserCenter(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/SubscribeDetail/interface")
    Call<ResponseBody> SubscribeDetail(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/CheckOrder/interface")
    Call<ResponseBody> CheckOrder(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/CancleAccount/interface")
    Call<ResponseBody> CancleAccount(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/FirstInsertCustomerMsg/interface")
    Call<ResponseBody> FirstInsertCustomerMsg(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/UploadAfData/interface")
    Call<ResponseBody> UploadAfData(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/GetPushNewsList/interface")
    Call<ResponseBody> GetPushNewsList(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/RemoveRedDots/interface")
    Call<ResponseBody> RemoveRedDots(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/GetCustomerList/interface")
    Call<ResponseBody> GetCustomerList(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/MessageStatus/interface")
    Call<ResponseBody> MessageStatus(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/RemoveCustomerRedDots/interface")
    Call<ResponseBody> RemoveCustomerRedDots(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/DeleteUserTemplate/interface")
    Call<ResponseBody> DeleteUserTemplate(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/TemplateFeedback/interface")
    Call<ResponseBody> TemplateFeedback(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/deleteResultVideo/interface")
    Call<ResponseBody> deleteResultVideo(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/GetOrderCode/interface")
    Call<ResponseBody> GetOrderCode(@FieldMap Map<String, String> hashMap);

    @FormUrlEncoded
    @POST("/api/ProductDetailInfo/interface")
    Call<ResponseBody> ProductDetailInfo(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/UserInfoSubmit/interface")
    Call<ResponseBody> UserInfoSubmit(@FieldMap Map<String, String> hashMap);
    @FormUrlEncoded
    @POST("/api/YouMayAlsoLike/interface")
    Call<ResponseBody> YouMayAlsoLike(@FieldMap Map<String, String> hashMap);
}
