/*
 * Binds each CollegeInfo to one item_information row with a cover image, title, introduction and
 * creation time, using a single view type.
 */
package com.mellaro.merchant.android.retail.infoflow.information

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.CollegeInfo

class InformationListAdp: BaseRecyclerAdapter<CollegeInfo>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_information
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<CollegeInfo>(itemView) {
        /**
         * No views are cached here, so setData looks up each view again on every bind.
         */
        override fun initView(view: View) {

        }

        override fun setData(data: CollegeInfo, position: Int) {
            // SimpleDraweeView is the Fresco view, and it loads the cover from the URI string.
            itemView.findViewById<SimpleDraweeView>(R.id.ivCover).setImageURI(data.imageUrl)
            itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
            itemView.findViewById<TextView>(R.id.tvIntro).text = data.introduction
            itemView.findViewById<TextView>(R.id.tvTime).text = data.createTime
        }
    }
}
