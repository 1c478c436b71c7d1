/*
 * Binds each DealerInfo to the single supplier_item_dealer layout. Each row shows contact,
 * nickname, avatar, user and order statistics, the expiration date, and an apply-status button
 * whose label and background follow recruitAuthStatus. In initView the holder attaches the base
 * holder's innerClickListener to that button only. setData looks up each view with findViewById on
 * every bind instead of caching it.
 */
package com.mellaro.merchant.android.retail.supplier.dealer.list

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.DealerInfo

class DealerListAdp : BaseRecyclerAdapter<DealerInfo>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.supplier_item_dealer
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<DealerInfo>(itemView) {
        override fun initView(view: View) {
            itemView.findViewById<TextView>(R.id.btnApplyStatus).setOnClickListener(innerClickListener)
        }
        /**
         * dealer and dealerUserStatistics are read with safe calls. A missing dealer sets null
         * text on the TextViews. A missing statistics object is written into the templates as the
         * literal word null, for example "总团员：null".
         */
        override fun setData(data: DealerInfo, position: Int) {
            itemView.findViewById<TextView>(R.id.tvPhoneNum).text = data.dealer?.contactWay
            itemView.findViewById<TextView>(R.id.tvName).text = data.dealer?.nickName
            itemView.findViewById<TextView>(R.id.tvTotalUserCount).text = "总团员：${data.dealerUserStatistics?.totalUserCount}"
            itemView.findViewById<TextView>(R.id.tvTjCount).text = "推荐官：${data.dealerUserStatistics?.tjcount}"
            itemView.findViewById<TextView>(R.id.tvBtCount).text = "帮推官：${data.dealerUserStatistics?.btcount}"
            itemView.findViewById<TextView>(R.id.tvTotalOrderCount).text = "销售总订单：${data.dealerUserStatistics?.totalOrderMoney}元"
            itemView.findViewById<TextView>(R.id.tvExpirationDate).text = "服务关联结束时间：${data.expirationDate}"
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(data.dealer?.headImgUrl)
            // Status 0 shows the application prompt, 1 under review, 2 authorized and 3 rejected.
            // Any other value leaves the button's text and background as they were last set on
            // this recycled holder.
            when(data.recruitAuthStatus){
                0 -> {
                    itemView.findViewById<TextView>(R.id.btnApplyStatus).text = "招募推荐官授权申请"
                    itemView.findViewById<TextView>(R.id.btnApplyStatus).setBackgroundResource(R.color._fc5800)
                }
                1 -> {
                    itemView.findViewById<TextView>(R.id.btnApplyStatus).text = "审核中"
                    itemView.findViewById<TextView>(R.id.btnApplyStatus).setBackgroundResource(R.color.color_text_secondary)
                }
                2 -> {
                    itemView.findViewById<TextView>(R.id.btnApplyStatus).text = "已授权"
                    itemView.findViewById<TextView>(R.id.btnApplyStatus).setBackgroundResource(R.color.color_green)
                }
                3 -> {
                    itemView.findViewById<TextView>(R.id.btnApplyStatus).text = "已拒绝"
                    itemView.findViewById<TextView>(R.id.btnApplyStatus).setBackgroundResource(R.color._ea4158)
                }
            }

        }
    }
}
