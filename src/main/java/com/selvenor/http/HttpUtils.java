/*
 * Lazily created singleton holding the HTTP setup: a static base URL and a static shared
 * Retrofit.Builder. getBuilder configures that builder once, with a cached OkHttp client, a Gson
 * converter and an RxJava 2 adapter. reset clears the URL, the client and the builder, so
 * getBuilder returns null until baseUrl is assigned again.
 */
package com.selvenor.http;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {
    private static HttpUtils instance;

    /**
     * The outer check skips locking once the instance exists; the inner check repeats the test
     * under the class lock so that racing first callers do not each create an instance.
     */
    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }

    // Adds JSON Content-Type and Accept headers to every request
    public Interceptor REWRITE_HEADER_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // addHeader appends, so a header of the same name already on the request stays
            // alongside the added one.
            Request request = chain.request()
                    .newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .build();
            return chain.proceed(request);
        }
    };
    public static String baseUrl = "https://api.example";
    public static Retrofit.Builder builder = null;

    public Retrofit.Builder getBuilder() {
        if (builder == null) {
            builder = new Retrofit.Builder();
        }
        if (baseUrl != null) {
            builder.baseUrl(baseUrl);
            // Client and factories are added once; later calls only update the base URL.
            if (!builder.callAdapterFactories().isEmpty()) return builder;
            builder.client(getOkClient());
            builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            return builder;
        }
        // A null baseUrl discards the shared builder, so the next call made with a URL starts a
        // new builder and configures it again.
        builder = null;
        return null;
    }

    public OkHttpClient mClient = null;

    /**
     * Only the first call, or the first call after reset, caches its client. Every later call
     * builds a fresh, identically configured client, and getBuilder calls this method only while
     * it configures the builder.
     */
    public OkHttpClient getOkClient() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .addInterceptor(REWRITE_HEADER_CONTROL_INTERCEPTOR)
                    .addNetworkInterceptor(new LoggingInterceptor())
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .build();
            return mClient;
        } else {
            return new OkHttpClient.Builder()
                    .addInterceptor(REWRITE_HEADER_CONTROL_INTERCEPTOR)
                    .addNetworkInterceptor(new LoggingInterceptor())
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .build();
        }

    }

    public Retrofit.Builder getRetrofit(String url) {
        // This local builder shadows the static field, so the shared builder is left untouched.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(url);
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return builder;
    }

    public void reset() {
        baseUrl = null;
        mClient = null;
        builder = null;
    }
}
