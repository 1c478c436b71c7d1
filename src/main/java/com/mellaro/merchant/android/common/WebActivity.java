/*
 * Activity reached through the /common/web route that shows a page in an AgentWeb view. initBundle
 * reads the title, right-button text, url and a share-button flag from the extras. initView
 * offsets the root container by the status bar height and builds the AgentWeb. initData then loads
 * url either as an address or as inline HTML, so agentWeb must already exist when it runs. Back
 * presses and key events go to the web view first, and resume, pause and destroy are forwarded to
 * AgentWeb's life cycle.
 */
package com.mellaro.merchant.android.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.download.library.f_2;
import com.download.library.h_2;
import com.download.library.o;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.elmetec.live.common.R;
import com.elmetec.live.common.activity.BaseActivity;
import com.elmetec.live.common.util.ScreenMetrics;
import com.mellaro.umeng.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

@Route(path = "/common/web")
public class WebActivity extends BaseActivity {

    private String title;
    private String rightText2;
    private String url;
    /**
     * Created on the first showExitDialog call and reused after that.
     */
    private AlertDialog exitDialog;
    private int state = 0;
    private boolean showRightText;
    /**
     * True when url starts with http. chromeClient copies page titles into the bar only in that
     * case, so inline HTML keeps the title from the extras.
     */
    private boolean isHttpUrl;

    /**
     * Exposed to page scripts as nativeXsObject. Only the message "close" has an effect, which
     * finishes the activity; jsonString is not read.
     */
    private class NativeMessageBridge {
        @JavascriptInterface
        public void handlerNativeMessage(final String message, final String jsonString) {
            switch (message) {
                case "close":
                    WebActivity.this.finish();
                    break;
            }
        }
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

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("intent://") && url.contains("com.youku.phone")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Titles that appear inside the current URL are skipped, such as when the reported
            // title is the address itself or part of it. The title is also skipped when the page
            // came from inline HTML.
            if (title != null && !agentWeb.getWebCreator().getWebView().getUrl().contains(title)) {
                if (isHttpUrl) {
                    setTitle(title);
                }
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    protected AgentWeb agentWeb;

    @Override
    protected void initOptions() {
        super.initOptions();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int theme = bundle.getInt("theme");
            // A missing extra reads as 0, so the activity's default theme stays unless a non-zero
            // theme id is passed.
            if (theme != 0) {
                setTheme(theme);
            }
        }
    }

    @Override
    protected void initBundle(Bundle extras) {
        super.initBundle(extras);
        if (extras != null) {
            title = extras.getString("title");
            rightText2 = extras.getString("tvRightText");
            // The two-argument getString falls back to about:blank when the key is absent or null.
            // An empty string stays empty, and initData then shows the invalid-link toast. With no
            // extras at all, url stays null and leads to the same toast.
            url = extras.getString("url", "about:blank");
            showRightText = extras.getBoolean("showTvRight",false);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (!TextUtils.isEmpty(rightText2)) {
            setRightText2(rightText2);
        }
        // The button is only ever made visible here and never hidden, so its layout default
        // applies when showTvRight is false.
        if (showRightText) {
            rightText.setVisibility(View.VISIBLE);
        }
        // The click shares url to the SHARE_MEDIA.WEIXIN target through ShareHelper. title is used
        // for both the title and the description, and ic_mine_shop is used as the image.
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.shareWebPage(url, title, title, ShareHelper.imageFromResource(WebActivity.this,R.mipmap.ic_mine_shop),
                        WebActivity.this, SHARE_MEDIA.WEIXIN, null);

            }
        });

        // Stops before touching agentWeb when url is empty; the title, right text and click
        // listener set above remain.
        if (TextUtils.isEmpty(url)) {
            showToast("无效连接");
            return;
        }

        // Any string starting with http, https included, is loaded as an address. Anything else is
        // handed to loadData as the HTML markup itself, not as an address.
        if (url.startsWith("http")) {
            isHttpUrl = true;
            agentWeb.getUrlLoader().loadUrl(url);
        } else {
            isHttpUrl = false;
            agentWeb.getUrlLoader().loadData(url, "text/html", "UTF-8");
        }
    }

    protected PermissionInterceptor permissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {//权限拦截接口
            // Returning false means no permission request routed here is intercepted.
            return false;
        }
    };

    @Override
    protected void initView() {
        super.initView();

        ViewGroup mContainer = findViewById(R.id.root);
        // The root fits system windows and gets a negative top margin equal to the status bar
        // height, which pulls it up under the status bar. The root's layout params must be
        // MarginLayoutParams, or the cast throws.
        mContainer.setFitsSystemWindows(true);
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mContainer.getLayoutParams();
        mlp.topMargin = -ScreenMetrics.getInstance().getStatusBarHeight();
        initAgentWeb(mContainer);
    }


    /**
     * Any exception while building AgentWeb is printed and the activity finishes. agentWeb may
     * therefore be null later, which onKeyDown, onBackPressed and the lifecycle forwards check
     * for. LayoutParams(-1, -1) is MATCH_PARENT in both directions.
     */
    private void initAgentWeb(ViewGroup mContainer) {
        try {
            agentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mContainer, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .setWebChromeClient(chromeClient)
                    .setWebViewClient(pageClient)
                    .setPermissionInterceptor(permissionInterceptor)
                    .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                    .setAgentWebWebSettings(new AbsAgentWebSettings() {
                        @Override
                        protected void bindAgentWebSupport(AgentWeb agentWeb) {

                        }

                        @Override
                        public IAgentWebSettings toSetting(WebView webView) {
                            // Starts from AgentWeb's default settings and adjusts them: caching is
                            // turned off so each load goes to the network, the wide viewport is
                            // enabled, and pinch zoom works without on-screen zoom buttons.
                            IAgentWebSettings iAgentWebSettings = super.toSetting(webView);
                            WebSettings webSettings = iAgentWebSettings.getWebSettings();
                            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                            webSettings.setUseWideViewPort(true);
                            webSettings.setBuiltInZoomControls(true);
                            webSettings.setDisplayZoomControls(false);
                            return iAgentWebSettings;
                        }
                    })
                    .addJavascriptInterface("nativeXsObject", new NativeMessageBridge())
                    .interceptUnkownUrl()
                    .createAgentWeb()
                    .ready()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    private void showExitDialog() {
        // Built once and reused. The negative button only dismisses; the positive one dismisses
        // and then finishes the activity.
        if (exitDialog == null) {
            exitDialog = new AlertDialog.Builder(this).setMessage("您确定要关闭该页面吗?")
                    .setNegativeButton("再逛逛", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (exitDialog != null) exitDialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (exitDialog != null) exitDialog.dismiss();
                            WebActivity.this.finish();
                        }
                    }).create();
        }
        exitDialog.show();
    }

    /**
     * Returns settings whose downloader wraps DefaultDownloadImpl. bindAgentWebSupport must store
     * agentWeb before setDownloader runs, because the downloader reads that instance's permission
     * interceptor.
     */
    public IAgentWebSettings createWebSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb agentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.agentWeb = agentWeb;
            }

            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                return super.setDownloader(webView, new DefaultDownloadImpl(WebActivity.this, webView, agentWeb.getPermissionInterceptor()) {
                    @Override
                    protected com.download.library.w createResourceRequest(String mUrl) {
                        f_2.h(WebActivity.this); //全局使用一次即可
                        com.download.library.w mTask = f_2.r(WebActivity.this.getApplicationContext()).E(mUrl)
                                .k()
                                .a("", "")
                                .t(true)
                                .b()
                                .z(5)
                                .l(100000L);
                        return mTask;
                    }

                    @Override
                    protected void taskEnqueue(com.download.library.w mTask) {

                        // Attaches an h_2 callback to the task through g; each override in it
                        // defers entirely to its super method.
                        mTask.g(new h_2() {
                            @Override
                            @o.a
                            public void onProgress(String url, long loaded, long length, long usedTime) {
                                super.onProgress(url, loaded, length, usedTime);

                            }

                            @Override
                            public boolean onResult(Throwable throwable, Uri path, String url, com.download.library.t result) {
                                return super.onResult(throwable, path, url, result);
                            }

                            @Override
                            public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, com.download.library.t result) {
                                super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, result);

                            }
                        });
                    }
                });
            }
        };
    }


    /**
     * Unlike initBundle, this also maps an empty url extra to about:blank, not just a missing or
     * null one.
     */
    public String getUrlFromIntent() {
        String url = getIntent().getStringExtra("url");
        return TextUtils.isEmpty(url) ? "about:blank" : url;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees the key first. The activity's default handling runs only when AgentWeb
        // does not consume the key or was never built.
        return (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event)) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Steps back through web history while any remains; the activity closes only when
        // agentWeb.back() returns false.
        if (agentWeb != null && agentWeb.back()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // The web view is resumed before the activity's own onResume. In onPause and onDestroy it
        // is likewise paused or destroyed before super runs.
        if (agentWeb != null && agentWeb.getWebLifeCycle() != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (agentWeb != null && agentWeb.getWebLifeCycle() != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (agentWeb != null && agentWeb.getWebLifeCycle() != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
