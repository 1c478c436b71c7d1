/*
 * Binds GuideItem cases to rows of a single view type, reusing the guide home merchant item
 * layout. Each row shows a cover image, title and introduction. Its experience button forwards
 * clicks to the base holder's innerClickListener.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.case_

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.GuideItem
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class CaseListAdp : BaseRecyclerAdapter<GuideItem>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_guide_home_marchant
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<GuideItem>(itemView) {
        override fun initView(view: View) {
            // The safe call lets the layout omit the button. The listener is set once per holder,
            // not on every bind.
            itemView.findViewById<SuperButton>(R.id.btnExperience)?.setOnClickListener(
                innerClickListener
            )
        }

        /**
         * Runs on every bind; each view is looked up again and filled from the item, with imageUrl
         * loaded by the drawee view.
         */
        override fun setData(data: GuideItem, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivCover).setImageURI(data.imageUrl)
            itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
            itemView.findViewById<TextView>(R.id.tvContent).text = data.introduction
        }
    }
}
