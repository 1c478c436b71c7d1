/*
 * Binds Conversation items to the item_msg_chat row layout. The adapter supplies the layout id and
 * wraps each inflated row in a Holder. The Holder's setData then fills in the nickname, the last
 * message, a friendly form of addTime, the unread count and the avatar image.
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
import com.mellaro.merchant.android.retail.bean.message.Conversation

/**
 * 会话列表Adp
 *
 */
class ChatConversationAdp : BaseRecyclerAdapter<Conversation>() {

    class Holder(itemView: View?) : BaseViewHolder<Conversation>(itemView) {
        override fun initView(view: View) {
        }

        /**
         * initView keeps no view references, so every bind looks each view up again by id.
         */
        override fun setData(data: Conversation, position: Int) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = data.nickname
            itemView.findViewById<TextView>(R.id.tvContent).text = data.lastMineOrOtherContent
            itemView.findViewById<TextView>(R.id.tvTime).text = DateUtils.formatFriendlyTime(data.addTime)
            itemView.findViewById<TextView>(R.id.tvNum).text = FormatUtil.safeText(data.unread)
            // The badge is hidden only when unread is exactly zero. A count of 3 shows "3", and
            // any other nonzero value also stays visible.
            itemView.findViewById<TextView>(R.id.tvNum).visibility = if (data.unread == 0) View.GONE else View.VISIBLE
            itemView.findViewById<SimpleDraweeView>(R.id.ivChat).setImageURI(data.headimgurl)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_msg_chat
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<Conversation> {
        return Holder(v)
    }
}
