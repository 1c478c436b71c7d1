// Stand-in for the downloader com.download.library (not served by the registry): one download task; g(listener) downloads the url over HTTP into the app's Download folder on a background thread.
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class w extends t {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int retries;
    private long timeoutMillis;
    // Options the callers set whose meaning their calls do not show: kept, not used.
    private boolean optionK;
    private boolean optionB;
    private boolean optionT;

    w(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public w k() {
        optionK = true;
        return this;
    }

    public w b() {
        optionB = true;
        return this;
    }

    public w t(boolean value) {
        optionT = value;
        return this;
    }

    /** A request header; an empty name adds none. */
    public w a(String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            headers.put(name, value);
        }
        return this;
    }

    /** How many times a failed download is tried again. */
    public w z(int retries) {
        this.retries = retries;
        return this;
    }

    /** Connect and read timeout, in milliseconds. */
    public w l(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        return this;
    }

    /** Starts the download. */
    public void g(final h_2 listener) {
        final w task = this;
        new Thread(() -> {
            main.post(() -> listener.onStart(url, userAgent, contentDisposition, mimetype, contentLength, task));
            IOException error = null;
            for (int attempt = 0; attempt <= retries; attempt++) {
                try {
                    fetch(listener);
                    error = null;
                    break;
                } catch (IOException e) {
                    error = e;
                }
            }
            final IOException failure = error;
            main.post(() -> listener.onResult(failure, failure == null ? Uri.fromFile(file) : null, url, task));
        }, "download").start();
    }

    private void fetch(final h_2 listener) throws IOException {
        final long started = SystemClock.elapsedRealtime();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (timeoutMillis > 0) {
                connection.setConnectTimeout((int) timeoutMillis);
                connection.setReadTimeout((int) timeoutMillis);
            }
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            String disposition = contentDisposition != null ? contentDisposition : connection.getHeaderField("Content-Disposition");
            String type = mimetype != null ? mimetype : connection.getContentType();
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = new File(context.getFilesDir(), "download");
            }
            dir.mkdirs();
            final File out = new File(dir, URLUtil.guessFileName(url, disposition, type));
            final long length = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[16384];
                long loaded = 0;
                long reported = 0;
                int n;
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                    loaded += n;
                    if (loaded - reported >= 65536) {
                        reported = loaded;
                        final long done = loaded;
                        main.post(() -> listener.onProgress(url, done, length, SystemClock.elapsedRealtime() - started));
                    }
                }
            }
            file = out;
        } finally {
            connection.disconnect();
        }
    }
}
