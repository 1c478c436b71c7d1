/*
 * Loads the paged list of big merchant categories for a view that uses the little-type list
 * contract. The two overrides give the paging base class the request to send and the Gson type for
 * reading the reply.
 */
package com.mellaro.merchant.android.retail.shop.edit.category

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

class BigTypeListPresenter(model: MvpContracts.DataLoader?
) : PagingPresenter<IndustryLittleListContract.IndustryLittleListView, PageBean<MerchantCate>>(model)
        , IndustryLittleListContract.IndustryLittleListPresenter {

    /**
     * No parameters are set on this request, unlike the little-type request, which filters by
     * parentId.
     */
    override fun createRequest(): RepoRequest {
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer()
                .path("merchant/queryMarchantBigTypeList")
        )

        return request
    }

    override fun getDataType(): Type {
        val type = BigTypeToken().type
        return type
    }


    /**
     * A named TypeToken subclass keeps the full generic type in its superclass signature, so Gson
     * can read HttpResponse<PageBean<MerchantCate>> at runtime despite erasure.
     */
    class BigTypeToken : TypeToken<HttpResponse<PageBean<MerchantCate>>>()

}
