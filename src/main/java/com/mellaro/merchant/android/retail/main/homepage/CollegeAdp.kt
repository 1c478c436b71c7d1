/*
 * A recycler adapter binds CollegeItem rows into the item_college_widget layout through a nested
 * Holder. The base adapter asks for the layout id and a holder. On each setData call the holder
 * fills an image, a video marker, a title and an optional tag.
 */
package com.mellaro.merchant.android.retail.main.homepage

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.CollegeItem
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class CollegeAdp : BaseRecyclerAdapter<CollegeItem>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_college_widget

    override fun createViewHolder(
        v: View,
        viewType: Int
    ): BaseViewHolder<CollegeItem> = Holder(v)

    class Holder(itemView: View?) : BaseViewHolder<CollegeItem>(itemView) {
        override fun initView(view: View) {

        }

        override fun setData(data: CollegeItem, position: Int) {
            // Views are looked up again on every bind instead of being kept in initView, which is
            // empty.
            itemView.findViewById<SimpleDraweeView>(R.id.sdvCollege).let {
                it.setImageURI(data.imageUrl)
            }
            itemView.findViewById<ImageView>(R.id.ivVideoFlag).let {
                // Only the value 1 shows the video marker, and any other value hides it.
                it.visibility = if (data.isVideo == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            itemView.findViewById<TextView>(R.id.tvTitle).let {
                it.text = data.title
            }
            itemView.findViewById<SuperButton>(R.id.tvTag).let {
                // paramObjReal may be null. A null or empty tag hides the button, so rows without
                // a tag leave no gap.
                val tag = data.paramObjReal?.tag
                it.text = tag
                it.visibility = if (tag.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }
}
