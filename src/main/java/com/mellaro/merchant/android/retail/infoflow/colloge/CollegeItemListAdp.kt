/*
 * Binds CollegeItem records to item_college rows in a recycler list. Because initView keeps no
 * references, each bind looks every child view up again by id. It then fills the image, title,
 * createBy text, time and tag, and shows or hides the video flag and the tag from the item's data.
 */
package com.mellaro.merchant.android.retail.infoflow.colloge

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.CollegeItem
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

internal class CollegeItemListAdp : BaseRecyclerAdapter<CollegeItem>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_college
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<CollegeItem>(itemView) {
        override fun setData(data: CollegeItem, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.sdvCollege)
                .setImageURI(data.imageUrl)
            // Only isVideo == 1 shows the video flag; 0 or any other value hides it.
            itemView.findViewById<ImageView>(R.id.ivVideoFlag)
                .visibility = if (data.isVideo == 1) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
            itemView.findViewById<TextView>(R.id.tvViewCount).text = data.createBy
            itemView.findViewById<TextView>(R.id.tvTime).text = data.createTime
            // A null paramObjReal gives a null tag, and a null or "" tag hides the button, so it
            // never shows empty.
            val tag = data.paramObjReal?.tag
            itemView.findViewById<SuperButton>(R.id.tvTag).text = tag
            itemView.findViewById<SuperButton>(R.id.tvTag)
                .visibility = if (tag.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        override fun initView(view: View) {}
    }
}
