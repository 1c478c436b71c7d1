// Stand-in for Umeng share (not served by the registry): keeps the WeChat platform settings.
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinAppId;
    public static String weixinSecret;
    public static String weixinFileProvider;

    public static void setWeixin(String appId, String secret) {
        weixinAppId = appId;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        weixinFileProvider = authority;
    }
}
