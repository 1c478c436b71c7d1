/*
 * One data-detail entry that can nest child entries of the same type in list, forming a tree.
 */
package com.mellaro.merchant.android.retail.bean

//数据明细
class BigDataDetail {
    var title: String? = null
    var name: String? = null
    var data: String? = null
    var list: List<BigDataDetail>? = null
}
