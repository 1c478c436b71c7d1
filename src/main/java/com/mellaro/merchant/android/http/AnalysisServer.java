/*
 * Configures requests to the data-analysis service. An instance initializer adds the token and
 * platform headers, and getServerAddress joins the analysis_host metadata value with
 * data-analysis/.
 */
package com.mellaro.merchant.android.http;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.framework.repo.adapter.HttpAdapter;
import com.mellaro.merchant.android.account.AccountManager;

public class AnalysisServer extends BaseServer {
    {
       // Instance initializers run in every constructor right after the super call, so both
       // constructors get the headers, with the token read from AccountManager at that moment.
       setHttpHeader();
    }

    private void setHttpHeader(){
        header("token", AccountManager.getInstance().getToken2());
        header("platform", DeviceUtils.getUserAgent());
    }

    public AnalysisServer(){

    }

    public AnalysisServer(HttpAdapter.HttpMethod httpMethod) {
        super(httpMethod);
    }

    @Override
    public String getServerAddress() {
        return DeviceUtils.getMetaData(BaseApplication.context, "analysis_host") + "data-analysis/";
    }
}
