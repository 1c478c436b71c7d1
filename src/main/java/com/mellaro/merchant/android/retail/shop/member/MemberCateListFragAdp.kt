/*
 * Single-choice adapter for goods categories. Each row shows the category's classifyName, and its
 * selected state is set when its position equals the adapter's selectedPosition. The holder is an
 * inner class so it can read that field directly from its adapter.
 */
package com.mellaro.merchant.android.retail.shop.member

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.MemberGoodsCate

class MemberCateListFragAdp : BaseSingleCheckAdapter<MemberGoodsCate>() {

    inner class Holder(itemView: View?) : BaseViewHolder<MemberGoodsCate>(itemView) {

        override fun setData(data: MemberGoodsCate?, position: Int) {
            itemView.apply {
                findViewById<TextView>(com.mellaro.merchant.android.retail.R.id.tv_cate)?.text =
                        data?.classifyName
                setSelected(position == this@MemberCateListFragAdp.selectedPosition)
            }
        }

        /**
         * Left empty, so category rows wire no child click listeners.
         */
        override fun initView(view: View) {
        }

    }

    override fun createViewHolder(
            v: View,
            viewType: Int
    ): BaseViewHolder<MemberGoodsCate> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_category_list
    }

}
