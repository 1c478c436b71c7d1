/*
 * Receives WeChat SDK callbacks for this activity. onCreate and onNewIntent hand each incoming
 * intent to the shared IWXAPI from WeChatApiManager, which calls back onReq or onResp. onResp logs
 * the result code and text, republishes pay responses on the default EventBus under a fixed tag,
 * and then closes the activity.
 */
package com.mellaro.merchant.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elmetec.live.framework.util.log.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.simple.eventbus.EventBus;

/**
 * <p>Desc:    微信支付回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

  private IWXAPI api;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The api comes from the shared manager, which registered it with the configured app id before
    // handing it out.
    api = WeChatApiManager.getInstance().getApi();
    api.handleIntent(getIntent(), this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Keeps getIntent in step with the latest delivery once the activity is reused.
    setIntent(intent);
    api.handleIntent(intent, this);
  }

  @Override
  public void onReq(BaseReq req) {
  }

  @Override
  public void onResp(BaseResp resp) {
    Logger.tag("WXPayEntryActivity").log("errCode = " + resp.errCode);
    Logger.tag("WXPayEntryActivity").log("errStr = " + resp.errStr);
    if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
      // Posted for every pay response whatever errCode holds, so subscribers to this tag must read
      // errCode themselves; other response types are only logged.
      EventBus.getDefault().post(resp, "TAG_PAY_WX_SUCCESS");
    }
    finish();
  }
}
