/*
 * Builds one SKU's views in code each time setUpData runs: a header line, then a price line and a
 * decimal input for each member level. Each input takes its value from the edited extension
 * property and writes back through it. The header text, level label and hint come from open
 * members, so a subclass can change what is shown and edited without touching setUpData.
 */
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
import com.mellaro.merchant.android.retail.bean.member.MemberSkuPrice.XsMemberPriceInfo

/**
 * One SKU of the member-price screen: the SKU text and, for each member level, its member price and
 * an input for that level's commission. What is typed goes straight into the level's
 * xsMemberPriceInfo.commission, which MemberSkuListAct checks and sends. MemberActSkuLayout shows
 * other prices and edits another field of the same rows.
 */
open class MemberSkuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        val pad = DeviceUtils.dpToPxInt(12)
        // 12dp at the sides and half that, 6dp, at top and bottom.
        setPadding(pad, pad / 2, pad, pad / 2)
    }

    /** The SKU's own price, after its text. */
    protected open fun skuPriceText(data: MemberSku) = "佣金：${FormatUtil.formatPrice(data.servantsPrice)}"

    protected open val levelPriceLabel = "会员价"

    protected open val inputHint = "会员佣金"

    /** The level's field that the input shows and edits. */
    protected open var XsMemberPriceInfo.edited: Double?
        get() = commission
        set(value) {
            commission = value
        }

    fun setUpData(data: MemberSku) {
        // Rows are recycled, so the level views are rebuilt for each bound SKU.
        removeAllViews()
        addView(TextView(context).apply {
            // Positions are zero-based, so position 0 shows as the first spec, e.g. "1号规格".
            text = "${data.position + 1}号规格 ${FormatUtil.safeText(data.itemText)}  ${skuPriceText(data)}"
        })
        // A null level list leaves only the header line.
        data.commoditySkuLevelList?.forEach { level ->
            addView(TextView(context).apply {
                text = "${FormatUtil.safeText(level.levelName)}  $levelPriceLabel：${FormatUtil.formatPrice(level.price)}"
            })
            addView(EditText(context).apply {
                hint = inputHint
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                // A null value leaves the input empty.
                level.xsMemberPriceInfo.edited?.let { setText(FormatUtil.formatPrice(it)) }
                // Attached after the setText above, so filling the input does not write back.
                addTextChangedListener(object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable) {
                        // Each EditText captures its own level, so its edits reach the right
                        // xsMemberPriceInfo.
                        level.xsMemberPriceInfo.edited = FormatUtil.parseDouble(s.toString())
                    }
                })
            })
        }
    }
}
