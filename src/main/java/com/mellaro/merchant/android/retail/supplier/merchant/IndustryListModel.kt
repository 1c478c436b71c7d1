/*
 * Paging presenter that requests industries from the supplier server's platform/industry/list
 * path. It hands the base class the response type from IndustryListTypeToken.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.MerchantIndustry
import java.lang.reflect.Type

class IndustryListModel(model: MvpContracts.DataLoader)
    : PagingPresenter<IndustryListContract.IndustryListView, PageBeanObj<MerchantIndustry>>(model)
    , IndustryListContract.IndustryListOps {

    /**
     * Builds a JSON request for the current pageCurr. Page size is fixed at 100 and parentId at 1,
     * so every request here targets parent 1.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).buildJson(
            SupplierServer().path("platform/industry/list")
                .param("pageCurr", pageCurr)
                .param("pageSize", 100)
                .param("parentId", 1)
        )
    }

    /**
     * Returns the full generic type, which a plain class literal cannot carry after erasure.
     */
    override fun getDataType(): Type {
        return IndustryListTypeToken().type
    }
}
