/*
 * Route interceptor that can also carry out the navigation itself, given a Context, a path and an
 * ARouter postcard.
 */
package com.elmetec.live.framework.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;

public interface ContextRouteHandler extends RouteInterceptor{
    void navigate(Context context, String anyPath, Postcard postcard);
}
