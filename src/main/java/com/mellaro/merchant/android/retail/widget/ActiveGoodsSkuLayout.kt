/*
 * Keeps one ActiveGoodsSku in step with a row inflated from layout_active_goods_sku_row. setUpData
 * fills the name and price inputs from it, and the watchers copy each later edit back. A delete is
 * only reported, as the SKU's position, to the OnSkuDelete set with setOnSkuDelete.
 */
package com.mellaro.merchant.android.retail.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.SimpleTextWatcher
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku

/**
 * 活动商品的一行规格：名称、价格，输入直接写回绑定的规格；删除按钮交给列表处理
 */
class ActiveGoodsSkuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The row the inputs write to; rebinding points the watchers at the new row.
     */
    private var sku: ActiveGoodsSku? = null
    /**
     * Null until set, and then delete taps are dropped.
     */
    private var onSkuDelete: OnSkuDelete? = null

    private val etSkuName: EditText
    private val etSkuPrice: EditText

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_active_goods_sku_row, this, true)
        etSkuName = findViewById(R.id.etSkuName)
        etSkuPrice = findViewById(R.id.etSkuPrice)
        etSkuName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                sku?.skuName = s.toString()
            }
        })
        etSkuPrice.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Parsed on every change, so the SKU holds the value of the text as it now stands.
                sku?.price = FormatUtil.parseDouble(s.toString())
            }
        })
        findViewById<android.view.View>(R.id.ivSkuDelete).setOnClickListener {
            // Reports the bound SKU's own position, not this view's place in its parent.
            sku?.let { onSkuDelete?.onDelete(it.position) }
        }
    }

    fun setOnSkuDelete(listener: OnSkuDelete?) {
        onSkuDelete = listener
    }

    fun setUpData(data: ActiveGoodsSku) {
        // Cleared first, so filling the fields below does not write into the previous row.
        sku = null
        etSkuName.setText(data.skuName)
        // A price of 0 or less leaves the input empty, e.g. 0.0 gives "".
        etSkuPrice.setText(if (data.price > 0) FormatUtil.formatNumber(data.price) else "")
        sku = data
    }
}
