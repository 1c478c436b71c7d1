/*
 * Loads a chat's message history page by page, marks the chat read and sends new messages for the
 * merchant. createRequest builds the paged query for the chat id fixed at construction, and
 * getDataType tells the paging base how to parse the reply. reload runs the base reload and then
 * marks that same chat read. markRead and sendChat both go through the shared loader, but only
 * sendChat's listener reports back to the view.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.message.Chat
import java.lang.reflect.Type

class ChatDetailPresenter(loader: MvpContracts.DataLoader?, private val chatId :Long?) :
    PagingPresenter<ChatContract.ChatView, PageBean<Chat>>(loader), ChatContract.ChatPresenter {

    init {
        // Each page asks for ten messages; createRequest sends this value as pageSize.
        pageSize = 10
    }

    override fun createRequest(): RepoRequest {
        // pageCurr and pageSize are read each time a request is built, so every request carries
        // the paging state current at that moment.
        return RequestFactory.getInstance(mContext)
            .build(RetailServer().path("merchant/queryChatDetails")
                .param("chatId", chatId)
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize))
    }

    override fun getDataType(): Type {
        return ChatDetailResponseType().type
    }

    override fun markRead(chatId: Long?) {
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path("merchant/operateChatContent").param("chatId", chatId)
        )
        // ChatContentListener has empty callbacks, so neither a success nor a failure of this call
        // reaches the view.
        loader.toLoadData(ChatContentListener(), request)
    }

    override fun sendChat(chatId: Long?, content: String?, merchantId: Long?, userId: Long?) {
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path("merchant/addChatContent")
                .param("userId", userId).param("merchantId", merchantId).param("chatId", chatId)
                .param("content", content)
        )
        // content and merchantId are captured from this call's arguments, so the view gets exactly
        // what was sent.
        loader.toLoadData(object : HttpDataListener<Any>() {
            override fun getClassType(): Type {
                return ChatSendResponseType().type
            }

            // A successful send reaches the view with the sent content and merchantId; a failed one
            // shows the server's message.
            override fun onLoadDataSuccess(msg: Any) {
                view?.onSendMessage(content, merchantId)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.showToast(msg)
            }
        }, request)
    }

    override fun reload() {
        super.reload()
        // Uses the constructor's chatId, not a parameter, and runs only after the base reload has
        // been started.
        markRead(chatId)
    }

    /**
     * Gson cannot see generic arguments at runtime, so each subclass fixes the full response type
     * used for parsing.
     */
    class ChatSendResponseType : TypeToken<HttpResponse<Any>>()
    class ChatDetailResponseType : TypeToken<HttpResponse<PageBean<Chat>>>()

    class ChatContentResponseType : TypeToken<HttpResponse<String>>()
    /**
     * Parses the reply as a string and discards both outcomes.
     */
    class ChatContentListener : HttpDataListener<String>() {

        override fun getClassType(): Type {
            return ChatContentResponseType().type
        }

        override fun onLoadDataSuccess(data: String?) {

        }

        override fun onLoadDataFail(msg: String, code: Int) {
        }
    }
}
