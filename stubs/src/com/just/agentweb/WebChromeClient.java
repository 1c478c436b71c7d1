// Stand-in for AgentWeb (not served by the registry): the chrome client; passes the load progress to AgentWeb's indicator.
package com.just.agentweb;

import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {
    private AgentWeb owner;

    void bind(AgentWeb agentWeb) {
        owner = agentWeb;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (owner != null) {
            owner.showProgress(newProgress);
        }
    }
}
