/*
 * Binds each freight template to an item row and sets the default button, the free-postage
 * condition, the fees and which sections are visible from the template's fields. The edit and
 * default views use the base adapter's innerClickListener, and the list activity reacts to these
 * views in onItemChildClick. During binding, the adapter records in lastSelectPosition the
 * position of the most recent default row it has drawn.
 */
package com.mellaro.merchant.android.retail.order.orderset

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.ExpressFreight

class ExpressFreightListAdp : BaseRecyclerAdapter<ExpressFreight>() {

    /**
     * Written only when a row with isDefault 1 is bound and not reset when a row loses that flag.
     * The activity reads it as a fallback for the old default.
     */
    var lastSelectPosition = 0

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_express_freight
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<ExpressFreight> {
        return Holder(v)
    }

    inner class Holder(itemView: View?) : BaseViewHolder<ExpressFreight>(itemView) {

        override fun setData(data: ExpressFreight?, position: Int) {
            // Only isDefault equal to 1 counts as default. Any other value, including null, is
            // drawn as not default.
            if (data?.isDefault == 1) {
                itemView.findViewById<TextView>(R.id.tvDefault)?.isSelected = true
                lastSelectPosition = position
            } else {
                itemView.findViewById<TextView>(R.id.tvDefault)?.isSelected = false
            }

            itemView.findViewById<TextView>(R.id.tvDefault).text = if (data?.isDefault == 1) "已是默认模板" else "设置为默认模板"
            // The button is clickable only when isDefault is exactly 0, so the current default
            // cannot be chosen again and a null flag also disables it.
            itemView.findViewById<TextView>(R.id.tvDefault).isClickable = data?.isDefault == 0

            itemView.findViewById<TextView>(R.id.tvFreightName)?.text = data?.name

            // hasPostage 2 hides this condition block and the edit button, while any other value,
            // including null, shows both.
            itemView.findViewById<LinearLayout>(R.id.layCondition).visibility =
                if (data?.hasPostage == 2) View.GONE else View.VISIBLE
            // A null or 0 conditionValue shows the fixed label. Otherwise the value is embedded, so 99
            // gives "满99包邮".
            itemView.findViewById<TextView>(R.id.tvCondition)?.text = if ((data?.conditionValue ?: 0) <= 0) "不包邮" else "满${data?.conditionValue}包邮"

            itemView.findViewById<TextView>(R.id.tvFreightSendTime)?.text = data?.deliveryTimeStr
            itemView.findViewById<TextView>(R.id.tvFreightDefaultFee)?.text = data?.defaultFeeStr
            itemView.findViewById<TextView>(R.id.tvFreightExtendFee)?.text = data?.extendFeeStr

            itemView.findViewById<TextView>(R.id.tvEdit)?.visibility =
                if (data?.hasPostage == 2) View.GONE else View.VISIBLE
            // The extend-fee section shows only when areaConfList has entries, and null or empty
            // hides it.
            itemView.findViewById<LinearLayout>(R.id.layFreightExtendFee)?.visibility =
                if (data?.areaConfList.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        override fun initView(view: View) {
            // These two views share innerClickListener, so they are the child views whose clicks
            // this holder forwards.
            itemView.findViewById<TextView>(R.id.tvEdit).setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.tvDefault).setOnClickListener(innerClickListener)
        }
    }
}
