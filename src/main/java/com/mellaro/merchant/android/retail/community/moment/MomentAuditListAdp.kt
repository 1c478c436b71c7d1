/*
 * Shows each Moment that is under review or already reviewed in the item_moment_audit row, with
 * avatar, nickname, time, text, a picture grid and an optional goods card. The audit field decides
 * which controls appear: the pass and refuse buttons show only while audit is 0, and a status
 * label is filled in otherwise. initView sends both button clicks to the adapter's shared
 * innerClickListener, which is how the hosting fragment learns which row and which button were
 * tapped.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.message.Moment
import com.elmetec.live.common.widget.ninegird.NineGridView

class MomentAuditListAdp : BaseRecyclerAdapter<Moment>() {
    /**
     * viewType is ignored, so every row uses the same layout.
     */
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_moment_audit
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<Moment> {
        return Holder(v)
    }

    inner class Holder(itemView: View?) : BaseViewHolder<Moment>(itemView) {
        override fun setData(data: Moment, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivHead)?.setImageURI(data.headimgurl)
            // Newlines are removed so the text shows as one run, for example "a\nb" becomes "ab".
            itemView.findViewById<TextView>(R.id.tvMoment)?.text = data.content?.replace("\n", "")
            itemView.findViewById<TextView>(R.id.tvNickName)?.text = data.nickname
            itemView.findViewById<TextView>(R.id.tvTime)?.text =
                DateUtils.formatDateTimeMinute(data.addTime)
            // The pass and refuse buttons show only for pending moments (audit 0).
            itemView.findViewById<TextView>(R.id.tvPass)?.visibility =
                if (data.audit == 0) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvRefuse)?.visibility =
                if (data.audit == 0) View.VISIBLE else View.GONE
            // Audit 1 and 2 each get their own label, and any other value, including 0, leaves the
            // label blank because pending rows show buttons instead.
            itemView.findViewById<TextView>(R.id.tvStatus)?.text =
                if (data.audit == 1) "审核通过" else if (data.audit == 2) "审核不通过" else ""
            itemView.findViewById<NineGridView>(R.id.nineGrid).setItems(data.pictureList)
            val commodityInfo = data.commodityInfo
            // The goods views are only written when commodityInfo is present, and the layout is
            // hidden below otherwise.
            if (null != commodityInfo) {
                itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(commodityInfo.thumbnail)
                itemView.findViewById<TextView>(R.id.tvGoodsName).text = commodityInfo.commodityName
                itemView.findViewById<TextView>(R.id.tvSpec).text = commodityInfo.descriptions
                itemView.findViewById<TextViewPrice>(R.id.tvPrice).text = commodityInfo.showPrice
            }
            itemView.findViewById<RelativeLayout>(R.id.layGoods).visibility =
                if (null != data.commodityInfo) View.VISIBLE else View.GONE
        }

        override fun initView(view: View) {
            // Listeners are attached once when the holder is created, not on every bind.
            itemView.findViewById<TextView>(R.id.tvPass)?.setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.tvRefuse)?.setOnClickListener(innerClickListener)
        }

    }
}
