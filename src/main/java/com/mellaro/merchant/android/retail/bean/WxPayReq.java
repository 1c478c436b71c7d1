/*
 * Subclasses the WeChat SDK's PayReq without adding members, so it carries only PayReq's fields.
 */
package com.mellaro.merchant.android.retail.bean;

import com.tencent.mm.opensdk.modelpay.PayReq;

public class WxPayReq extends PayReq {
}
