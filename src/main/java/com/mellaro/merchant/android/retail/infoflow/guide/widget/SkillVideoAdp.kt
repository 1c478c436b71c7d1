/*
 * Shows GuideItem records as video thumbnails. One layout serves all items, and each Holder sets
 * only the image URL on its root view. It shares item_guide_home_video with VideoAdp, so the two
 * render alike.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.widget

import android.view.View

import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.GuideItem

class SkillVideoAdp : BaseRecyclerAdapter<GuideItem>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_guide_home_video
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<GuideItem>(itemView) {

        override fun initView(view: View) {
        }

        /**
         * The root of item_guide_home_video must be a SimpleDraweeView, or this cast throws.
         */
        override fun setData(data: GuideItem, position: Int) {
            (itemView as SimpleDraweeView).setImageURI(data.imageUrl)
        }
    }

}
