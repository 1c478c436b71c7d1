/*
 * Receives WeChat Open SDK results. Each incoming intent, first at creation and later through
 * onNewIntent, goes to the shared IWXAPI from WeChatApiManager, which calls back onReq or onResp
 * on this activity. onResp logs the response, forwards payment responses on the EventBus and
 * closes the screen.
 */
package com.mellaro.merchant.android.hotel.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elmetec.live.framework.util.log.Logger;
import com.mellaro.merchant.android.wxapi.WeChatApiManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.simple.eventbus.EventBus;

public class WXPayEntryActivity  extends Activity implements IWXAPIEventHandler {


    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WeChatApiManager.getInstance().getApi();
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent just handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.tag("WXPayEntryActivity").log("errCode = " + baseResp.errCode);
        Logger.tag("WXPayEntryActivity").log("errStr = " + baseResp.errStr);
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Posted under this tag for every payment response, whatever errCode holds, so
            // subscribers must read errCode themselves; other response types are only logged.
            EventBus.getDefault().post(baseResp, "TAG_PAY_WX_SUCCESS");
        }
        finish();
    }
}
