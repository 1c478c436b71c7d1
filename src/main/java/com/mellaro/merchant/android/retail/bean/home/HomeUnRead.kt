package com.mellaro.merchant.android.retail.bean.home

//首页未读数（no caller reads a field of it）
class HomeUnRead
