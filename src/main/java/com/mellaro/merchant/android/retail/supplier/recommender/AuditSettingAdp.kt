/*
 * Shows each audit condition as a row with its label, a selection mark and a count field that can
 * be edited only while the row is selected. A count typed into a row is parsed and written back
 * into the item that the holder currently shows, which is where the screen's save reads it.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseMutiCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.SimpleTextWatcher
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Config

class AuditSettingAdp : BaseMutiCheckAdapter<Config.ConfigCondition>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.supplier_item_audit_condition_config
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    inner class Holder(itemView: View) : BaseViewHolder<Config.ConfigCondition>(itemView) {
        override fun initView(view: View) {
            // keep the entered count in the item at this position
            itemView.findViewById<EditText>(R.id.etDictValueNum).addTextChangedListener(object : SimpleTextWatcher() {
                // The watcher is attached once per holder, so it looks up the item by
                // layoutPosition each time rather than holding one item.
                override fun afterTextChanged(s: Editable?) {
                    val num = FormatUtil.parseInt(s)
                    getItem(layoutPosition).dictValueNum = num
                }
            })
        }

        override fun setData(data: Config.ConfigCondition, position: Int) {
            itemView.findViewById<TextView>(R.id.tvDictLabel).text = data.dictLabel
            // A count of 0 or less shows an empty field instead of a 0.
            itemView.findViewById<EditText>(R.id.etDictValueNum).setText(if (data.dictValueNum > 0) data.dictValueNum.toString() else null)
            itemView.findViewById<ImageView>(R.id.ivIsSelect).isSelected = data.isSelect
            itemView.findViewById<EditText>(R.id.etDictValueNum).isEnabled = data.isSelect
        }
    }
}
