/*
 * Loads the distribution commodity list page by page through PagingPresenter, which calls
 * createRequest for each page and parses replies with the type from getDataType.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.AgentSellGoods
import java.lang.reflect.Type

class AgentSellGoodsPresenter(loader: MvpContracts.DataLoader?) :
    PagingPresenter<AgentSellGoodsContract.View2, PageBean<AgentSellGoods>>(loader), AgentSellGoodsContract.Presenter {

    /**
     * Rebuilt on every load, so the request carries whatever pageSize and pageCurr the base class
     * holds at that moment.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context).build(RetailServer().path("distribution/commodity")
            .param("pageSize", pageSize).param("pageCurr", pageCurr))
    }

    /**
     * Must match the reply shape, or Gson cannot build the PageBean of AgentSellGoods.
     */
    override fun getDataType(): Type {
        return AgentSellGoodsTypeToken().type
    }
}
