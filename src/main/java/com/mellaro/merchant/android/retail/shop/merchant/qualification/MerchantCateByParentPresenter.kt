/*
 * Fetches one page of industry categories under a chosen parent category. It fills
 * PagingPresenter's createRequest and getDataType hooks and leaves the paging itself to that base
 * class. The parentId field is the only state added here, and changeParentId sets it before
 * calling onUpdateCheckDone.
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
class MerchantCateByParentPresenter constructor(model: MvpContracts.DataLoader) :
    PagingPresenter<MerchantCateContract.MerchantCateView, PageBean<MerchantCate>>(model),
    MerchantCateContract.MerchantCatePresenter {

    /**
     * Read by createRequest each time it builds a request, so a new value only affects requests
     * built after it is set; it starts at 1 until changeParentId replaces it.
     */
    var parentId: Long = 1

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context).build(
            RetailServer().path("merchant/queryMarchantLittleTypeList")
                .param("pageCurr", pageCurr).param("pageSize", pageSize)
                .param("parentId", parentId)
        )

    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<MerchantCate>>>() {}.type
    }

    override fun changeParentId(parentId: Long) {
        this.parentId = parentId
        onUpdateCheckDone()
    }


}
