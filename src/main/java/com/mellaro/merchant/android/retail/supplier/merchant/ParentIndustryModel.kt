/*
 * Paging presenter that requests platform/industry/list for a changeable parentId, using the
 * inherited pageCurr and pageSize, and parses replies through ParentIndustryTypeToken. setParentId
 * stores the id and also calls onUpdateCheckDone, while assignParentId only stores it.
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

class ParentIndustryModel(model: MvpContracts.DataLoader)
    : PagingPresenter<ParentIndustryContract.ParentIndustryView, PageBeanObj<MerchantIndustry>>(model)
    , ParentIndustryContract.ParentIndustryOps {

    /**
     * Starts at 1, the same parent that IndustryListModel always sends.
     */
    private var parentId = 1L

    fun getParentId(): Long {
        return parentId
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).buildJson(
            SupplierServer().path("platform/industry/list")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("parentId", parentId)
        )
    }

    override fun getDataType(): Type {
        return ParentIndustryTypeToken().type
    }

    override fun setParentId(parentId: Long) {
        this.parentId = parentId
        onUpdateCheckDone()
    }

    /**
     * Unlike setParentId, this skips onUpdateCheckDone, so the new id only shows up in the next
     * request that createRequest builds.
     */
    fun assignParentId(parentId: Long) {
        this.parentId = parentId
    }
}
