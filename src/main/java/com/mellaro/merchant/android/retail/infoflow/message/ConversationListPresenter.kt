/*
 * Loads the merchant's conversation list one page at a time. Its two overrides supply the
 * PagingPresenter base with what it needs: createRequest builds a "merchant/queryChatList" request
 * carrying the current page number and size, and getDataType gives the full generic type that
 * turns the response into HttpResponse<PageBean<Conversation>>.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.message.Conversation
import java.lang.reflect.Type

class ConversationListPresenter(model: MvpContracts.DataLoader) :
    PagingPresenter<ConversationContract.ConversationView, PageBean<Conversation>>(model),
    ConversationContract.ConversationPresenter {

    /**
     * pageCurr and pageSize are read each time this is built, so every request carries whatever
     * page the base currently holds.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer().path("merchant/queryChatList")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
            )
    }

    /**
     * The TypeToken subclass keeps the nested generic arguments, which a plain class literal would
     * lose at runtime.
     */
    override fun getDataType(): Type {
        return ConversationResponseType().type
    }

    /**
     * This only delegates, so reloading behaves exactly as in PagingPresenter.
     */
    override fun reload() {
        super.reload()
    }

    class ConversationResponseType :
        TypeToken<HttpResponse<PageBean<Conversation>>>()
}
