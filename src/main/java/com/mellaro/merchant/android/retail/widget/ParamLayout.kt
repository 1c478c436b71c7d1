/*
 * Binds one GoodsParam to a row inflated from layout_goods_param_row. setUpData fills the name and
 * value inputs, and then the watchers copy each edit back as raw text. The delete icon reports the
 * param's position through an OnSkuDelete, the same interface the SKU rows use.
 */
package com.mellaro.merchant.android.retail.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.elmetec.live.common.widget.SimpleTextWatcher
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsParam

/**
 * 商品参数的一行：参数名、参数值，输入直接写回绑定的参数；删除按钮交给列表删除这一行
 */
class ParamLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The row the inputs write to; rebinding points the watchers at the new row.
     */
    private var param: GoodsParam? = null
    /**
     * Typed as OnSkuDelete, though it reports a param's position.
     */
    private var onParamDelete: OnSkuDelete? = null

    private val etParamName: EditText
    private val etParamValue: EditText

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.layout_goods_param_row, this, true)
        etParamName = findViewById(R.id.etParamName)
        etParamValue = findViewById(R.id.etParamValue)
        etParamName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Stored unparsed, so an empty input gives an empty string.
                param?.paramText = s.toString()
            }
        })
        etParamValue.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                param?.paramValue = s.toString()
            }
        })
        findViewById<android.view.View>(R.id.ivParamDelete).setOnClickListener {
            // Does nothing until setUpData has bound a param.
            param?.let { onParamDelete?.onDelete(it.position) }
        }
    }

    fun setOnParamDelete(listener: OnSkuDelete?) {
        onParamDelete = listener
    }

    fun setUpData(data: GoodsParam) {
        // Cleared first, so filling the fields below does not write into the previous row.
        param = null
        // Unlike the SKU rows, both fields are copied as they are, with no check for empty or
        // zero.
        etParamName.setText(data.paramText)
        etParamValue.setText(data.paramValue)
        param = data
    }
}
