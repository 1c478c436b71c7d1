package com.mellaro.merchant.android.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * <p>Desc:    微信回调，放包名下面
 */
public class WXEntryActivity extends WXCallbackActivity {}
