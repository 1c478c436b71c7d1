/*
 * Pages through the child categories of one parent, sending parentId alongside pageCurr and
 * pageSize in every pageList request. Replies are parsed as HttpResponse wrapping PageBean of
 * AppletCategory. selectParent stores a new parent and then calls onUpdateCheckDone from the base
 * class.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet.category

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.AppletThirdServer
import com.mellaro.merchant.android.retail.bean.shop.AppletCategory
import java.lang.reflect.Type

class SubCategoryPresenter(model: MvpContracts.DataLoader) :
    PagingPresenter<SubCategoryContract.View2, PageBean<AppletCategory>>(model), SubCategoryContract.Presenter {
    /**
     * Starts at 1 until selectParent runs; assigning it directly does not call onUpdateCheckDone.
     */
    var parentId: Long = 1L
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .buildJson(
                AppletThirdServer().path("api/sys/category/pageList")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
                    .param("parentId", parentId)
            )
    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<AppletCategory>>>() {}.type
    }

    override fun selectParent(parentId: Long) {
        // Stored before onUpdateCheckDone runs, so any createRequest call from then on sends the
        // new parentId.
        this.parentId = parentId
        onUpdateCheckDone()
    }
}
