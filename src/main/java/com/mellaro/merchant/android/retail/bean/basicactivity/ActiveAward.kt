package com.mellaro.merchant.android.retail.bean.basicactivity

//活动中奖记录（no caller reads a field of it）
class ActiveAward {

}
