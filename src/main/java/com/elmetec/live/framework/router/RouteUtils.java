/*
 * Turns a URL or path string into an ARouter postcard, choosing the target page by the string's
 * scheme and adding a slide-in transition.
 */
package com.elmetec.live.framework.router;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elmetec.live.framework.R;

public class RouteUtils {
    /**
     * http(s) links open in the browser page, other schemes in the native jump page,
     * plain paths are routed directly; empty or unparsable input goes to the debug info page.
     */
    public static Postcard parseRoute(String url){
        Postcard postcard;
        try {
            if(TextUtils.isEmpty(url)){
                postcard=ARouter.getInstance()
                        .build("/debug/debuginfo/");
            }else{
                Uri uri=Uri.parse(url);
                String scheme=uri.getScheme();
                // The comparison ignores case, so HTTPS links also go to the browser page.
                if(scheme!=null&&(scheme.equalsIgnoreCase("http")||scheme.equalsIgnoreCase("https"))){
                    postcard=ARouter.getInstance()
                            .build(RouteConstants.BROWSER_PATH)
                            .withString(RouteConstants.KEY_URL,url);
                }else if(scheme!=null){
                    postcard=ARouter.getInstance()
                            .build(RouteConstants.NATIVE_PATH)
                            .withString(RouteConstants.KEY_URL,url);
                }else{
                    // With no scheme, the whole Uri, for example /user/profile, is used as the
                    // route path.
                    postcard=ARouter.getInstance().build(uri);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            postcard=ARouter.getInstance()
                    .build("/debug/debuginfo/");
        }
        if(postcard!=null){
            // The new page enters from the right while the current page leaves to the left.
            postcard.withTransition(
                    R.anim.translate_right_to_center,
                    R.anim.translate_center_to_left);
        }
        return postcard;
    }
}
