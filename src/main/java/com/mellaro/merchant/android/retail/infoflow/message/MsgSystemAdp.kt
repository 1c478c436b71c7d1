/*
 * Binds general system messages into item_msg rows. Each row shows the notification's title,
 * content, time to the minute, an optional image, and an unread badge. All of these fields come
 * from the nested xsNotify object, and the badge also depends on the message's isRead flag.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.message.XsSysMsg

class MsgSystemAdp : BaseRecyclerAdapter<XsSysMsg>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_msg
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<XsSysMsg> {
        return Holder(v)
    }

    class Holder(itemView: View?) : BaseViewHolder<XsSysMsg>(itemView) {
        override fun setData(data: XsSysMsg, position: Int) {
            // When xsNotify is null, nothing in the row is rebound.
            data.xsNotify?.also {
                itemView.findViewById<TextView>(R.id.tv_title).text = it.title
                itemView.findViewById<TextView>(R.id.tv_content).text = it.content
                itemView.findViewById<TextView>(R.id.tv_time).text =
                    DateUtils.formatDateTimeMinute(it.addTime)
                // Visibility is set on both branches because holders are reused. A row that once
                // hid its image has to be shown again when it gets a URL.
                if (TextUtils.isEmpty(it.imageUrl)) {
                    itemView.findViewById<SimpleDraweeView>(R.id.iv_msg).visibility = View.GONE
                } else {
                    itemView.findViewById<SimpleDraweeView>(R.id.iv_msg)
                        .setImageURI(it.imageUrl)
                    itemView.findViewById<SimpleDraweeView>(R.id.iv_msg).visibility = View.VISIBLE
                }
                // The badge shows only while isRead is 0. onNotifyRead sets it to 1 and refreshes
                // this row.
                itemView.findViewById<TextView>(R.id.tv_status).visibility =
                    if (data.isRead == 0) View.VISIBLE else View.GONE
            }
        }

        override fun initView(view: View) {
        }
    }
}
