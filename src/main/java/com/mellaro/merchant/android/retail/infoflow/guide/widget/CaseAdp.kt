/*
 * Shows GuideItem records as case cards with a cover, title and introduction, and each card
 * carries an experience button. Each Holder wires the button once in initView and refills the
 * image and text in setData on every bind.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.widget

import android.view.View
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.GuideItem
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class CaseAdp: BaseRecyclerAdapter<GuideItem>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_guide_home_marchant
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<GuideItem>(itemView) {

        override fun initView(view: View) {
            // The listener is registered once per holder here, not on each bind. The safe call
            // leaves the button without a listener if the layout lacks btnExperience.
            itemView.findViewById<SuperButton>(R.id.btnExperience)?.setOnClickListener(innerClickListener)
        }

        override fun setData(data: GuideItem, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivCover).setImageURI(data.imageUrl)
            itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
            itemView.findViewById<TextView>(R.id.tvContent).text = data.introduction
        }

    }

}
