/*
 * Configures requests to the distribution host under xsfx/, sending the token as an fxToken header
 * plus the platform header; only the no-argument constructor exists.
 */
package com.mellaro.merchant.android.http;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.common.util.DeviceUtils;
import com.mellaro.merchant.android.account.AccountManager;

public class DistributionServer extends BaseServer {

    public DistributionServer(){
        header("fxToken", AccountManager.getInstance().getToken2());
        header("platform", DeviceUtils.getUserAgent());
    }
    @Override
    public String getServerAddress() {
        return DeviceUtils.getMetaData(BaseApplication.context, "distribution_host")
                + "xsfx/";
    }
}
