/*
 * Configures requests to the retail host under xssh/, with token and platform headers added by an
 * instance initializer so both constructors send them; AppVersionPresenter uses it for the version
 * query.
 */
package com.mellaro.merchant.android.http;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.framework.repo.adapter.HttpAdapter;
import com.mellaro.merchant.android.account.AccountManager;

public class RetailServer extends BaseServer {
    {
        setHttpHeader();
    }

    public RetailServer() {

    }

    public RetailServer(HttpAdapter.HttpMethod httpMethod) {
        super(httpMethod);
    }

    private void setHttpHeader() {
        // The token is read from AccountManager when the object is built, not when the request is
        // sent.
        header("token", AccountManager.getInstance().getToken2());
        header("platform", DeviceUtils.getUserAgent());
    }

    @Override
    public String getServerAddress() {
        return DeviceUtils.getMetaData(BaseApplication.context, "retail_host")
                + "xssh/";
    }
}
