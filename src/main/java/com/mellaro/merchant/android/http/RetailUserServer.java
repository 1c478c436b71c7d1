/*
 * Configures requests to the retail_user_host address under xssj/, adding token and platform
 * headers in an instance initializer; only the default constructor exists.
 */
package com.mellaro.merchant.android.http;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.common.util.DeviceUtils;
import com.mellaro.merchant.android.account.AccountManager;

/**
 * @describe 用户
 */
public class RetailUserServer extends BaseServer {
    {
        header("token", AccountManager.getInstance().getToken2());
        header("platform", DeviceUtils.getUserAgent());
    }
    @Override
    public String getServerAddress() {
        return DeviceUtils.getMetaData(BaseApplication.context, "retail_user_host")
                + "xssj/";
    }
}
