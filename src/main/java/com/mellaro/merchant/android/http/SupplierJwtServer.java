/*
 * Configures JWT-authenticated requests to the supplier host under distribution-server/. An
 * instance initializer sends the getJwt2 value as Authorization, with authType JWT and the
 * platform header, and param copies pageCurr into pageNum.
 */
package com.mellaro.merchant.android.http;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.framework.repo.adapter.HttpAdapter;
import com.mellaro.merchant.android.account.AccountManager;

/**
 * @describe 使用JWT认证的供应商请求
 */
public class SupplierJwtServer extends BaseServer {
    /**
     * This field hides the inherited server field that DealerServer reads. Only the three-argument
     * constructor sets it, and that constructor calls super(httpMethod) without the address.
     */
    private String server;

    {
        setHttpHeader();
    }

    public SupplierJwtServer() {
    }

    public SupplierJwtServer(HttpAdapter.HttpMethod httpMethod) {
        super(httpMethod);
    }

    public SupplierJwtServer(HttpAdapter.HttpMethod httpMethod, String server) {
        super(httpMethod);
        this.server = server;
    }

    private void setHttpHeader() {
        header("Authorization", AccountManager.getInstance().getJwt2());
        header("platform", DeviceUtils.getUserAgent());
        header("authType", "JWT");

    }

    @Override
    public String getServerAddress() {
        // When server is null, the address is supplier_host plus distribution-server/.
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
