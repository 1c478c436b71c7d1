/*
 * Builds its views in code with no layout file: two text lines and two inputs stacked vertically.
 * setUpData fills them from an ActiveGoodsSku and then binds it. The watchers made by watcher then
 * parse each edit into livePrice or number.
 */
package com.mellaro.merchant.android.retail.widget

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku

/**
 * One SKU row of the rebate activity editor: the SKU name and original price, and two inputs, the
 * activity price and the number of goods. What is typed is written straight back into the SKU that
 * setUpData bound, which RebateEditAct reads when it saves.
 */
class RebateEditSkuLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val tvSkuName = TextView(context)
    private val tvPrice = TextView(context)
    private val etLivePrice = EditText(context)
    private val etNumber = EditText(context)
    private var sku: ActiveGoodsSku? = null

    init {
        orientation = VERTICAL
        addView(tvSkuName)
        addView(tvPrice)
        etLivePrice.hint = "活动价"
        etLivePrice.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        addView(etLivePrice)
        etNumber.hint = "商品数量"
        // Digits only, with no decimal point, since number is parsed as an int.
        etNumber.inputType = InputType.TYPE_CLASS_NUMBER
        addView(etNumber)
        etLivePrice.addTextChangedListener(watcher { sku?.livePrice = FormatUtil.parseDouble(it) })
        etNumber.addTextChangedListener(watcher { sku?.number = FormatUtil.parseInt(it) })
    }

    fun setUpData(data: ActiveGoodsSku) {
        // Unbind first, so filling the inputs below does not write into the previous SKU.
        sku = null
        tvSkuName.text = data.skuName
        // The price is shown with plain toString, e.g. 12.0 gives "原价：12.0".
        tvPrice.text = "原价：${data.price}"
        // A value of 0 or less leaves the input empty, and other values use toString, e.g.
        // livePrice 9.9 gives "9.9" and number 4 gives "4".
        etLivePrice.setText(if (data.livePrice > 0) data.livePrice.toString() else "")
        etNumber.setText(if (data.number > 0) data.number.toString() else "")
        sku = data
    }

    /**
     * Only afterTextChanged acts, and a null Editable is passed on as an empty string.
     */
    private fun watcher(onText: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            onText(s?.toString() ?: "")
        }
    }
}
