/*
 * Binds DistSaler items to item_dist_saler rows. The adapter names the layout and makes one Holder
 * per row view, and the Holder finds its three views once in initView and fills them in setData
 * for each bound item.
 */
package com.mellaro.merchant.android.retail.agentsell

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.dist.DistSaler

/**
 * DistSaler rows (avatar, name, mobile) for SalerListAct and DistributionUserSearchAct; a tap on
 * the row reaches the screen's onItemClick.
 */
class SalerListAdp : BaseRecyclerAdapter<DistSaler>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_dist_saler
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View?) : BaseViewHolder<DistSaler>(itemView) {

        /**
         * Null until initView runs; setData skips any view still null.
         */
        var ivAvatar: SimpleDraweeView? = null
        var tvName: TextView? = null
        var tvMobile: TextView? = null

        override fun initView(itemView: View) {
            ivAvatar = itemView.findViewById(R.id.iv_avatar)
            tvName = itemView.findViewById(R.id.tv_name)
            tvMobile = itemView.findViewById(R.id.tv_mobile)
        }

        override fun setData(item: DistSaler?, position: Int) {
            // A null item clears avatar, name and mobile rather than throwing, since each value is
            // read with ?.
            ivAvatar?.setImageURI(item?.headimgurl)
            tvName?.text = item?.nickname
            tvMobile?.text = item?.mobile
        }
    }
}
