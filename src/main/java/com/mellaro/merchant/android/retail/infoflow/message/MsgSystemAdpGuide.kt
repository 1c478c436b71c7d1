/*
 * Binds instruction-guide messages into item_business_guide rows and is chosen by MsgSystemAct
 * when notifyType is "instructions". Each row shows the title in the content view, the time to the
 * minute and an image, with no unread badge.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.message.XsSysMsg

class MsgSystemAdpGuide : BaseRecyclerAdapter<XsSysMsg>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_business_guide
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<XsSysMsg> {
        return HolderGuide(v)
    }

    class HolderGuide(itemView: View?) : BaseViewHolder<XsSysMsg>(itemView) {
        override fun setData(data: XsSysMsg, position: Int) {
            // When xsNotify is null, nothing in the row is bound.
            data.xsNotify?.also {
                itemView.findViewById<TextView>(R.id.tv_content).text = it.title
                itemView.findViewById<TextView>(R.id.tv_time).text =
                    DateUtils.formatDateTimeMinute(it.addTime)
                // Unlike MsgSystemAdp, this never checks for an empty URL and never changes the
                // image view's visibility.
                itemView.findViewById<SimpleDraweeView>(R.id.iv_msg).setImageURI(it.imageUrl)
            }
        }

        override fun initView(view: View) {
        }
    }
}
