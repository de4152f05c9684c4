package com.torravia.video;

import android.os.Handler;
import android.os.Looper;

import com.torravia.MyApplication;
import com.selvenor.utils.LogPrint;
import com.danikula.videocache.HttpProxyCacheServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a video through the video-cache proxy so that it is cached whole: afterwards
 * getProxyUrl gives its file:// address. Takes an origin URL or a proxy URL; the callback runs
 * on the main thread.
 */
public class CacheDownload {

    public String TAG = "CacheDownload";
    private static final String PROXY_PREFIX = "http://127.0.0.1";
    private static CacheDownload instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized CacheDownload getInstance() {
        if (instance == null) {
            instance = new CacheDownload();
        }
        return instance;
    }

    public void startDownload(String url, CacheCallBack callBack) {
        HttpProxyCacheServer server = MyApplication.getProxyCacheServer();
        if (url == null || server == null) {
            handler.post(callBack::onError);
            return;
        }
        // A proxy address carries its origin URL encoded in its path; anything else is an origin.
        String proxyUrl = url.startsWith(PROXY_PREFIX) && url.contains("%3A%2F%2F") ? url : server.getProxyUrl(url);
        if (!proxyUrl.startsWith("http")) {
            // already cached
            handler.post(callBack::onResponse);
            return;
        }
        executor.execute(() -> {
            boolean done = readToEnd(proxyUrl);
            handler.post(done ? callBack::onResponse : callBack::onError);
        });
    }

    /** Reads the whole reply, which makes the proxy keep the complete file. */
    private boolean readToEnd(String proxyUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(proxyUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() >= 400) {
                return false;
            }
            byte[] buffer = new byte[8 * 1024];
            try (InputStream in = connection.getInputStream()) {
                while (in.read(buffer) != -1) {
                    // the proxy saves what passes through
                }
            }
            return true;
        } catch (Exception e) {
            LogPrint.logE(TAG, "------download failed: " + e.getMessage());
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public interface CacheCallBack {
        void onError();

        void onResponse();
    }
}
