/*
 * Dialog that shows a web page in the dialog_web layout, taking the address from config's tip
 * text. bindViews builds an AgentWeb inside webRoot without a progress indicator and hides the
 * dialog's title view. loadData later starts the load through preAgentWeb.go. dismiss closes the
 * dialog first and then destroys the web view's life cycle.
 */
package com.mellaro.merchant.android.common;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.elmetec.live.common.R;

public class WebDialog extends DialogCom<String> {

    LinearLayout container;

    private AgentWeb agentWeb;

    private AgentWeb.PreAgentWeb preAgentWeb;

    public WebDialog(DialogBuilder<String> builder) {
        super(builder);
    }

    public WebDialog() {
    }

    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            // 图片宽度超过页面时缩到页面宽度
            webView.loadUrl("javascript:function ResizeImages() {" +
                    "var myimg,oldwidth;" +
                    "var maxwidth = document.body.clientWidth;" +
                    "for(i=0;i <document.images.length;i++){" +
                    "myimg = document.images[i];" +
                    "if(myimg.width > maxwidth){" +
                    "oldwidth = myimg.width;" +
                    "myimg.width = maxwidth;" +
                    "}" +
                    "}" +
                    "}");
            webView.loadUrl("javascript:ResizeImages();");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles contained in the current URL are skipped. Others are written to titleView,
            // which bindViews has set to GONE.
            if (title != null && !agentWeb.getWebCreator().getWebView().getUrl().contains(title)) {
                if (titleView != null)
                    titleView.setText(title);
            }
        }
    };

    @Override
    protected void bindViews(View container) {
        super.bindViews(container);
        this.container = container.findViewById(R.id.webRoot);

        // Built here, with no progress indicator, so that loadData can later call preAgentWeb.go.
        preAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(this.container, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(chromeClient)
                .setWebViewClient(pageClient)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready();

        // Assigned before loadData calls go, so chromeClient can read the current URL when titles
        // arrive and dismiss can reach the life cycle.
        agentWeb = preAgentWeb.get();

        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Requires bindViews to have run first, since agentWeb is assigned only there.
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_web;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without config nothing loads. A null or empty tip text loads about:blank, and any other
        // text is passed to go unchanged.
        if (config != null) {
            String url = config.getTipText();
            url = TextUtils.isEmpty(url) ? "about:blank" : url;

            preAgentWeb.go(url);
        }
    }
}
