/*
 * Binds each city freight template to a list row, showing its name, default state and a
 * delivery-fee description. Taps on the edit and default buttons go through the base adapter's
 * inner click listener. While binding, it records the position of the row whose template is the
 * default.
 */
package com.mellaro.merchant.android.retail.order.orderset

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.CityFreight

class CityFreightListAdp : BaseRecyclerAdapter<CityFreight?>() {
    /**
     * Set during binding to the last bound position whose isDefault is 1, and stays 0 until such a
     * row is bound.
     */
    var lastSelectPosition = 0

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_city_freight
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<CityFreight?> {
        return Holder(v)
    }

    inner class Holder(view: View?) : BaseViewHolder<CityFreight?>(view) {

        override fun initView(view: View) {
            itemView.findViewById<TextView>(R.id.tvEdit).setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.tvDefault).setOnClickListener(innerClickListener)
        }

        override fun setData(data: CityFreight?, position: Int) {
            // Only isDefault 1 counts as default, so a null item or any other value shows the
            // unselected state.
            if (data?.isDefault == 1) {
                itemView.findViewById<TextView>(R.id.tvDefault)?.isSelected = true
                lastSelectPosition = position
            }else{
                itemView.findViewById<TextView>(R.id.tvDefault)?.isSelected = false
            }
            // The default button is clickable only when isDefault is exactly 0, so a null item
            // also leaves it unclickable.
            itemView.findViewById<TextView>(R.id.tvDefault).isClickable = data?.isDefault == 0
            itemView.findViewById<TextView>(R.id.tvDefault).text = if (data?.isDefault==1) "已是默认模板" else "设置为默认模板"
            itemView.findViewById<TextView>(R.id.tvName)?.text = data?.name
            // The text picks one of three cases in order: hasPostage 2 means the merchant pays
            // all; otherwise conditionValue 0 means the user always pays fee; otherwise fee
            // applies only below conditionValue.
            itemView.findViewById<TextView>(R.id.tvConditionConf).text =
                if (data?.hasPostage == 2) "配送费由商家自行承担，用户无需支付配送费" else if (data?.conditionValue == 0) "用户承担配送费用${data?.fee}元" else "订单金额超过${data?.conditionValue}时，配送费由商家承担；金额不足时，用户需要承担配送费${data?.fee}元"
            // Templates with hasPostage 2 have no fee to edit, so their edit button is hidden.
            itemView.findViewById<TextView>(R.id.tvEdit)?.visibility =
                if (data?.hasPostage == 2) View.GONE else View.VISIBLE
        }
    }
}
