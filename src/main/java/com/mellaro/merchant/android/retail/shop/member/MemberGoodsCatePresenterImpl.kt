/*
 * Loads member goods categories as a single unpaged list: the request sends no paging parameters,
 * and load more is switched off after every page update.
 */
package com.mellaro.merchant.android.retail.shop.member

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.member.MemberGoodsCate
import java.lang.reflect.Type

class MemberGoodsCatePresenterImpl(model: MvpContracts.DataLoader?) :
    PagingPresenter<MemberGoodsCateContract.MemberGoodsCateView, PageBean<MemberGoodsCate>>(model),
    MemberGoodsCateContract.MemberGoodsCatePresenter {

    override fun getDataType(): Type {
        return MemberGoodsCateListType().type
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("member/commodity/classifyList")
            )
    }

    /**
     * Calls the base update first and then disables load more, so whatever the base set, load more
     * ends up off when this method returns.
     */
    override fun updatePageState(bean: PageBean<MemberGoodsCate>?) {
        super.updatePageState(bean)
        view?.setLoadMoreEnabled(false)
    }
}
