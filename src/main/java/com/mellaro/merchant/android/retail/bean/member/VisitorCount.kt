package com.mellaro.merchant.android.retail.bean.member

//访客统计（no caller reads a field of it）
class VisitorCount {

}
