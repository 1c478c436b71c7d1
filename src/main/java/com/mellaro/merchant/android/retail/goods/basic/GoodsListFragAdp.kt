/*
 * Binds a goods row: the name, comma-separated labels as tags, a thumbnail image and a price pair
 * that depends on whether the item is on promotion. Each view is looked up with a null-safe call,
 * so a layout that lacks one of them simply skips that part.
 */
package com.mellaro.merchant.android.retail.goods.basic

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.TextViewPrice
import com.elmetec.live.common.widget.TextViewPriceLine
import com.elmetec.live.common.widget.tag.TagView
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem

class GoodsListFragAdp : BaseRecyclerAdapter<GoodsListItem>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_goods
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsListItem> {
        return Holder(v)
    }

    class Holder(view: View?) : BaseViewHolder<GoodsListItem>(view) {
        override fun initView(view: View) {
        }

        override fun setData(
            item: GoodsListItem?,
            position: Int
        ) {
            itemView.findViewById<TextView>(R.id.tvGoodName)?.let {
                it.text = item?.commodityName
            }
            // Labels come as one comma-joined string; for example "new,hot" becomes the tags new
            // and hot, while null labels clear any tags left over from the row's previous binding.
            val listOf = item?.labels?.split(",")
            if (listOf.isNullOrEmpty()) {
                itemView.findViewById<TagView>(R.id.tagView)?.removeAllTags()
            } else {
                itemView.findViewById<TagView>(R.id.tagView)?.setTags(
                    *listOf.toTypedArray()
                )
            }

            itemView.findViewById<TextViewPriceLine>(R.id.tvPriceLine)?.let {
                // The original price is written here even for items not on promotion; the
                // visibility step below decides whether it shows.
                it.text = item?.tempSku?.originalPrice.toString()
            }

            itemView.findViewById<TextViewPrice>(R.id.tvPrice)?.let {
                it.text = when {
                    // Only isPromotion equal to 1 counts as a promotion: then the live price
                    // becomes the main price and the original price also shows in tvPriceLine; any
                    // other value, null included, shows the original price alone.
                    item?.isPromotion == 1 -> {
                        item.tempSku?.livePrice.toString()
                    }
                    else -> {
                        item?.tempSku?.originalPrice.toString()
                    }
                }
            }

            itemView.findViewById<TextViewPriceLine>(R.id.tvPriceLine)?.let {
                it.visibility = when {
                    item?.isPromotion == 1 -> View.VISIBLE
                    else -> View.GONE
                }
            }

            itemView.findViewById<SimpleDraweeView>(R.id.ivGood)?.setImageURI(item?.thumbnail)

            itemView.findViewById<TextViewPriceLine>(R.id.tvPriceLine)?.let {
                it.visibility = when {
                    item?.isPromotion == 1 -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }
    }

}
