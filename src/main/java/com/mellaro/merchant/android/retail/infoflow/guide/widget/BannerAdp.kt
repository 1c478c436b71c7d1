/*
 * Shows GuideItem records as banner images. Every item uses one layout, and each Holder loads only
 * the item's image URL, so the title and other fields are not shown.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.widget

import android.view.View

import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.GuideItem

class BannerAdp: BaseRecyclerAdapter<GuideItem>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_guide_home_banner
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder (itemView: View) : BaseViewHolder<GuideItem>(itemView) {

        /**
         * The cast requires the root view of item_guide_home_banner to be a SimpleDraweeView. Any
         * other root throws ClassCastException on bind.
         */
        override fun setData(data: GuideItem, position: Int) {
            (itemView as SimpleDraweeView).setImageURI(data.imageUrl)
        }

        override fun initView(view: View) {
        }

    }
}
