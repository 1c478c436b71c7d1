/*
 * Configures requests to the same supplier host and distribution-server/ path as
 * SupplierJwtServer, but authorises with the getToken2 value and sends no authType header; param
 * copies pageCurr into pageNum.
 */
package com.mellaro.merchant.android.http;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.framework.repo.adapter.HttpAdapter;
import com.mellaro.merchant.android.account.AccountManager;

public class SupplierServer extends BaseServer {
    /**
     * Hides the inherited server field. Only the three-argument constructor sets it, and
     * getServerAddress returns it when non-null, otherwise building the supplier_host address.
     */
    private String server;

    {
        setHttpHeader();
    }

    public SupplierServer() {
    }

    public SupplierServer(HttpAdapter.HttpMethod httpMethod) {
        super(httpMethod);
    }

    public SupplierServer(HttpAdapter.HttpMethod httpMethod, String server) {
        super(httpMethod);
        this.server = server;
    }

    private void setHttpHeader() {
        header("Authorization", AccountManager.getInstance().getToken2());
        header("platform", DeviceUtils.getUserAgent());

    }

    @Override
    public String getServerAddress() {
        if (server != null) return server;
        return DeviceUtils.getMetaData(BaseApplication.context, "supplier_host") +
                "distribution-server/";
    }

    @Override
    public BaseServer param(String key, Object value) {
        // pageCurr 同时作为 pageNum 传递
        if ("pageCurr".equals(key)) {
            params.put("pageNum", value);
        }
        return super.param(key, value);
    }
}
