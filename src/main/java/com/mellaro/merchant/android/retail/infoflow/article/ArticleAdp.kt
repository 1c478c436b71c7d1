/*
 * Binds AgentArticle items to item_agent_article rows. Click listeners are attached once when a
 * Holder is created, while setData refills the title, view count, add time and cover on each bind.
 * The main area and delete button share innerClickListener, so whoever receives the click must
 * tell them apart by view id, as ArticleAct does.
 */
package com.mellaro.merchant.android.retail.infoflow.article

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.agent.AgentArticle

class ArticleAdp : BaseRecyclerAdapter<AgentArticle>() {
    
    override fun getLayoutId(viewType: Int): Int = R.layout.item_agent_article
    
    override fun createViewHolder(itemView: View, viewType: Int): Holder {
        return Holder(itemView)
    }
    
    class Holder(itemView: View) : BaseViewHolder<AgentArticle>(itemView) {
        override fun initView(view: View) {
            // Both clickable views share one listener, so the view id is the only thing that
            // distinguishes edit from delete.
            itemView.findViewById<ConstraintLayout>(R.id.layMain)?.setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.tvDelete)?.setOnClickListener(innerClickListener)
        }
        
        override fun setData(item: AgentArticle?, position: Int) {
            itemView.findViewById<TextView>(R.id.tvTitle)?.text = item?.articleTitle
            // A null views count is shown as 0, so the formatted text always receives a number.
            itemView.findViewById<TextView>(R.id.tvViewCount)?.text = itemView.context.getString(R.string.retail_article_page_view, item?.views ?: 0)
            itemView.findViewById<TextView>(R.id.tvAddTime)?.apply {
                // createTime is inserted into the resource string as-is, with no date formatting
                // here.
                text = context.getString(R.string.retail_article_add_time, item?.createTime)
            }
            // The cover string is handed straight to the Fresco drawee as its image URI.
            itemView.findViewById<SimpleDraweeView>(R.id.ivPic)?.setImageURI(item?.articleCover)
        }
    
    }
}
