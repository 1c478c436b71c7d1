/*
 * Reuses MemberSkuLayout's setUpData unchanged and only swaps its hooks: the header price, the
 * per-level label and hint, and the field the inputs edit.
 */
package com.mellaro.merchant.android.retail.widget

import android.content.Context
import android.util.AttributeSet
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.retail.bean.member.MemberSku
import com.mellaro.merchant.android.retail.bean.member.MemberSkuPrice.XsMemberPriceInfo

/**
 * One SKU of the member-activity screen: the SKU text with its original price and, for each member
 * level, its discount price and an input for that level's activity price. What is typed goes
 * straight into the level's xsMemberPriceInfo.activityPrice, which MemberActSkuListAct checks and
 * sends.
 */
class MemberActSkuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MemberSkuLayout(context, attrs) {

    /**
     * Shows originalPrice where the base shows servantsPrice.
     */
    override fun skuPriceText(data: MemberSku) = "原价：${FormatUtil.formatPrice(data.originalPrice)}"

    override val levelPriceLabel = "折扣价"

    override val inputHint = "活动价"

    /**
     * Redirected to activityPrice, so the base's inputs read and write that field and leave
     * commission alone.
     */
    override var XsMemberPriceInfo.edited: Double?
        get() = activityPrice
        set(value) {
            activityPrice = value
        }
}
