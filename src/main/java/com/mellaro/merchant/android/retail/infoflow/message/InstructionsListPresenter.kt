/*
 * Loads instruction notices one page at a time. createRequest targets
 * "merchant/selectInstructionsNotify" with the current page number and size. getDataType gives the
 * generic type that parses each response into HttpResponse<PageBean<CollegeInstruction>>, and
 * PagingPresenter uses both of these.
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
import com.mellaro.merchant.android.retail.bean.home.CollegeInstruction
import java.lang.reflect.Type

/**
 * The model is nullable here, unlike in ConversationListPresenter, and it is passed on to the base
 * unchecked.
 */
class InstructionsListPresenter(model: MvpContracts.DataLoader?) :
    PagingPresenter<InstructionsContract.InstructionsView, PageBean<CollegeInstruction>>(model),
    InstructionsContract.InstructionsPresenter {

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer().path("merchant/selectInstructionsNotify")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
            )
    }

    override fun getDataType(): Type {
        return InstructionsResponseType().type
    }

    /**
     * An anonymous-style TypeToken subclass is needed so that PageBean<CollegeInstruction>
     * survives erasure for the parser.
     */
    class InstructionsResponseType :
        TypeToken<HttpResponse<PageBean<CollegeInstruction>>>()
}
