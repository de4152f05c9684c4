package com.selvenor.http;

import com.selvenor.utils.LogPrint;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Application interceptor of the upload client: repeats a request that failed with an
 * IOException up to maxRetry times, and gives up with "Canceled" once the upload was cancelled.
 */
public class MyOkHttpRetryInterceptor implements Interceptor {
    // Set by RequestInfoModel.cancelUpload(), cleared before each upload
    public static volatile boolean cancel_request = false;

    private final int maxRetry;

    public MyOkHttpRetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retry = 0;
        while (true) {
            if (cancel_request) {
                throw new IOException("Canceled");
            }
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                if (cancel_request || chain.call().isCanceled()) {
                    throw new IOException("Canceled");
                }
                if (++retry > maxRetry) {
                    throw e;
                }
                LogPrint.logE("MyOkHttpRetryInterceptor", "retry " + retry + ": " + e.getMessage());
            }
        }
    }
}
