/*
 * Binds tracking entries to rows made of a status icon and two text lines.
 */
package com.mellaro.merchant.android.retail.order.express

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.ExpressInfo

class ExpressDetailAdp : BaseRecyclerAdapter<ExpressInfo>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_express_status

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<ExpressInfo> = Holder(v)

    class Holder(view: View?) : BaseViewHolder<ExpressInfo>(view) {
        override fun initView(view: View) {

        }

        override fun setData(data: ExpressInfo, position: Int) {
            // Position 0 gets the latest-state icon and every other row gets the old-state icon,
            // so the first item in the list is drawn as the newest step.
            itemView.findViewById<ImageView>(R.id.ivStatus)
                .setImageResource(if (position==0) R.mipmap.ic_logi_state_latest else R.mipmap.ic_logi_state_old)
            // The entry's time goes into tvStatus and its status text into tvAddress.
            itemView.findViewById<TextView>(R.id.tvStatus).text = data.time
            itemView.findViewById<TextView>(R.id.tvAddress).text = data.status
        }

    }

}
