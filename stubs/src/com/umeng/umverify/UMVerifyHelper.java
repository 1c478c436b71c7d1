// Stand-in for Umeng verify (not served by the registry): one-key sign-in by the phone's number; there is no sign-in service here, so the environment check and the token request both fail (onTokenFailed on the main thread) and no token is ever given.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.LinkedHashMap;
import java.util.Map;

public class UMVerifyHelper {
    private static final String FAILED = "{\"msg\":\"no one-key sign-in service\"}";
    private static UMVerifyHelper instance;
    private UMTokenResultListener tokenResultListener;
    private UMAuthUIControlClickListener clickListener;
    private UMAuthUIConfig authUIConfig;
    private final Map<String, UMAuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private String sdkInfo;
    private boolean loggerEnable;

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) {
            instance = new UMVerifyHelper();
        }
        instance.tokenResultListener = listener;
        return instance;
    }

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        clickListener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        authUIConfig = config;
    }

    public void addAuthRegistViewConfig(String id, UMAuthRegisterViewConfig config) {
        registerViews.put(id, config);
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
    }

    /**
     * Empty because this stub never registers views from XML, so there is nothing to remove; the
     * real helper drops views added with addAuthRegisterXmlConfig.
     */
    public void removeAuthRegisterXmlConfig() {
    }

    /**
     * type is ignored in this stub; the real helper checks the service of that type and can answer
     * through onTokenSuccess.
     */
    public void checkEnvAvailable(int type) {
        fail();
    }

    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    /** No sign-in page is ever shown, so there is none to close and no loading to hide. */
    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    private void fail() {
        final UMTokenResultListener listener = tokenResultListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onTokenFailed(FAILED));
        }
    }
}
