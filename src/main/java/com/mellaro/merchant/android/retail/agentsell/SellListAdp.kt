/*
 * Displays a list of distribution sale records in a RecyclerView. The adapter inflates
 * item_sell_detail for every row and passes each view to Holder. Holder looks up its child views
 * once in initView, then copies the fields of one DistSale into them in setData. The view fields
 * are state shared by those two calls, so setData relies on initView having filled them.
 */
package com.mellaro.merchant.android.retail.agentsell

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.TextViewPrice
import com.elmetec.live.common.widget.TextViewPriceLine
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.dist.DistSale

class SellListAdp : BaseRecyclerAdapter<DistSale>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_sell_detail
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<DistSale> {
        return Holder(v)
    }

    /**
     * Holder's view fields start null and are assigned only in initView. Each !! in setData throws
     * if initView has not run yet, or if the layout lacks one of the ids.
     */
    class Holder(itemView: View?) : BaseViewHolder<DistSale>(itemView) {
        var tvOrderNo: TextView? = null
        var tvState: TextView? = null
        var tvServantsPrice: TextViewPrice? = null// 佣金
        var ivMerchance: SimpleDraweeView? = null// 图片
        var tvMerchanceName: TextView? = null// 名称
        var tvPrice: TextViewPrice? = null// 价格
        var tvPriceLine: TextViewPriceLine? = null// 市场价格
        var tvSku: TextView? = null// 规格
        var tvTime: TextView? = null

        override fun initView(itemView: View) {
            tvOrderNo = itemView.findViewById(R.id.tv_order_no)
            tvState = itemView.findViewById(R.id.tv_state)
            tvServantsPrice = itemView.findViewById(R.id.tv_servants_price)
            ivMerchance = itemView.findViewById(R.id.iv_merchance)
            tvMerchanceName = itemView.findViewById(R.id.tv_merchance_name)
            tvPrice = itemView.findViewById(R.id.tv_price)
            tvPriceLine = itemView.findViewById(R.id.tv_price_line)
            tvSku = itemView.findViewById(R.id.tv_sku)
            tvTime = itemView.findViewById(R.id.tv_time)
        }

        /**
         * When data is null, every text and the image URI receive null. The spec line still shows
         * the formatted string, filled with whatever safeText returns for null.
         */
        override fun setData(data: DistSale?, position: Int) {
            tvMerchanceName!!.text = data?.commodityName
            tvPrice!!.text = data?.actualMoney
            tvServantsPrice!!.text = data?.servantsPrice
            ivMerchance!!.setImageURI(data?.thumbnail)
            // The spec name goes through FormatUtil.safeText before it is placed into the
            // retail_mdse_spec_txt format string.
            tvSku!!.text = tvSku!!.resources.getString(R.string.retail_mdse_spec_txt, FormatUtil.safeText(data?.tempSpecName))
            tvOrderNo!!.text = data?.orderNumber
            tvState!!.text = data?.stateStr
            tvTime!!.text = data?.addTimeIos
        }
    }

}
