/*
 * Binds Picture items into rows of a multi-select list. Each row shows the image from the item's
 * url, its name, and a check mark; the check mark's visibility follows the edit flag and its
 * selected state mirrors isChecked. The row's delete icon is wired to the base adapter's
 * innerClickListener.
 */
package com.mellaro.merchant.android.retail.goods.picture.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseMutiCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.picture.Picture

/**
 *
 * 素材图片adapter
 */
class PictureRepositoryListAdp(
    var edit: Boolean = false,
) : BaseMutiCheckAdapter<Picture>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_warehouse_picture
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<Picture> {
        return Holder(v)
    }


    inner class Holder(itemView: View?) : BaseViewHolder<Picture>(itemView) {
        override fun initView(view: View) {
            itemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener(innerClickListener)
        }

        override fun setData(data: Picture, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivPictureModel)?.setImageURI(data.url)
            // edit is read only when a row is bound, so changing it affects only rows bound
            // afterwards, for example after the list is refreshed.
            itemView.findViewById<ImageView>(R.id.checkBox).visibility =
                if (edit) View.VISIBLE else View.GONE
            itemView.findViewById<ImageView>(R.id.checkBox).isSelected = data.isChecked
            itemView.findViewById<TextView>(R.id.tvName).text = data.name
        }
    }
}
