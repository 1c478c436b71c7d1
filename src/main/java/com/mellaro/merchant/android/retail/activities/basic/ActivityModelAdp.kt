/*
 * Shows ActivityModel entries as rows of the item_act_temp layout. Each row gets a Holder whose
 * initView looks up the child views once, after which setData fills them for each bound position.
 * The isPay flag alone decides whether a row shows a price with the buy label or the zero-price
 * view with the use label.
 */
package com.mellaro.merchant.android.retail.activities.basic

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.ActivityModel

class ActivityModelAdp : BaseRecyclerAdapter<ActivityModel>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_act_temp
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<ActivityModel> {
        return Holder(v)
    }

    /**
     * Views are nullable and used through safe calls, so if the layout lacks one of these ids,
     * that part of the row is skipped and nothing fails.
     */
    class Holder(itemView: View?) : BaseViewHolder<ActivityModel>(itemView) {

        var ivActivity: SimpleDraweeView? = null
        var tvTitle: TextView? = null
        var tvPrice: TextViewPrice? = null
        var btnTool: Button? = null
        var tvPriceZero: TextView? = null

        override fun initView(view: View) {
            ivActivity = view.findViewById(R.id.iv_activity)
            tvTitle = view.findViewById(R.id.tv_title)
            tvPrice = view.findViewById(R.id.tv_price)
            btnTool = view.findViewById(R.id.btn_tool)
            tvPriceZero = view.findViewById(R.id.tv_price_zero)
        }

        override fun setData(data: ActivityModel, position: Int) {
            ivActivity?.setImageURI(data.icon)
            tvTitle?.text = data.name
            tvPrice?.text = data.price
            // Only isPay equal to 1 counts as paid. For 0 or any other value, tvPrice is hidden,
            // tvPriceZero is shown and the button uses retail_use, so exactly one of the two price
            // views is ever visible.
            tvPrice?.visibility = if (data.isPay == 1) View.VISIBLE else View.GONE
            tvPriceZero?.visibility = if (data.isPay == 1) View.GONE else View.VISIBLE
            btnTool?.text = btnTool?.resources?.getString(if (data.isPay == 1) R.string.retail_activity_buy else R.string.retail_use)
        }


    }
}
