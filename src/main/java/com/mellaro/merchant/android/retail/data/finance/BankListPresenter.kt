/*
 * Fetches pages of supported banks: createRequest builds the merchant/supportBank call from the
 * inherited pageCurr and pageSize, and getDataType tells the loader how to parse the reply into
 * PageBean<BankBean>.
 */
package com.mellaro.merchant.android.retail.data.finance

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.widget.bankcard.BankBean
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import java.lang.reflect.Type

class BankListPresenter(model: MvpContracts.DataLoader?) : PagingPresenter<BankListContract.View2, PageBean<BankBean>>(model), BankListContract.Presenter {

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
                RetailServer()
                    .path("merchant/supportBank")
                    .param("pageCurr",pageCurr)
                    .param("pageSize",pageSize))
    }

    /**
     * The anonymous TypeToken subclass keeps the full generic type, which a plain class literal
     * would lose to erasure, so the parser can build BankBean elements.
     */
    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<BankBean>>>(){}.type
    }
}
