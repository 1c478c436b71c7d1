/*
 * Receives WeChat SDK responses and relays payment results to the rest of the app over EventBus.
 * Both onCreate and onNewIntent pass the incoming intent to the shared IWXAPI, which then calls
 * back onReq or onResp on this activity. onResp logs the result, posts pay responses and closes
 * the activity.
 */
package com.mellaro.merchant.android.retail.wxapi;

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

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The IWXAPI instance comes from WeChatApiManager and is not created here, so both intent
        // paths use that one shared instance.
        api = WeChatApiManager.getInstance().getApi();
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent when the running activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.tag("repo").log("errCode = " + resp.errCode);
        Logger.tag("repo").log("errStr = " + resp.errStr);
        // Only pay responses are posted, under the tag TAG_PAY_WX_SUCCESS, whatever their errCode,
        // so subscribers must read errCode to tell success from failure or cancel.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(resp, "TAG_PAY_WX_SUCCESS");
        }
        // finish runs after every response type, so the activity closes once any response has been
        // handled.
        finish();
    }
}
