/*
 * Multi-check adapter for goods tags. Each bind shows the tag's label and mirrors its checked flag
 * as the view's selected state, so the tag itself carries the state the list shows.
 */
package com.mellaro.merchant.android.retail.goods.param

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseMutiCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsTag

/**
 * Goods tags to pick from (GoodsTagListDig); a tap checks or unchecks a tag.
 */
class GoodsTagListAdp : BaseMutiCheckAdapter<GoodsTag>() {
    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsTag> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_goods_tag
    }

    /**
     * A plain nested class: it needs nothing from the adapter, since all it shows comes from the
     * GoodsTag.
     */
    class Holder(itemView: View) : BaseViewHolder<GoodsTag>(itemView) {
        override fun initView(view: View) {
        }

        override fun setData(data: GoodsTag, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_tag).run {
                // The label is dict_label; a null label shows empty text.
                text = data.dict_label
                // The selected state mirrors the checked flag.
                isSelected = data.isChecked
            }
        }
    }
}
