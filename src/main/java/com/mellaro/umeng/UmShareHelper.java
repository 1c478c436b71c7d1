/*
 * Static shortcuts to the share API: removing a platform authorization, releasing the API, and
 * fetching a user's platform profile through a listener the caller supplies.
 */
package com.mellaro.umeng;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UmShareHelper {

    public static void deleteOauth2(Activity activity, SHARE_MEDIA platform) {
        // Passing null as the listener means the deletion result is not reported.
        UMShareAPI.get(activity).deleteOauth(activity, platform, null);
    }

    public static void release2(Context context) {
        UMShareAPI.get(context).release();
    }

    public static void getPlatformInfo2(Activity activity, SHARE_MEDIA platform, UMAuthListen listen) {
        UMShareAPI.get(activity.getApplicationContext()).getPlatformInfo(activity, platform, listen);
    }


}
