package com.mellaro.merchant.android.account;

import android.app.Activity;
import android.content.Context;

/**
 * @des 用户数据规则统一处理接口
 * 同一时刻仅一个可用；可动态替换
 */
public interface AccountHandler {
    /**
     * Only one handler is active at a time, and it can be replaced.
     */
    void jumpToActivity(Context context, Class<? extends Activity> cls);

    void openUrl(Context context, String url);

    /**
     * Called by AccountManager.logout, or when an account of another type is saved, just before
     * the handler is discarded.
     */
    void release();

    boolean isValid();

    void refresh();
}
