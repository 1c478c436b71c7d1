/*
 * Binds SkinData items into a list built on BaseSingleCheckAdapter. Each row shows the skin image
 * loaded by URI, its name, its description and a selection marker.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.SkinData

class SkinModelAdp : BaseSingleCheckAdapter<SkinData>() {

    override fun createViewHolder(v: View, viewType: Int): Holder = Holder(v)

    override fun getLayoutId(viewType: Int): Int = R.layout.item_spos_ui_model

    class Holder(itemView: View) : BaseViewHolder<SkinData>(itemView) {
        override fun initView(view: View) {
            // Clears any click listener on the row's item view.
            itemView.setOnClickListener(null)
        }

        override fun setData(data: SkinData, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivModel).setImageURI(data.skinImage)
            itemView.findViewById<TextView>(R.id.tvModel).text = data.skinName
            // The marker's selected state copies data.isChecked, so it only changes when the row
            // is bound again.
            itemView.findViewById<ImageView>(R.id.ivSelect).isSelected = data.isChecked
            itemView.findViewById<TextView>(R.id.tvModelDes).text = data.skinDesc
        }
    }
}
