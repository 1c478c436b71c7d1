/*
 * Configures requests to the retail host's thirdService/ path, with an Authorization header from
 * getToken2 and a platform header added in an instance initializer. Its param override also sends
 * any pageCurr value as pageNum.
 */
package com.mellaro.merchant.android.http;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.framework.repo.adapter.HttpAdapter;
import com.mellaro.merchant.android.account.AccountManager;

public class AppletThirdServer extends BaseServer {
    {
        setHeader();
    }

    public AppletThirdServer() {

    }

    public AppletThirdServer(HttpAdapter.HttpMethod httpMethod) {
        super(httpMethod);
    }

    private void setHeader() {
        header("Authorization", AccountManager.getInstance().getToken2());
        header("platform", DeviceUtils.getUserAgent());
    }

    @Override
    public String getServerAddress() {
        return DeviceUtils.getMetaData(BaseApplication.context, "retail_host")
                + "thirdService/";
    }


    @Override
    public BaseServer param(String key, Object value) {
        // pageCurr 同时作为 pageNum 传递
        if ("pageCurr".equals(key)) {
            // Written straight into params before super.param runs, so param("pageCurr", 2) leaves
            // pageNum at 2 alongside whatever super.param stores for pageCurr.
            params.put("pageNum", value);
        }
        return super.param(key, value);
    }
}
