/*
 * Loads pages of goods for the currently selected category through the paging base class.
 * onClassifySelected stores the id before calling onUpdateCheckDone, and createRequest reads that
 * stored id along with the base class's page size and current page. Any request built during that
 * call therefore already carries the new category.
 */
package com.mellaro.merchant.android.retail.goods.basic

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem
import java.lang.reflect.Type

open class GoodsClassifyPresenterImpl(loader: MvpContracts.DataLoader?) :
    PagingPresenter<GoodsClassifyContract.GoodsClassifyView, PageBean<GoodsListItem>>(loader), GoodsClassifyContract.GoodsClassifyPresenter {



    protected var classifyId: Long? = null

    override fun onClassifySelected(classifyId: Long?) {
        this.classifyId = classifyId
        onUpdateCheckDone()
    }


    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context)
            .build(RetailServer()
                .path("commodity/queryCommodityList")
                .param("commodityClassifyId", classifyId)
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr))
    }


    override fun getDataType(): Type {
        // An anonymous TypeToken subclass keeps the full generic type so Gson can parse the
        // wrapped page of items.
        return object : TypeToken<HttpResponse<PageBean<GoodsListItem>>>() {}.type
    }
}
