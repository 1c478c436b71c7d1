/*
 * Request base for the Baidu OCR host. getServerAddress looks up the value stored under the key
 * bd_api_host on every call, so the host is configured outside the code. The second constructor
 * fixes the HTTP method up front, while the no-argument one leaves it to BaseServer.
 */
package com.mellaro.merchant.android.http;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.framework.repo.adapter.HttpAdapter;

/**
 * The Baidu AIP (OCR) host. Unlike the merchant servers it sends no account token or platform
 * header: the token would go to a third party. Paths and the access_token are set by BdApiPresenter.
 */
public class BdApiServer extends BaseServer {

    public BdApiServer() {

    }

    public BdApiServer(HttpAdapter.HttpMethod httpMethod) {
        super(httpMethod);
    }

    @Override
    public String getServerAddress() {
        return DeviceUtils.getMetaData(BaseApplication.context, "bd_api_host");
    }
}
