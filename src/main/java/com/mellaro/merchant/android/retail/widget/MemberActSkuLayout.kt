package com.mellaro.merchant.android.retail.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.SimpleTextWatcher
import com.mellaro.merchant.android.retail.bean.member.MemberSku

/**
 * One SKU of the member-activity screen: the SKU text with its original price and, for each member
 * level, its discount price and an input for that level's activity price. What is typed goes
 * straight into the level's xsMemberPriceInfo.activityPrice, which MemberActSkuListAct checks and
 * sends.
 */
class MemberActSkuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        val pad = DeviceUtils.dpToPxInt(12)
        setPadding(pad, pad / 2, pad, pad / 2)
    }

    fun setUpData(data: MemberSku) {
        // Rows are recycled, so the level views are rebuilt for each bound SKU.
        removeAllViews()
        addView(TextView(context).apply {
            text = "${data.position + 1}号规格 ${FormatUtil.safeText(data.itemText)}  原价：${FormatUtil.formatPrice(data.originalPrice)}"
        })
        data.commoditySkuLevelList?.forEach { level ->
            addView(TextView(context).apply {
                text = "${FormatUtil.safeText(level.levelName)}  折扣价：${FormatUtil.formatPrice(level.price)}"
            })
            addView(EditText(context).apply {
                hint = "活动价"
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                level.xsMemberPriceInfo.activityPrice?.let { setText(FormatUtil.formatPrice(it)) }
                addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable) {
                        level.xsMemberPriceInfo.activityPrice = FormatUtil.parseDouble(s.toString())
                    }
                })
            })
        }
    }
}
