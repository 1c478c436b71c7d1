/*
 * Initializes the analytics and crash SDKs and wraps their event calls. init reads the app key,
 * secret and channel from configuration, preferring the channel from ChannelUtils. It then
 * configures the SDK, its logging, automatic page collection and a crash callback. Each track
 * method builds an attribute map and sends a named event; order events also carry a numeric value
 * through trackEventValue.
 */
package com.mellaro.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.elmetec.live.common.util.AppConfig;
import com.elmetec.live.common.util.ChannelUtils;
import com.elmetec.live.framework.util.debug.DebugConfig;
import com.elmetec.live.framework.util.log.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import java.util.HashMap;

public class UmengAnalytics {
    private static final String TAG = "umeng";

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static UmengAnalytics instance;
    public static UmengAnalytics getInstance() {
        if (instance == null) instance = new UmengAnalytics();
        return instance;
    }

    public void init(Context context) {
        String appKey = AppConfig.getValue(context, "umeng_appkey");
        String appSecret = AppConfig.getValue(context, "umeng_secret");
        String appCh = ChannelUtils.getChannel(context.getApplicationContext());
        // An empty channel from ChannelUtils falls back to the umeng_channel config value.
        if (TextUtils.isEmpty(appCh)) appCh = AppConfig.getValue(context, "umeng_channel");
        Logger.tag(TAG).log("umAppId\t"+appKey);
        // 密钥不写入日志
        Logger.tag(TAG).log("umSecret\t"+(TextUtils.isEmpty(appSecret) ? "" : "***"));
        Logger.tag(TAG).log("umChannel\t"+appCh);
        // 初始化SDK
        UMConfigure.init(context, appKey,
                appCh, UMConfigure.DEVICE_TYPE_PHONE,
                appSecret);

        // SDK logging follows the app's debug switch.
        UMConfigure.setLogEnabled(DebugConfig.isDebug());

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // The returned text is a fixed message handed to the crash SDK, with no runtime data in
        // it.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return "APP异常奔溃了";
            }
        });
    }

    /**
     * Returns the SDK's general device id, or an empty string for a null context or any exception.
     * The MAC address is read only for the log line.
     */
    public static String getDeviceId(Context context){
        if (context!=null){
            try {
                final String deviceId = DeviceConfig.getDeviceIdForGeneral(context);
                String mac = DeviceConfig.getMac(context);

                Logger.tag("um").log( "deviceId===" + deviceId + "mac==" + mac);
                return deviceId;
            }catch (Exception e){
                return "";
            }
        }
        return "";
    }

    /**
     * A null map selects the overload without attributes. The raw HashMap type lets callers pass
     * either String or Object values.
     */
    public void trackEvent(Context context, String eventId, HashMap map) {
        if (map == null) MobclickAgent.onEvent(context, eventId);
        else MobclickAgent.onEvent(context, eventId, map);
    }

    public void trackAddCartWithSku(Context context, String sku) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sku_id", sku); // 商品SKU ID
        trackEvent(context, "add_cart", params);
    }

    public void trackAddCart(Context context) {
        trackEvent(context, "add_cart", null); // 加入购物车
    }

    public void trackExpressBuyerConfirm(Context context, String tid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tid", tid);
        trackEvent(context, "express_buyer_confirm", params); // 确认收货
    }

    public void trackGoodsDetail(Context context, Long itemId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("item_id", String.valueOf(itemId)); // 商品ID
        trackEvent(context, "goods_detail", params);
    }

    public void trackLogin(Context context, String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId); // 用户ID
        trackEvent(context, "login", params);
    }

    public void trackOrderConfirm(Context context) {
        trackEvent(context, "order_confirm", null);
    }

    /**
     * The amount is sent twice: as the payment attribute and as the event's numeric value.
     */
    public void trackOrderCreate(Context context, String paymentId, int value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("payment_id", paymentId);
        params.put("payment", value);
        trackEventValue(context, "order_create", params, value); // 生成订单
    }

    /**
     * The payment type is always wechat here, and the amount goes only into the numeric value, not
     * the attributes.
     */
    public void trackOrderPay(Context context, String paymentId, int value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("payment_id", paymentId);
        params.put("paytype", "wechat"); // 微信支付
        trackEventValue(context, "order_pay", params, value); // 发起支付
    }

    public void trackDepositPay(Context context, String paymentId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("payment_id", paymentId);
        params.put("paytype", "despoit");
        trackEvent(context, "order_pay_desopit", params);
    }

    public void trackSearch(Context context, String key) {
        HashMap<String, String> params = new HashMap<>();
        params.put("search_key", key);
        trackEvent(context, "search", params);
    }

    /**
     * Sends the attributes with value as the event's numeric value; unlike trackEvent, there is no
     * null-map branch.
     */
    public void trackEventValue(Context context, String eventId, HashMap map, int value) {
        MobclickAgent.onEventValue(context, eventId, map, value);
    }

    public void trackPageEnd(String name) {
        MobclickAgent.onPageEnd(name);
    }

    public void trackPageStart(String name) {
        MobclickAgent.onPageStart(name);
    }

    public void trackPause(Context context) {
        MobclickAgent.onPause(context);
    }

    /**
     * A null provider selects the one-argument sign-in; any non-null provider, including an empty
     * string, uses the two-argument form.
     */
    public void trackProfileSignIn(String provider, String puid) {
        if (provider != null) MobclickAgent.onProfileSignIn(provider, puid);
        else MobclickAgent.onProfileSignIn(puid);
    }

    public void trackProfileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    public void trackResume(Context context) {
        MobclickAgent.onResume(context);
    }

}
