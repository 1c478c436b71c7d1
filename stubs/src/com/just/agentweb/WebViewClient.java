// Stand-in for AgentWeb (not served by the registry): the page client; links to other apps go through AgentWeb, a failed main page shows the error view.
package com.just.agentweb;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    private AgentWeb owner;

    void bind(AgentWeb agentWeb) {
        owner = agentWeb;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return owner != null && owner.openOtherPage(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (owner != null && request.isForMainFrame()) {
            owner.showErrorView();
        }
    }
}
