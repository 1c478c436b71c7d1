package com.mellaro.merchant.android.retail.shop.style

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.MerchantStyle
import com.elmetec.live.common.widget.ninegird.NineGridItem
import com.elmetec.live.common.widget.ninegird.NineGridView

/**
 * Binds each style entry's date and picture grid; deleteListener is a var so it can be replaced
 * after construction. (Not named clickListener: BaseRecyclerAdapter has a field of that name.)
 */
class StyleListAdp(var deleteListener: NinePlaceClickListener? = null) : BaseRecyclerAdapter<MerchantStyle>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_merchant_style

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<MerchantStyle> = Holder(v)

    inner class Holder(itemView: View?) : BaseViewHolder<MerchantStyle>(itemView) {

        override fun initView(convertView: View) {
        }

        // Views are looked up on every bind rather than cached, since initView keeps no
        // references.
        override fun setData(data: MerchantStyle, position: Int) {
            itemView.findViewById<TextView>(R.id.tvTime).text = DateUtils.formatDateOnly(data.addTime)
            val grid = itemView.findViewById<NineGridView>(R.id.nineGrid)
            grid.setItems(data.pictureList)
            // A photo's delete mark goes to deleteListener (confirm, then the server delete) instead
            // of the grid dropping it locally.
            grid.setNineDeleteCall { _, index, _: NineGridItem? ->
                deleteListener?.onDeleteClick(itemView.context, grid, index, grid.getItems<NineGridItem>(), position)
            }
        }

    }

}
