/*
 * Shows GuideItem records as article rows. The base adapter calls getLayoutId for the row layout
 * and createViewHolder to wrap each inflated view in a Holder, then each Holder's setData fills in
 * the cover, title and date.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.widget

import android.view.View
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.GuideItem

class ArticleAdp: BaseRecyclerAdapter<GuideItem>() {

    /**
     * viewType is ignored, so every row uses the same article layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_guide_home_article
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View): BaseViewHolder<GuideItem>(itemView) {

        /**
         * The layout must contain ivCover, tvTitle and tvDate, or findViewById yields null and
         * binding fails. createTime is shown as given, without date formatting.
         */
        override fun setData(data: GuideItem, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivCover).setImageURI(data.imageUrl)
            itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
            itemView.findViewById<TextView>(R.id.tvDate).text  = data.createTime
        }

        override fun initView(view: View) {
        }

    }

}
