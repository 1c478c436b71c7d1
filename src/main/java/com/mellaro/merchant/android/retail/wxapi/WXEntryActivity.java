/*
 * Empty subclass that inherits all of WeChat's callback handling from WXCallbackActivity
 * unchanged.
 */
package com.mellaro.merchant.android.retail.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
