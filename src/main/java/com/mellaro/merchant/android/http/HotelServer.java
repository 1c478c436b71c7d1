/*
 * Configures requests to the hotel merchant service. An instance initializer adds Authorization,
 * platform and hotelTag headers, and param copies pageCurr into pageNum.
 */
package com.mellaro.merchant.android.http;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.framework.repo.adapter.HttpAdapter;
import com.mellaro.merchant.android.account.AccountManager;

public class HotelServer extends BaseServer {
    {
        setHeader();
    }

    public HotelServer() {
    }

    public HotelServer(HttpAdapter.HttpMethod httpMethod) {
        super(httpMethod);
    }

    private void setHeader() {
        header("Authorization", AccountManager.getInstance().getToken2());
        header("platform", DeviceUtils.getUserAgent());
        // The current hotel id is read once, when the server object is built, so a request object
        // made before switching hotels keeps sending the old id.
        header("hotelTag", AccountManager.getInstance().getHotelAccount().getCurrHotelId());
    }

    @Override
    public String getServerAddress() {
        return DeviceUtils.getMetaData(BaseApplication.context, "hotel_host")
                + "hotel-marchant/";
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
