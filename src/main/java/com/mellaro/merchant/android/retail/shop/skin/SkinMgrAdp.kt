/*
 * Binds each SkinData to an item_skin_manager row through Holder. The row shows the skin's image,
 * name and description, plus a selection icon. Single-choice behaviour comes from
 * BaseSingleCheckAdapter; this class only supplies the layout and the holder. The icon follows the
 * item's isChecked flag each time the row is bound.
 */
package com.mellaro.merchant.android.retail.shop.skin

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.SkinData

class SkinMgrAdp : BaseSingleCheckAdapter<SkinData>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_skin_manager
    }

    override fun createViewHolder(
        v: View,
        viewType: Int
    ): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<SkinData>(itemView) {
        /**
         * Nothing is cached here, because setData looks every view up again on each bind.
         */
        override fun initView(view: View) {

        }

        override fun setData(data: SkinData, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivModel).setImageURI(data.skinImage)
            itemView.findViewById<TextView>(R.id.tvModel).text = data.skinName
            // Setting isSelected lets a state-dependent drawable show the checked or unchecked
            // look.
            itemView.findViewById<ImageView>(R.id.ivSelect).isSelected = data.isChecked
            itemView.findViewById<TextView>(R.id.tvModelDes).text = data.skinDesc
        }

    }
}
