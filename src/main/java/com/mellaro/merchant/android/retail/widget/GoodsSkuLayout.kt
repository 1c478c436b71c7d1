/*
 * Ties one shop GoodsSku to a row inflated from layout_goods_sku_row, with inputs for name, price,
 * stock and weight. setUpData fills the inputs from the SKU and then rebinds it, after which the
 * watchers copy each edit into the SKU. The delete icon sends the SKU's position to the
 * OnSkuDelete listener.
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
import com.mellaro.merchant.android.retail.bean.goods.GoodsSku

/**
 * 店铺商品的一行规格：名称、价格、库存、重量，输入直接写回绑定的规格；删除按钮交给列表处理
 */
class GoodsSkuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The row the inputs write to; rebinding points the watchers at the new row.
     */
    private var sku: GoodsSku? = null
    /**
     * Null until setOnSkuDelete is called, and taps are ignored until then.
     */
    private var onSkuDelete: OnSkuDelete? = null

    private val etSkuName: EditText
    private val etSkuPrice: EditText
    private val etSkuStock: EditText
    private val etSkuWeight: EditText

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_goods_sku_row, this, true)
        etSkuName = findViewById(R.id.etSkuName)
        etSkuPrice = findViewById(R.id.etSkuPrice)
        etSkuStock = findViewById(R.id.etSkuStock)
        etSkuWeight = findViewById(R.id.etSkuWeight)
        etSkuName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // The name input maps to itemText and the price input to originalPrice, not to
                // fields named after the inputs.
                sku?.itemText = s.toString()
            }
        })
        etSkuPrice.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                sku?.originalPrice = FormatUtil.parseDouble(s.toString())
            }
        })
        etSkuStock.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Stock is a whole number parsed with parseInt, while price and weight use
                // parseDouble.
                sku?.stock = FormatUtil.parseInt(s.toString())
            }
        })
        etSkuWeight.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                sku?.weight = FormatUtil.parseDouble(s.toString())
            }
        })
        findViewById<android.view.View>(R.id.ivSkuDelete).setOnClickListener {
            // Ignored before the first bind, because sku is still null.
            sku?.let { onSkuDelete?.onDelete(it.position) }
        }
    }

    fun setOnSkuDelete(listener: OnSkuDelete?) {
        onSkuDelete = listener
    }

    fun setUpData(data: GoodsSku) {
        // Cleared first, so filling the fields below does not write into the previous row.
        sku = null
        etSkuName.setText(data.itemText)
        // Zero or negative values show as empty inputs, e.g. stock 0 gives "" and stock 5 gives
        // "5"; price and weight go through formatNumber.
        etSkuPrice.setText(if (data.originalPrice > 0) FormatUtil.formatNumber(data.originalPrice) else "")
        etSkuStock.setText(if (data.stock > 0) data.stock.toString() else "")
        etSkuWeight.setText(if (data.weight > 0) FormatUtil.formatNumber(data.weight) else "")
        sku = data
    }
}
