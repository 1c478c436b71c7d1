/*
 * Binds goods video rows and lets them be reordered by drag. The DragDelegate methods allow every
 * row to move. itemMove reorders the backing list, tells the RecyclerView, and then calls the one
 * sort listener. Delete and share views share the inner click listener.
 */
package com.mellaro.merchant.android.retail.community.video

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.VideoDataInfo
import com.mellaro.merchant.android.widget.DragDelegate
import java.util.Collections

/**
 * Hot-sale goods videos. Rows can be dragged into a new order; after each move the sort listener
 * is told, and it reads the new order from getItems(). ivDel and tvShare reach the screen as
 * item-child clicks.
 */
class VideoListAdp : BaseRecyclerAdapter<VideoDataInfo>(), DragDelegate {

    /**
     * Only one listener is kept; setting another replaces it, and while it is null moves go
     * unreported.
     */
    private var onSortChanged: (() -> Unit)? = null

    fun setOnSortChangedListener(listener: () -> Unit) {
        onSortChanged = listener
    }

    override fun isNeedMove(position: Int): Boolean {
        // Every row may be dragged.
        return true
    }

    /**
     * Swaps neighbours one step at a time, so the items in between keep their order.
     */
    override fun itemMove(fromPosition: Int, toPosition: Int) {
        // Moving 1 to 3 swaps (1,2) then (2,3): [A,B,C,D] becomes [A,C,D,B], the same as taking B
        // out and inserting it at 3.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            // Moving 3 to 1 swaps (3,2) then (2,1): [A,B,C,D] becomes [A,D,B,C]; equal positions
            // make no swap in either branch.
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        // The list is changed first so the moved row rebinds from the new order.
        notifyItemMoved(fromPosition, toPosition)
        // Runs after the list is reordered, so the listener's getItems() already sees the new
        // order.
        onSortChanged?.invoke()
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_video_list

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<VideoDataInfo> =
        Holder(v)

    inner class Holder(itemView: View?) : BaseViewHolder<VideoDataInfo>(itemView) {
        override fun initView(view: View) {
            // Listeners are attached once when the holder is made, not on each bind.
            itemView.findViewById<ImageView>(R.id.ivDel).setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.tvShare).setOnClickListener(innerClickListener)
        }

        override fun setData(data: VideoDataInfo, position: Int) {
            // A null coverUrl leaves the cover empty.
            itemView.findViewById<SimpleDraweeView>(R.id.ivCover).setImageURI(data.coverUrl)
            itemView.findViewById<TextView>(R.id.tvGoodsName).text = data.commodityName
            itemView.findViewById<TextView>(R.id.tvPrice).text = data.showPrice
        }
    }
}
