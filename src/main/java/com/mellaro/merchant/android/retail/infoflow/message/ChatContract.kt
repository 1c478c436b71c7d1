package com.mellaro.merchant.android.retail.infoflow.message

import com.elmetec.live.common.fragment.ListContracts
import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.message.Chat

class ChatContract {

    interface ChatView : ListContracts.ListContractView<PageBean<Chat>> {
        /**
         * Reports a sent message back to the view. Content and userId may be null.
         */
        fun onSendMessage(content: String?, userId: Long?)
    }

    interface ChatPresenter : ListContracts.ListPresenter<ChatView, PageBean<Chat>> {
        /**
         * Marks the chat with this id as read. The id may be null.
         */
        fun markRead(id: Long?)

        /**
         * Every argument is nullable, so implementations must handle a missing supplyId or
         * orderId.
         */
        fun sendChat(userId: Long?, content: String?, supplyId: Long?, orderId: Long?)
    }

    interface ChatModel : MvpContracts.DataLoader
}
