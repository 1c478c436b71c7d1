/*
 * Combines the boolean intercept check with an arrival callback, without extending
 * RouteInterceptor.
 */
package com.elmetec.live.framework.router;

import com.alibaba.android.arouter.facade.Postcard;

public interface RouteListener {
    boolean intercept(String anyPath, Postcard postcard);
    void onArrive(String anyPath,Postcard postcard);
}
