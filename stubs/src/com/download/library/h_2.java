// Stand-in for the downloader com.download.library (not served by the registry): the download listener; every method is called on the main thread.
package com.download.library;

import android.net.Uri;

public class h_2 {
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, t result) {
    }

    @o.a
    public void onProgress(String url, long loaded, long length, long usedTime) {
    }

    /** throwable is null and path the file's Uri on success; path is null on failure. */
    public boolean onResult(Throwable throwable, Uri path, String url, t result) {
        return false;
    }
}
