/*
 * Date and total both arrive as String, so numeric use needs a parse.
 */
package com.mellaro.merchant.android.retail.bean.member

//访客统计：一天的访问次数（merchant/homeListByUserId）
class VisitorCount {
    var addTime: String? = null
    var total: String? = null
}
