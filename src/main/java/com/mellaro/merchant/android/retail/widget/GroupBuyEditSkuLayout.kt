/*
 * Binds an ActiveGoodsSku to a row inflated from layout_groupbuy_edit_sku. The SKU name and
 * original price are shown as plain text, and only the group-buy price and quantity inputs can be
 * edited. Their watchers write livePrice and number back into the bound SKU, and this row has no
 * delete action.
 */
package com.mellaro.merchant.android.retail.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.SimpleTextWatcher
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku

/**
 * 拼团活动编辑页的一行规格：规格名、原价，可填拼团价和数量，输入直接写回绑定的规格
 */
class GroupBuyEditSkuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The row the inputs write to; rebinding points the watchers at the new row.
     */
    private var sku: ActiveGoodsSku? = null

    private val tvSkuName: TextView
    private val tvPrice: TextView
    private val etLivePrice: EditText
    private val etNumber: EditText

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_groupbuy_edit_sku, this, true)
        tvSkuName = findViewById(R.id.tvSkuName)
        tvPrice = findViewById(R.id.tvPrice)
        etLivePrice = findViewById(R.id.etLivePrice)
        etNumber = findViewById(R.id.etNumber)
        etLivePrice.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // livePrice takes a double and number takes an int, both parsed on every change.
                sku?.livePrice = FormatUtil.parseDouble(s.toString())
            }
        })
        etNumber.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                sku?.number = FormatUtil.parseInt(s.toString())
            }
        })
    }

    fun setUpData(data: ActiveGoodsSku) {
        // Cleared first, so filling the fields below does not write into the previous row.
        sku = null
        tvSkuName.text = data.skuName
        // Shown even when price is 0, unlike the inputs below.
        tvPrice.text = "原价：${FormatUtil.formatNumber(data.price)}"
        // A value of 0 or less leaves an input empty, e.g. livePrice 0.0 gives "" and number 3
        // gives "3".
        etLivePrice.setText(if (data.livePrice > 0) FormatUtil.formatNumber(data.livePrice) else "")
        etNumber.setText(if (data.number > 0) data.number.toString() else "")
        sku = data
    }
}
