/*
 * Single-check adapter for cover thumbnails. Each row's root view is a SimpleDraweeView that loads
 * the cover's posterUrl, and its selected state mirrors the item's isChecked flag, so selection
 * styling follows the checked item.
 */
package com.mellaro.merchant.android.retail.supplier.share

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.CoverData

class CoverThumbAdp : BaseSingleCheckAdapter<CoverData>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.supplier_itrem_cover_thumb
    }

    override fun createViewHolder(view: View, viewType: Int): Holder {
        return Holder(view)
    }

    class Holder(itemView: View) : BaseViewHolder<CoverData>(itemView) {
        override fun initView(view: View) {

        }

        /**
         * Both casts require the layout's root view to be a SimpleDraweeView, or binding throws
         * ClassCastException.
         */
        override fun setData(data: CoverData, position: Int) {
            (itemView as SimpleDraweeView).setImageURI(data.posterUrl)
            (itemView as SimpleDraweeView).isSelected = data.isChecked
        }

    }
}
