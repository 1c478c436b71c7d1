/*
 * Holds one merchant product category with its child categories nested in sysWxCategoryList, plus
 * a selection flag read and written through Checkable2.
 */
package com.mellaro.merchant.android.retail.bean.shop

import com.elmetec.live.common.adapter.Checkable2

/**
 * 商户商品类目
 */
data class AppletCategory(
    var categoryId: String = "",//id
    var father: String = "",//父级类目id
    var level: Int = 0,//类目层级
    var name: String = "",//类目名
    var scope: String = "",//类目权限
    var status: Int = 0,//状态
    var sysWxCategoryList: List<AppletCategory> = emptyList()
): Checkable2 {
    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore selection.
     */
    var isChk: Boolean = false
    override fun isChecked(): Boolean {
        return isChk
    }

    override fun setCheck(isChk: Boolean) {
        this.isChk = isChk
    }
}
