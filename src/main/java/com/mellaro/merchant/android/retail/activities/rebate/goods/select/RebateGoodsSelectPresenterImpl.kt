/*
 * Loads rebate goods page by page from the recommend-rebate commodity list endpoint. The paging
 * base builds each request through createRequest with its current pageSize and pageCurr, and
 * parses replies with getDataType. loadGoodsListById sets the category filter first, then calls
 * the base's onUpdateCheckDone.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.select

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.rebate.RebateGoods
import java.lang.reflect.Type

open class RebateGoodsSelectPresenterImpl(mModel: MvpContracts.DataLoader) : PagingPresenter<RebateGoodsSelectContract.GoodsSelectView, PageBean<RebateGoods>>(mModel),
    RebateGoodsSelectContract.GoodsSelectPresenter {

    /**
     * The category filter sent as commodityClassifyId. It stays null until loadGoodsListById is
     * called.
     */
    protected var commodityClassifyId: Long? = null

    override fun loadGoodsListById(cateId: Long?) {
        commodityClassifyId = cateId
        onUpdateCheckDone()
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer().path("activity/recommendRebate/commodity/list")
                    .param("commodityClassifyId", commodityClassifyId)
                    .param("pageSize", pageSize)
                    .param("pageCurr", pageCurr)
            )
    }

    override fun getDataType(): Type {
        // Must match the reply shape: an HttpResponse that wraps a PageBean of RebateGoods.
        return RebateGoodsPageType().type
    }
}
