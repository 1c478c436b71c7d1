/*
 * Binds each HomeBigData entry, which may be null, into item_home_data by writing its value and
 * title into two text views.
 */
package com.mellaro.merchant.android.retail.main.homepage

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.HomeBigData

class HomeWidgetDataAdp : BaseRecyclerAdapter<HomeBigData?>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_data

    override fun createViewHolder(
        v: View,
        viewType: Int
    ): BaseViewHolder<HomeBigData?> = Holder(v)

    class Holder(itemView: View?) : BaseViewHolder<HomeBigData?>(itemView) {
        override fun setData(itemData: HomeBigData?, position: Int) {
            // A null item sets both texts to null, so a recycled row keeps no old value or title.
            itemView.findViewById<TextView>(R.id.tvData).text = itemData?.value
            itemView.findViewById<TextView>(R.id.tvName).text = itemData?.title
        }

        override fun initView(view: View) {

        }
    }

}
