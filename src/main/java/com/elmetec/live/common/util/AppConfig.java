/*
 * Passes a meta-data key and context to DeviceUtils.getMetaData and returns its result unchanged.
 */
package com.elmetec.live.common.util;

import android.content.Context;

/**
 * SDK keys and ids of the app (wx_appid, umeng_appkey, bd_ocr_api_key, umeng_channel, ...), read
 * from the manifest's meta-data. A key the manifest does not hold reads as null.
 */
public class AppConfig {

    public static String getValue(Context context, String key) {
        return DeviceUtils.getMetaData(context, key);
    }

}
