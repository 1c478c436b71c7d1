/*
 * Configures requests to the auction host with an Authorization header from getJwt2 and a platform
 * header, and copies pageCurr into pageNum as the other servers do.
 */
package com.mellaro.merchant.android.http;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.framework.repo.adapter.HttpAdapter;
import com.mellaro.merchant.android.account.AccountManager;

public class AuctionServer extends BaseServer {

    public AuctionServer() {
        // The headers are set in each constructor body rather than in an initializer, so any new
        // constructor must call setHttpHeader too.
        setHttpHeader();
    }

    private void setHttpHeader() {
        header("Authorization", AccountManager.getInstance().getJwt2());
        header("platform", DeviceUtils.getUserAgent());
    }

    public AuctionServer(HttpAdapter.HttpMethod httpMethod) {
        super(httpMethod);
        setHttpHeader();
    }

    @Override
    public String getServerAddress() {
        return DeviceUtils.getMetaData(BaseApplication.context, "auction_host")
                + "auciton-marchant/";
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
