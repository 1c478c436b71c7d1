/*
 * Lays out a chat thread with two view types. Messages with msgFrom 2 use the right-hand layout
 * and the shop logo; all others use the left-hand layout and the header passed in. The avatar is
 * picked once per holder when it is created, and setData fills the avatar, text and formatted
 * time.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.message.Chat

/**
 * One chat thread: the customer's messages on the left with fromUserHeader as the avatar, the
 * shop's own (msgFrom 2, as ChatDetailAct adds them) on the right with the shop logo.
 */
class ChatDetailAdp(private val fromUserHeader: String?) : BaseRecyclerAdapter<Chat>() {

    override fun getItemViewType(position: Int): Int {
        // A null item, or any msgFrom other than 2, maps to type 1.
        return if (getItem(position)?.msgFrom == 2) 2 else 1
    }

    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == 2) R.layout.item_chat_right else R.layout.item_chat_left
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<Chat> {
        // The shop logo is read from AccountManager when the holder is made, so a logo change
        // shows only in holders created later.
        return Holder(v, if (viewType == 2) AccountManager.getInstance().shopAccount.logoPic else fromUserHeader)
    }

    class Holder(view: View?, private val header: String?) : BaseViewHolder<Chat>(view) {
        override fun initView(view: View) {
        }

        override fun setData(chat: Chat, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(header)
            itemView.findViewById<TextView>(R.id.tvContent).text = chat.content
            itemView.findViewById<TextView>(R.id.tvTime).text = DateUtils.formatDateTime(chat.addTime)
        }
    }
}
