/*
 * Holds one lazily created IWXAPI for the process, built from the app id stored in AppConfig under
 * wx_appid and registered on creation. Callbacks such as WXPayEntryActivity reach it through
 * getInstance().getApi(). setAppId can swap in another app id by unregistering the current api and
 * creating and registering a new one. openWeChatScan is a separate static helper that launches the
 * WeChat app.
 */
package com.mellaro.merchant.android.wxapi;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.util.AppConfig;
import com.elmetec.live.common.util.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <p>Desc:    微信api管理
 */
public class WeChatApiManager {
  private IWXAPI api;
  private static WeChatApiManager instance;
  private String appId;

  private WeChatApiManager() {
    String appId = AppConfig.getValue(BaseApplication.context, "wx_appid");
    this.appId = appId;
    api = WXAPIFactory.createWXAPI(BaseApplication.context, appId);
    api.registerApp(appId);
  }

  /**
   * The first call runs the constructor, which reads BaseApplication.context, so that context must
   * be set before this is first called.
   */
  public static synchronized WeChatApiManager getInstance() {
    if (instance == null) {
      synchronized(WeChatApiManager.class) {
        if (instance == null) {
          instance = new WeChatApiManager();
        }
      }
    }
    return instance;
  }

  /**
   * 打开微信扫一扫
   */
  public static void openWeChatScan(Context context) {
    try {
      ToastUtil.show("二维码已保存，正在打开微信扫一扫");
      // getLaunchIntentForPackage returns null when WeChat is not installed; putExtra then throws,
      // and the catch below shows the failure toast instead.
      Intent intent =
          context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
      intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
      context.startActivity(intent);
    } catch (Exception e) {
      ToastUtil.show("打开微信扫一扫失败");
    }
  }

  public String getAppId() {
    return appId;
  }

  public IWXAPI getApi() {
    return api;
  }

  public void setAppId(String appId) {
    // A null or empty id is ignored and the current api is kept.
    if (TextUtils.isEmpty(appId)) {
      return;
    }
    // The same id with a live api is a no-op, so repeated calls do not register again.
    if (appId.equals(this.appId) && api != null) {
      return;
    }
    // The old api is unregistered before the field is overwritten, so only the new app id stays
    // registered here.
    if (api != null) {
      api.unregisterApp();
    }
    this.appId = appId;
    api = WXAPIFactory.createWXAPI(BaseApplication.context, appId);
    api.registerApp(appId);
  }
}
