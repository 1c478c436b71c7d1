/*
 * Member settings: application switch, review switch and points rate.
 */
package com.mellaro.merchant.android.retail.bean.member

//会员设置
class MemberMgrInfo {
    var status: Int = 0 //1 开启会员申请
    var isNeedAudit: Int = 0 //1 需要审核
    var moneyConvert: Int = 0 //每消费多少元获得1积分
}
