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
         * Marks the chat with this chatId as read. The chatId may be null.
         */
        fun markRead(chatId: Long?)

        /**
         * Every argument is nullable, so implementations must handle a missing merchantId or
         * userId.
         */
        fun sendChat(chatId: Long?, content: String?, merchantId: Long?, userId: Long?)
    }

    interface ChatModel : MvpContracts.DataLoader
}
