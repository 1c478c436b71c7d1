/*
 * Binds one supplier GoodsSku to a row inflated from supplier_layout_goods_sku_row. setUpData
 * fills the three inputs, and from then on their watchers write every edit back into that same
 * object. The delete icon reports the bound SKU's position through OnSkuDelete and leaves the
 * removal to the listener.
 */
package com.mellaro.merchant.android.retail.supplier.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.SimpleTextWatcher
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.GoodsSku

/**
 * One SKU row of a supplier goods item: name, price and commission, typed straight into the bound
 * SKU; the delete tap goes to the list.
 */
class GoodsSkuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null while setUpData fills the inputs, so the watchers write nothing during binding.
     */
    private var sku: GoodsSku? = null
    private var onSkuDelete: OnSkuDelete? = null
    private val etSkuName: EditText
    private val etSkuPrice: EditText
    private val etSkuCommission: EditText

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.supplier_layout_goods_sku_row, this, true)
        etSkuName = findViewById(R.id.etSkuName)
        etSkuPrice = findViewById(R.id.etSkuPrice)
        etSkuCommission = findViewById(R.id.etSkuCommission)
        etSkuName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                sku?.skuName = s.toString()
            }
        })
        etSkuPrice.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Price and commission are parsed with FormatUtil.parseDouble on every change.
                sku?.price = FormatUtil.parseDouble(s.toString())
            }
        })
        etSkuCommission.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                sku?.commission = FormatUtil.parseDouble(s.toString())
            }
        })
        findViewById<View>(R.id.ivSkuDelete).setOnClickListener {
            // Does nothing before the first setUpData, since sku is still null.
            sku?.let { onSkuDelete?.onDelete(it.position) }
        }
    }

    fun setOnSkuDelete(listener: OnSkuDelete?) {
        onSkuDelete = listener
    }

    fun setUpData(data: GoodsSku) {
        // Unbound first, because setText fires the watchers and would otherwise copy this SKU's
        // text into the previously bound one.
        sku = null
        etSkuName.setText(data.skuName)
        // A price of 0 or less shows as an empty input, e.g. 0.0 gives "" while 12.5 is shown
        // through formatNumber.
        etSkuPrice.setText(if (data.price > 0) FormatUtil.formatNumber(data.price) else "")
        etSkuCommission.setText(if (data.commission > 0) FormatUtil.formatNumber(data.commission) else "")
        // Rows flagged delFlag are hidden with GONE but stay bound.
        visibility = if (data.delFlag) GONE else VISIBLE
        sku = data
    }
}
