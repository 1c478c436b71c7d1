/*
 * Pairs a review state code with its display text and a selection flag exposed through Checkable2.
 */
package com.mellaro.merchant.android.retail.bean.shop

import com.elmetec.live.common.adapter.Checkable2

/**
 * 小程序审核状态
 */
class MerchantState(isCheck: Boolean, var stateStr: String, var state: Int): Checkable2 {

    /**
     * Seeded from the constructor; setCheck overwrites it.
     */
    private var isCheck = isCheck
    override fun isChecked(): Boolean {
        return isCheck
    }

    override fun setCheck(isCheck: Boolean) {
        this.isCheck = isCheck
    }
}
