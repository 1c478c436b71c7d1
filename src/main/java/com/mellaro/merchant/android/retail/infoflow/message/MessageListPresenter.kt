/*
 * Loads the merchant's notification list for the message screen through the paging base.
 * createRequest supplies the server path and getDataType supplies the parse type, and the base
 * decides when either is used.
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
import com.mellaro.merchant.android.retail.bean.message.MessageType
import java.lang.reflect.Type

class MessageListPresenter(loader: MvpContracts.DataLoader?) :
    PagingPresenter<MessageListContract.View2, PageBean<MessageType>>(loader),
    MessageListContract.Presenter {
    override fun createRequest(): RepoRequest {
        // The request carries no pageCurr or pageSize, so each load asks the same path with the
        // same parameters.
        val request = RequestFactory.getInstance(mContext)
            .build(RetailServer().path("merchant/notifyList"))
        return request
    }

    override fun getDataType(): Type {
        return MessageListResponseType().type
    }

    /**
     * Captures the full generic response type so Gson can build PageBean<MessageType> items.
     */
    class MessageListResponseType : TypeToken<HttpResponse<PageBean<MessageType>>>()
}
