/*
 * Binds each goods list entry to a share row showing its name, comma-separated tags, the original
 * price of its temporary SKU and its thumbnail image. The adapter supplies the item layout and one
 * Holder per row. Each Holder hooks the share button to the inner click listener, so a tap on it
 * arrives as a child click, which the fragment checks against tvShare.
 */
package com.mellaro.merchant.android.retail.goods.share

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.TextViewPrice
import com.elmetec.live.common.widget.tag.TagView
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem

class GoodsListShareAdp : BaseRecyclerAdapter<GoodsListItem>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_goods_share
    }

    override fun createViewHolder(v: View,  viewType: Int): BaseViewHolder<GoodsListItem> {
        return Holder(v)
    }

    class Holder(itemView: View?) : BaseViewHolder<GoodsListItem>(itemView) {
        override fun initView(view: View) {
            itemView.findViewById<TextView>(R.id.tvShare)?.setOnClickListener(innerClickListener)
        }

        override fun setData(item: GoodsListItem?, position: Int) {
            itemView.findViewById<TextView>(R.id.tvGoodName)?.text = item?.commodityName

            // Labels arrive as a single comma-separated string, so "new,hot" becomes two tags.
            val labels = item?.labels?.split(",");
            itemView.findViewById<TagView>(R.id.tagView)?.apply {
                // Holders are recycled, so tags are cleared when the labels are null or empty;
                // otherwise the row would keep the previous item's tags.
                if (null == labels || labels.isEmpty()){
                    removeAllTags()
                } else {
                    setTags(*labels.toTypedArray())
                }
            }

            itemView.findViewById<TextViewPrice>(R.id.tvPrice)?.text = "${item?.tempSku?.originalPrice}"
            itemView.findViewById<SimpleDraweeView>(R.id.ivGood)?.setImageURI(item?.thumbnail)
        }

    }

}
