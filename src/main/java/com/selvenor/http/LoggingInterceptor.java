/*
 * Logs each request's URL, connection and headers, then the response time, URL, headers and up to
 * 1 MiB of body, and returns the response unchanged.
 */
package com.selvenor.http;

import com.selvenor.utils.LogPrint;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        long startTime = System.nanoTime();

        LogPrint.logE("--------Request------", String.format("发送请求 %s on %s%n%s",
                request.url(), chain.connection(), request.headers()));
        Response response = chain.proceed(request);
        long endTime = System.nanoTime();
        //如果返回大于1M数据，不要这样做
        ResponseBody responseBody = response.peekBody(1024 * 1024);
        // Dividing nanoseconds by 1e6 gives milliseconds, so 2,500,000 ns prints as 2.5ms.
        LogPrint.logE("---Response----", String.format("%.1fms%n%s 接收响应: [%s] %n返回json:【%s】 ",
                (endTime - startTime) / 1e6d, response.request().url(),
                response.headers(), responseBody.string()));
        return response;
    }
}
