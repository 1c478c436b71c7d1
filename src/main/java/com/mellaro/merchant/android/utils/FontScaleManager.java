/*
 * Holds one app-wide font scale, 1.0 by default, in a lazily created singleton. It applies the
 * scale by replacing fontScale in a Configuration. applyFontScale returns a new context built from
 * the changed configuration. applyFontScaleToResources works on a copy and returns the original
 * Resources when the scale already matches.
 */
package com.mellaro.merchant.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.elmetec.live.framework.util.log.Logger;

public class FontScaleManager {
    private float fontScale = 1.0f;
    private String tag = FontScaleManager.class.getSimpleName();

    private FontScaleManager() {}

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
     * makes that thread-safe without locks.
     */
    private static class SingletonHolder {
        private static final FontScaleManager INSTANCE = new FontScaleManager();
    }

    public static FontScaleManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Description：应用设定的字体缩放比例
     **/
    public Context applyFontScale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        Logger.tag("TAG").log("changeActivityFontScaleA " + configuration.fontScale + ", " + fontScale);
        // This writes into the Configuration returned by getResources() itself, not a copy as in
        // applyFontScaleToResources.
        configuration.fontScale = fontScale; //这里调整APP的字体大小
        return context.createConfigurationContext(configuration);
    }

    /**
     * Description：应用设定的字体缩放比例
     **/
    public Resources applyFontScaleToResources(Context context, Resources resources) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        Logger.tag(tag).log("changeActivityFontScaleR " + configuration.fontScale + ", " + fontScale);
        if (configuration.fontScale != fontScale) {
            configuration.fontScale = fontScale; //这里调整APP的字体大小
            return context.createConfigurationContext(configuration).getResources();
        }
        return resources;
    }

    public void recreateActivity(Activity activity) {
        // Recreating the activity runs its setup again, which is when a changed scale can take
        // effect.
        activity.recreate();
    }
}
