/*
 * Loads industry categories from the same endpoint as MerchantCateByParentPresenter, but its
 * parent is fixed. It serves the TradeOneC contracts through PagingPresenter's createRequest and
 * getDataType hooks.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate
import java.lang.reflect.Type

/**
 * B端进驻行业类型
 */
class MerchantCateListPresenter constructor(model: MvpContracts.DataLoader) :
    PagingPresenter<TradeOneC.View2, PageBean<MerchantCate>>(model),
    TradeOneC.Presenter {

    override fun createRequest(): RepoRequest {
        // Only pageCurr comes from the base class; pageSize is always sent as 100 and parentId as
        // 1, whatever the inherited pageSize holds.
        return RequestFactory.getInstance(context).build(
            RetailServer().path("merchant/queryMarchantLittleTypeList")
                .param("pageCurr", pageCurr).param("pageSize", 100).param("parentId", 1)
        )
    }

    override fun getDataType(): Type {
        // The anonymous TypeToken subclass keeps the full generic type at runtime, which erasure
        // would otherwise drop, so Gson can parse the nested response.
        return object : TypeToken<HttpResponse<PageBean<MerchantCate>>>() {}.type
    }


}
