/*
 * Binds each Evaluate to the single item_evaluate row layout, used for every view type. The row
 * shows the reviewer's avatar, name and relative time, the star rating and text, an image grid,
 * the reviewed goods and the merchant reply. Holder.setData looks up and fills every view on each
 * bind, so no per-row state is kept between binds.
 */
package com.mellaro.merchant.android.retail.order.evaluate

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.Evaluate
import com.elmetec.live.common.widget.ninegird.NineGridView

/**
 * @desc ：评价列表适配器
 */
class EvaluateListAdp : BaseRecyclerAdapter<Evaluate>() {
    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<Evaluate> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_evaluate
    }

    inner class Holder(view: View?) : BaseViewHolder<Evaluate>(view) {
        override fun initView(view: View) {}

        /**
         * Every view is written on each call, including empty values, so a reused holder shows
         * nothing from its previous item.
         */
        override fun setData(evaluate: Evaluate, position: Int) {
            // Line breaks are removed, so "Good\nfast" shows as "Goodfast" and the text stays on a
            // single run.
            itemView.findViewById<TextView>(R.id.tvContent).text =evaluate.content?.replace("\n", "")
            // The integer grade becomes the rating directly, e.g. 4 gives 4.0 stars.
            itemView.findViewById<AppCompatRatingBar>(R.id.ratingBar).rating = evaluate.grade.toFloat()
            itemView.findViewById<SimpleDraweeView>(R.id.ivAtavar).setImageURI(evaluate.headImgUrl)
            itemView.findViewById<TextView>(R.id.tvNickName).text = evaluate.nickName
            // addTime is shown relative to now by DateUtils.formatTimeAgo rather than as a
            // calendar date.
            itemView.findViewById<TextView>(R.id.tvDate).text = DateUtils.formatTimeAgo(evaluate.addTime)
            // The goods views are filled from commodityInfo and cleared when it is absent.
            evaluate.commodityInfo?.apply {
                itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(thumbnail)
                itemView.findViewById<TextView>(R.id.tvGoodsName).text = commodityName
                itemView.findViewById<TextView>(R.id.tvSpec).text =
                    itemView.resources.getString(R.string.retail_mdse_spec_txt, FormatUtil.safeText(itemText))
                itemView.findViewById<TextViewPrice>(R.id.tvPrice).text = FormatUtil.safeText(paymentMoney)
            } ?: run {
                // Without these resets, a rebound holder would keep the previous item's goods
                // image, name, spec and price.
                itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(null as String?)
                itemView.findViewById<TextView>(R.id.tvGoodsName).text = ""
                itemView.findViewById<TextView>(R.id.tvSpec).text = ""
                itemView.findViewById<TextViewPrice>(R.id.tvPrice).text = ""
            }
            // The reply line is always filled with the "商家回复：" prefix, even when the reply is
            // hidden below.
            itemView.findViewById<TextView>(R.id.tvReplyContent).text = "商家回复：${FormatUtil.safeText(evaluate.marchantContent)}"
            // The reply shows only when evaluateState is above 0; 0 or a negative state hides it.
            itemView.findViewById<TextView>(R.id.tvReplyContent).visibility = if (evaluate.evaluateState <= 0) View.GONE else View.VISIBLE
            itemView.findViewById<NineGridView>(R.id.nineGrid).setItems(evaluate.imgs)
        }
    }
}
