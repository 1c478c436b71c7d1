/*
 * Binds pick address entries into swipeable rows of a recycler list. Each holder routes clicks on
 * the delete button and on the row content to the base class's shared listener. On every bind it
 * fills in the shop name, the contact with the contact way, and the address.
 */
package com.mellaro.merchant.android.retail.order.orderset

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.PickAddress

class PickAddressListAdp : BaseRecyclerAdapter<PickAddress>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_pick_address
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder : BaseViewHolder<PickAddress> {

        constructor(itemView: View) : super(itemView)

        /**
         * Listeners are attached here rather than in setData, so rebinding a holder to another
         * item does not attach them again.
         */
        override fun initView(root: View) {
            itemView.findViewById<TextView>(R.id.tvDelete).setOnClickListener(innerClickListener)
            itemView.findViewById<ConstraintLayout>(R.id.layContent)
                .setOnClickListener(innerClickListener)
        }

        /**
         * Swipe permission is set on every bind, to true as well as false, because a recycled
         * holder may last have shown the first entry.
         */
        override fun setData(data: PickAddress, position: Int) {
            val root = itemView
            root.findViewById<TextView>(R.id.tvShopName).text = data.shopName
            root.findViewById<TextView>(R.id.tvContactWay).text = data.contact + " " + data.contactWay
            root.findViewById<TextView>(R.id.tvAddress).text = data.address

            // The first entry cannot be swiped open
            root.findViewById<SwipeItemLayout>(R.id.swipeItem).setSwipeAble(position != 0)
        }
    }
}
