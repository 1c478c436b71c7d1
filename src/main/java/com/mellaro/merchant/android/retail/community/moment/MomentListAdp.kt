/*
 * Binds a list of Moment items into item_moment rows, each showing text, counts, author, time,
 * pictures, a pin toggle label and an optional product. Taps on the comment, pop and pin views all
 * go to the same innerClickListener from the base adapter.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.message.Moment
import kotlinx.android.synthetic.main.item_moment.view.*

class MomentListAdp : BaseRecyclerAdapter<Moment>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_moment

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<Moment> =
        Holder(v)

    inner class Holder(v: View?) : BaseViewHolder<Moment>(v) {

        override fun initView(view: View) {
            itemView.tvComment.setOnClickListener(innerClickListener)
            itemView.ivPop.setOnClickListener(innerClickListener)
            itemView.tvStick.setOnClickListener(innerClickListener)
        }

        override fun setData(data: Moment, position: Int) {
            // Line breaks are dropped so the list preview runs as one block; null content leaves
            // the text null.
            itemView.tvContent.text = data.content?.replace("\n", "")
            itemView.tvComment.text = FormatUtil.safeText(data.reply)
            itemView.tvLike.text = FormatUtil.safeText(data.praise)
            itemView.ivHead.setImageURI(data.headimgurl)
            itemView.tvNickName.text = data.nickname
            // A stick value of 1 shows the cancel-top label; any other value shows the set-top
            // label.
            itemView.tvStick.text = itemView.tvStick.resources.getString(if (data.stick == 1) R.string.retail_cancel_top else R.string.retail_set_top)
            itemView.tvAddr.text = DateUtils.formatFriendlyTime(data.addTime)
            itemView.nineGrid.setItems(data.pictureList)
            data.commodityInfo?.apply {
                itemView.ivGoods.setImageURI(thumbnail)
                itemView.tvGoodsName.text = commodityName
                itemView.tvSpec.text = descriptions
                itemView.tvPrice.text =showPrice
            }
            // Needed on every bind because holders are recycled: when commodityInfo is null, the
            // product views keep an earlier row's values, so the block is hidden.
            itemView.layGoods.visibility = if (data.commodityInfo == null) View.GONE else View.VISIBLE
        }
    }

}
