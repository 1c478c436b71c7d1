/*
 * Pages through the platform category list. Each request posts the current page, page size,
 * optional parentId and optional searchValue as a JSON body to platform/categoryList. Responses
 * are parsed as HttpResponse<PageBeanObj<Category>>, and paging state comes from PagingPresenter.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category.three

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.Category
import java.lang.reflect.Type

class CategoryThreeListPresenter(
    model: MvpContracts.DataLoader,
    private val parentId: Long? = null,
    private val searchValue: String? = null
) :
    PagingPresenter<CategoryThreeContract.CategoryThreeView, PageBeanObj<Category>>(model),
    CategoryThreeContract.CategoryThreePresenter {
    init {
        // Every request asks for 20 items per page.
        pageSize = 20
    }
    /**
     * Parameters are read each time a request is built, so each request carries the current
     * pageCurr.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .createRequest(
                SupplierServer().path("platform/categoryList")
                    .param("pageCurr", pageCurr)
                    .param("parentId", parentId)
                    .param("searchValue", searchValue)
                    .param("pageSize", pageSize),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.JSON
            )
    }

    override fun getDataType(): Type {
        return CategoryThreeType().type
    }

    class CategoryThreeType : TypeToken<HttpResponse<PageBeanObj<Category>>>()
}
