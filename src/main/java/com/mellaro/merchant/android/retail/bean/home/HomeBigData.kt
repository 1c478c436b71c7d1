/*
 * Title and value of one home data tile, with the value kept as String.
 */
package com.mellaro.merchant.android.retail.bean.home

//首页数据项
class HomeBigData {
    var title: String? = null
    var value: String? = null
}
