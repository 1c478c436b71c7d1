/*
 * Builds the row in code: name and original-price text lines above a decimal flash-sale price
 * input and a digits-only quantity input. setUpData fills them from an ActiveGoodsSku and then
 * binds it. From then on the watchers parse each edit into its livePrice or number.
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
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku

/**
 * One SKU row of the flash-sale editor: name and original price, with inputs for the flash-sale
 * price and the quantity. What is typed is written straight back into the bound ActiveGoodsSku,
 * which SeckillEditAct validates and sends.
 */
class SeckillEditSkuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val tvSkuName = TextView(context)
    private val tvPrice = TextView(context)
    private val etLivePrice = EditText(context)
    private val etNumber = EditText(context)
    private var sku: ActiveGoodsSku? = null

    init {
        orientation = VERTICAL
        val pad = DeviceUtils.dpToPxInt(12)
        // 12dp at the sides and 6dp at top and bottom.
        setPadding(pad, pad / 2, pad, pad / 2)
        addView(tvSkuName)
        addView(tvPrice)
        etLivePrice.hint = "秒杀价"
        etLivePrice.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        addView(etLivePrice)
        etNumber.hint = "商品数量"
        etNumber.inputType = InputType.TYPE_CLASS_NUMBER
        addView(etNumber)
        etLivePrice.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Parsed on every change, a double for the price and an int for the quantity.
                sku?.livePrice = FormatUtil.parseDouble(s.toString())
            }
        })
        etNumber.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                sku?.number = FormatUtil.parseInt(s.toString())
            }
        })
    }

    fun setUpData(data: ActiveGoodsSku) {
        // Unbound while the fields are filled, so filling them does not write into the item.
        sku = null
        tvSkuName.text = data.skuName
        // The original price goes through formatPrice and is shown even when it is 0.
        tvPrice.text = "原价：${FormatUtil.formatPrice(data.price)}"
        // A value of 0 or less leaves an input empty, e.g. number 0 gives "" and number 8 gives
        // "8".
        etLivePrice.setText(if (data.livePrice > 0) FormatUtil.formatPrice(data.livePrice) else "")
        etNumber.setText(if (data.number > 0) data.number.toString() else "")
        sku = data
    }
}
