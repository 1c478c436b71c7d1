/*
 * Inherits all its behaviour from Umeng's WeChat callback activity and adds nothing.
 */
package com.mellaro.merchant.android.hotel.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
