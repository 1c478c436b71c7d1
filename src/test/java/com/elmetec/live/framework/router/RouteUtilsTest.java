/*
 * Checks how route strings become router postcards. Web URLs go to the browser path and custom
 * schemes go to the native path, both carrying the URL as an extra. Plain paths are used as they
 * are, and an empty string falls back to the debug info path.
 */
package com.elmetec.live.framework.router;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouteUtilsTest {
    @Test
    public void routesByScheme() {
        // The router is initialised first so that postcards can be built.
        ARouter.init(RuntimeEnvironment.getApplication());
        // The scheme is uppercase, so the match on the web scheme is expected to ignore case.
        Postcard web = RouteUtils.parseRoute("HTTPS://shop.example/page?a=1");
        assertEquals(RouteConstants.BROWSER_PATH, web.getPath());
        assertEquals("HTTPS://shop.example/page?a=1", web.getExtras().getString(RouteConstants.KEY_URL));

        Postcard app = RouteUtils.parseRoute("merchant://goods/detail");
        assertEquals(RouteConstants.NATIVE_PATH, app.getPath());
        assertEquals("merchant://goods/detail", app.getExtras().getString(RouteConstants.KEY_URL));

        // A string that starts with a slash is taken as the route path itself.
        assertEquals("/xsls/main", RouteUtils.parseRoute("/xsls/main").getPath());
        assertEquals("/debug/debuginfo/", RouteUtils.parseRoute("").getPath());
    }
}
