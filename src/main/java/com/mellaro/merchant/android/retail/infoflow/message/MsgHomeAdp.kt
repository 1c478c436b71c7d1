/*
 * Binds message-type rows for a list, each showing a type's title, content, date, icon and unread
 * count. Every row uses the same layout, so viewType plays no part in choosing it.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.message.MessageType

class MsgHomeAdp : BaseRecyclerAdapter<MessageType?>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_msg_type
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<MessageType?> {
        return Holder(v)
    }

    internal class Holder(itemView: View?) : BaseViewHolder<MessageType?>(itemView) {
        override fun initView(view: View) {}
        override fun setData(data: MessageType?, position: Int) {
            // A null item returns early, leaving the row's views showing whatever they held when
            // last bound.
            if (data == null)
                return
            itemView.findViewById<TextView>(R.id.tv_title)?.text = data.title
            itemView.findViewById<TextView>(R.id.tv_content)?.text = data.content
            itemView.findViewById<TextView>(R.id.tv_num)?.text = FormatUtil.safeText(data.unReadCount)
            itemView.findViewById<TextView>(R.id.tv_time)?.text = DateUtils.formatDateOnly(data.addTime)

            itemView.findViewById<SimpleDraweeView>(R.id.iv_msg)?.apply {
                setImageURI(data.notifyIcon)
            }
            // The badge shows only for counts above zero; for 0 or less its text is still set, but
            // the view is gone and takes no space.
            itemView.findViewById<TextView>(R.id.tv_num)?.visibility =
                if (data.unReadCount > 0) View.VISIBLE else View.GONE
        }
    }
}
