/*
 * Single-method hook that receives a path and an ARouter postcard and returns a boolean.
 */
package com.elmetec.live.framework.router;

import com.alibaba.android.arouter.facade.Postcard;

public interface RouteInterceptor {
    boolean intercept(String anyPath, Postcard postcard);
}
