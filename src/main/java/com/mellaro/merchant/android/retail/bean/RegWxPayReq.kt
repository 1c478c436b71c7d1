package com.mellaro.merchant.android.retail.bean

//进件支付参数（no caller reads a field of it）
class RegWxPayReq {

}
