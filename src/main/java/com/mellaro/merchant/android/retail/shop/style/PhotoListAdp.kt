/*
 * Backs the picture grid. Pictures occupy positions 0 until size(), and while fewer than maxCount
 * are held, one more cell of view type 1 follows them as the add button. Holder shows a picture
 * and wires its delete icon, while HolderAdd forwards taps to addListener. Dragging reorders the
 * backing items list in place and reports each move through picDelete.
 */
package com.mellaro.merchant.android.retail.shop.style

import android.view.View
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.picture.Picture
import com.mellaro.merchant.android.widget.DragDelegate
import com.mellaro.merchant.android.widget.DragFinishCallback
import java.util.Collections

/**
 * @Description: 门头照片的列表适配器
 */
class PhotoListAdp(
    private val picDelete: DragFinishCallback?,
    private val addListener: View.OnClickListener,
) : BaseRecyclerAdapter<Picture>(), DragDelegate {

    private val maxCount = 10
    private val isEdit = true

    override fun getItemViewType(position: Int): Int {
        // Type 1 marks the add cell, which always sits at index size(), just past the last
        // picture.
        return if (position == size()) 1 else 0
    }

    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == 0) R.layout.item_merchant_pic else R.layout.item_merchant_pic_add
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<Picture> {
        return if (viewType == 1) HolderAdd(v) else Holder(v)
    }

    // One extra cell for the add button until maxCount is reached
    override fun getItemCount(): Int {
        val size = size()
        // With 3 pictures this returns 4, the fourth cell being the add button; with 10 pictures
        // it returns 10 and the add cell is gone.
        return if (size < maxCount) size + 1 else size
    }

    override fun isNeedMove(position: Int): Boolean {
        // Keeps the add cell fixed at the end of the grid.
        return position != size()
    }

    override fun itemMove(fromPosition: Int, toPosition: Int) {
        // Adjacent swaps shift the items in between by one: moving 0 to 2 swaps (0,1) then (1,2),
        // so A,B,C becomes B,C,A.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        // Runs on each itemMove call, which makes the activity renumber and save the current
        // order.
        picDelete?.onDragFinish()
    }

    class Holder(itemView: View?) : BaseViewHolder<Picture>(itemView) {

        var ivPci: SimpleDraweeView? = null
        var delete: ImageView? = null

        override fun initView(view: View) {
            ivPci = view.findViewById(R.id.iv_pic)
            delete = view.findViewById(R.id.delete)
            // Only the delete icon gets a listener here; taps on the picture itself are not
            // handled by this holder.
            delete?.setOnClickListener(innerClickListener)
        }

        override fun setData(data: Picture, position: Int) {
            ivPci!!.setImageURI(data.httpAddress)
        }
    }

    inner class HolderAdd(itemView: View?) : BaseViewHolder<Picture>(itemView) {

        var ivPci: ImageView? = null

        override fun initView(view: View) {
            ivPci = view.findViewById(R.id.iv_pic)
            ivPci?.setOnClickListener(addListener)
        }

        // The add cell shows no picture data
        override fun setData(data: Picture, position: Int) {
        }
    }
}
