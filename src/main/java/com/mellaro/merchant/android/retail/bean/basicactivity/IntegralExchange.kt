/*
 * Holds one points exchange or pickup record and turns its numeric state together with getWay into
 * a display label. Most fields are vals fixed at 0 or null, so only reflective deserialization
 * fills them; nickName is read from either a nickName or a nickname key.
 */
package com.mellaro.merchant.android.retail.bean.basicactivity

import com.google.gson.annotations.SerializedName
import com.mellaro.merchant.android.bean.BaseBean
import java.util.Date

/**
 * 积分兑换/积分领取实体
 */
class IntegralExchange : BaseBean() {
    //    记录id
    val id: Long = 0

    //    消耗积分
    val disbursement = 0

    //    礼品/活动名称
    val presentName: String? = null

    //    图片编号
    val imageUuid: String? = null

    //    昵称
    @SerializedName(alternate = ["nickname"], value = "nickName")
    val nickName: String? = null

    //    记录状态 1-待发货 2-待收货 3-完成
    var state = 0

    //    获取方式，为1时未发货记录显示为待领取
    var getWay = 0

    //    地址
    val address: String? = null

    //    记录添加/修改时间
    val addTime: Date? = null

    //    编号
    val number: String? = null

    //    描述
    val description: String? = null

    //    联系客户的手机号
    val contactsWay: String? = null

    //    积分编号
    val integralNumber: String? = null

    //    快递单号
    val expressNo: String? = null

    //    快递公司
    val expressCompany: String? = null

    //拓展
    val score = 0 //预计耗费积分
    var arriveTime: String? = null        //到账时间

    var message: String? = null         //补充信息

    fun getStateStr(): String {
        // State 2 maps to 待收货 and state 3 to 已完成. States 0 and 1, and any other value, fall back
        // to a pending label: 待领取 when getWay is 1, otherwise 待发货. For example, state 1 with
        // getWay 1 yields 待领取, and state 7 with getWay 0 yields 待发货.
        return when (state) {
            0 -> if (getWay == 1) "待领取" else "待发货"
            1 -> if (getWay == 1) "待领取" else "待发货"
            2 -> "待收货"
            3 -> "已完成"
            else -> if (getWay == 1) "待领取" else "待发货"
        }
    }
}
