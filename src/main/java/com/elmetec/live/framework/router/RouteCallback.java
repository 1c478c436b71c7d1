/*
 * Route interceptor that is also told when a route arrives.
 */
package com.elmetec.live.framework.router;

import com.alibaba.android.arouter.facade.Postcard;

public interface RouteCallback extends RouteInterceptor{
    void onArrive(String anyPath, Postcard postcard);
}
