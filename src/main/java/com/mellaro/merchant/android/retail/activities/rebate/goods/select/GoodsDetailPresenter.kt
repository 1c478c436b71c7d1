/*
 * Loads paged SKU data for one commodity: the paging base asks createRequest for a request to the
 * commodity details path carrying commodityId, and asks getDataType for the response type it uses
 * to parse the reply into a page of ActiveGoodsSku.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.select

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku
import java.lang.reflect.Type

class GoodsDetailPresenter(model: MvpContracts.DataLoader,
                           var commodityId: Long) :
    PagingPresenter<RebateGoodsSkuContract.RebateGoodsSkuView, PageBeanObj<ActiveGoodsSku>>(model),
    RebateGoodsSkuContract.RebateGoodsSkuPresenter {
    @Suppress("UNCHECKED_CAST")
    override fun getDataType(): Type? {
        // An anonymous TypeToken subclass keeps the full generic type, which erasure would drop
        // from a plain class reference.
        return ResponseType().type
    }

    override fun createRequest(): RepoRequest? {
        // commodityId is a var read on each call, so changing it affects the next request built.
        return RequestFactory.getInstance(context).build(
            RetailServer().path("activity/recommendRebate/commodity/details")
                .param("commodityId", commodityId)
        )
    }

    internal class ResponseType : TypeToken<HttpResponse<PageBeanObj<ActiveGoodsSku>>>()
}
