/*
 * Configures requests to the dealer service, with token and platform headers added by an instance
 * initializer. The two-argument constructor lets a caller pass its own server, which
 * getServerAddress returns in place of the dealer_host address.
 */
package com.mellaro.merchant.android.http;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.framework.repo.adapter.HttpAdapter;
import com.mellaro.merchant.android.account.AccountManager;

public class DealerServer extends BaseServer {
    {
        setHttpHeader();
    }

    private void setHttpHeader() {
        header("Authorization", AccountManager.getInstance().getToken2());
        header("platform", DeviceUtils.getUserAgent());
    }

    public DealerServer(HttpAdapter.HttpMethod httpMethod, String server) {
        super(httpMethod, server);
    }

    public DealerServer(HttpAdapter.HttpMethod httpMethod) {
        super(httpMethod);
    }

    public DealerServer() {
    }

    @Override
    public String getServerAddress() {
        // When server is null, the address falls back to dealer_host plus dealer-server/dealer/.
        if (server != null) return server;
        return DeviceUtils.getMetaData(BaseApplication.context, "dealer_host")
                + "dealer-server/dealer/";
    }
}
