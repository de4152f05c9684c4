// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache), which no registry
// serves: a loopback HTTP proxy that streams a video to its reader while saving it in the cache
// directory; once the whole file is saved, getProxyUrl hands back the cached file.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {

    private static final String TAG = "HttpProxyCacheServer";
    private static final String PROXY_HOST = "127.0.0.1";
    private static final int BUFFER = 8 * 1024;

    private final File cacheRoot;
    private final Md5FileNameGenerator fileNameGenerator = new Md5FileNameGenerator();
    private final ExecutorService requests = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "video-cache-request");
        thread.setDaemon(true);
        return thread;
    });
    /** Null when the proxy could not start; URLs are then handed back as they are. */
    private ServerSocket serverSocket;

    public HttpProxyCacheServer(Context context) {
        cacheRoot = StorageUtils.getIndividualCacheDirectory(context);
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(PROXY_HOST));
            Thread acceptor = new Thread(this::acceptLoop, "video-cache-proxy");
            acceptor.setDaemon(true);
            acceptor.start();
        } catch (IOException e) {
            Log.w(TAG, "proxy not started", e);
            serverSocket = null;
        }
    }

    /** file:// of the cached video, else the proxy address that caches it while it is read. */
    public String getProxyUrl(String url) {
        File cached = getCacheFile(url);
        if (cached.exists()) {
            // Touching the file matches the library's least-recently-used bookkeeping, but this
            // stub never evicts anything, whereas the library's Context constructor caps the cache
            // at 512 MB.
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        if (serverSocket == null) {
            return url;
        }
        try {
            return "http://" + PROXY_HOST + ":" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    private File getCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                requests.execute(() -> serve(socket));
            } catch (IOException e) {
                Log.w(TAG, "accept failed", e);
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket client = socket) {
            InputStream in = client.getInputStream();
            String requestLine = readLine(in);
            long offset = 0;
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                String lower = line.toLowerCase(Locale.US);
                if (lower.startsWith("range:") && lower.contains("bytes=")) {
                    String from = lower.substring(lower.indexOf("bytes=") + 6).split("-")[0].trim();
                    offset = from.isEmpty() ? 0 : Long.parseLong(from);
                }
            }
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            OutputStream out = new BufferedOutputStream(client.getOutputStream());
            if (parts.length < 2 || parts[1].length() < 2) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            } else {
                String url = URLDecoder.decode(parts[1].substring(1), "UTF-8");
                File cached = getCacheFile(url);
                if (cached.exists()) {
                    serveFile(cached, offset, out);
                } else {
                    serveOrigin(url, offset, cached, out);
                }
            }
            out.flush();
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "request ended: " + e);
        }
    }

    private void serveFile(File file, long offset, OutputStream out) throws IOException {
        long length = file.length();
        offset = Math.min(offset, length);
        writeHeaders(out, offset > 0 ? 206 : 200, offset, length, mimeOf(file.getName()));
        try (InputStream in = new FileInputStream(file)) {
            long skipped = 0;
            while (skipped < offset) {
                skipped += in.skip(offset - skipped);
            }
            byte[] buffer = new byte[BUFFER];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * Passes the origin's reply on. A read from the start is also written to a temporary file that
     * becomes the cache file when complete; the last chunk is held back until then, so a reader
     * that reaches the end finds the video cached.
     */
    private void serveOrigin(String url, long offset, File target, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        File temp = null;
        try {
            int code = connection.getResponseCode();
            if (code >= 400) {
                out.write(("HTTP/1.1 " + code + " Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            long start = code == 206 ? offset : 0;
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : start + length;
            String mime = connection.getContentType() != null ? connection.getContentType() : mimeOf(target.getName());
            writeHeaders(out, start > 0 ? 206 : 200, start, total, mime);
            temp = start == 0 ? File.createTempFile(target.getName(), ".download", cacheRoot) : null;
            long written = 0;
            byte[] buffer = new byte[BUFFER];
            byte[] held = new byte[BUFFER];
            int heldLength = 0;
            try (InputStream in = connection.getInputStream();
                 OutputStream file = temp != null ? new FileOutputStream(temp) : null) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (heldLength > 0) {
                        out.write(held, 0, heldLength);
                    }
                    if (temp != null) {
                        file.write(buffer, 0, n);
                    }
                    byte[] swap = held;
                    held = buffer;
                    buffer = swap;
                    heldLength = n;
                    written += n;
                }
            }
            if (temp != null && (length < 0 || written == length) && temp.renameTo(target)) {
                temp = null;
            }
            if (heldLength > 0) {
                out.write(held, 0, heldLength);
            }
        } finally {
            // An unfinished download is deleted here, so the next request starts over from the
            // origin; the library keeps its partial .download file and resumes from it.
            if (temp != null) {
                temp.delete();
            }
            connection.disconnect();
        }
    }

    private static void writeHeaders(OutputStream out, int code, long offset, long total, String mime) throws IOException {
        StringBuilder headers = new StringBuilder();
        headers.append(code == 206 ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
        headers.append("Accept-Ranges: bytes\r\n");
        if (total >= 0) {
            headers.append("Content-Length: ").append(total - offset).append("\r\n");
            if (code == 206) {
                headers.append("Content-Range: bytes ").append(offset).append('-').append(total - 1).append('/').append(total).append("\r\n");
            }
        }
        headers.append("Content-Type: ").append(mime).append("\r\n");
        headers.append("Connection: close\r\n\r\n");
        out.write(headers.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String mimeOf(String name) {
        String lower = name.toLowerCase(Locale.US);
        if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return c == -1 && line.length() == 0 ? null : line.toString();
    }
}
