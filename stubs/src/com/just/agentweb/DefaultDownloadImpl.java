// Stand-in for AgentWeb (not served by the registry): the web view's download listener; a download the interceptor lets through becomes a com.download.library task.
package com.just.agentweb;

import android.app.Activity;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import com.download.library.f_2;
import com.download.library.h_2;
import com.download.library.w;

public class DefaultDownloadImpl implements DownloadListener {
    private final Activity activity;
    private final WebView webView;
    private final PermissionInterceptor permissionInterceptor;

    public DefaultDownloadImpl(Activity activity, WebView webView, PermissionInterceptor permissionInterceptor) {
        this.activity = activity;
        this.webView = webView;
        this.permissionInterceptor = permissionInterceptor;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The file goes to the app's own folder, which needs no permission.
        if (permissionInterceptor != null && permissionInterceptor.intercept(url, new String[0], "download")) {
            return;
        }
        w task = createResourceRequest(url);
        task.userAgent = userAgent;
        task.contentDisposition = contentDisposition;
        task.mimetype = mimetype;
        task.contentLength = contentLength;
        taskEnqueue(task);
    }

    protected w createResourceRequest(String url) {
        return f_2.r(activity.getApplicationContext()).E(url);
    }

    protected void taskEnqueue(w task) {
        task.g(new h_2());
    }
}
