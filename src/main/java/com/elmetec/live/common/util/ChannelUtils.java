/*
 * Resolves the app's distribution channel name, taking the Walle channel read from the installed
 * APK and falling back to the AppConfig value under CHANNEL_KEY when that is empty.
 */
package com.elmetec.live.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;

/**
 * 渠道相关工具
 */

public class ChannelUtils {

    private static final String CHANNEL_KEY = "umeng_channel";

    /**
     * 获取渠道名，策略如下
     * <p/>
     * a. 通过美团walle方案获取，见{@link WalleChannelReader}
     * <p/>
     * b. walle取不到时，通过AppConfig按key取值
     *
     * @param context 上下文
     * @return 渠道名
     */
    public static String getChannel(Context context) {
        String channel = WalleChannelReader.getChannel(context.getApplicationContext());
        if (TextUtils.isEmpty(channel)) {
            channel = AppConfig.getValue(context.getApplicationContext(), CHANNEL_KEY);
        }
        return channel;
    }

    public static boolean isOfflineChannel(Context context) {
        // Putting the literal first keeps a null channel from throwing; it just returns false.
        return "offline".equals(getChannel(context));
    }

}
