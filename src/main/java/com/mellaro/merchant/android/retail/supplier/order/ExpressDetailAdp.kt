/*
 * Draws each tracking step as a row with a status icon and two lines of text. The adapter supplies
 * the row layout and wraps each view in a Holder. The Holder finds its views again on every
 * setData call, because initView keeps no references.
 */
package com.mellaro.merchant.android.retail.supplier.order

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.ExpressInfo

/**
 *
 * 物流详情列表
 */
class ExpressDetailAdp : BaseRecyclerAdapter<ExpressInfo>() {

    /**
     * 需要重载的抽象方法
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.supplier_item_express_status
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<ExpressInfo> {
        return Holder(v)
    }

    /**
     * 列表内部类
     */
    internal class Holder(itemView: View?) : BaseViewHolder<ExpressInfo>(itemView) {

        override fun initView(view: View) {
        }

        override fun setData(data: ExpressInfo, position: Int) {
            // Only position 0 gets the "latest" icon, whatever its time, and every other row gets
            // the "old" icon.
            itemView.findViewById<ImageView>(R.id.ivStatus).setImageResource(if (position == 0) R.mipmap.ic_logi_state_latest else R.mipmap.ic_logi_state_old)
            // tvStatus shows the time and tvAddress shows the status text, despite their ids.
            itemView.findViewById<TextView>(R.id.tvStatus).setText(data.trackTime)
            itemView.findViewById<TextView>(R.id.tvAddress).setText(data.trackStatus)
        }
    }
}
