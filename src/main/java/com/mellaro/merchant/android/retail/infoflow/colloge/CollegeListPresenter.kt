/*
 * Loads a paged list of content items by posting a JSON request to "operate/content/list" and
 * parsing each reply as HttpResponse<PageBean<CollegeItem>>. The paging base class supplies
 * pageCurr, pageSize and mContext and calls createRequest and getDataType. searchValue is read
 * each time a request is built, so the filter applies to whichever page is requested next. A plain
 * reload clears the filter.
 */
package com.mellaro.merchant.android.retail.infoflow.colloge

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.AnalysisServer
import com.mellaro.merchant.android.retail.bean.home.CollegeItem
import java.lang.reflect.Type

internal class CollegeListPresenter(
    model: MvpContracts.DataLoader,
    private val contentType: Int
) : PagingPresenter<CollegeItemListC.View, PageBean<CollegeItem>>(model),
    CollegeItemListC.Presenter {

    /**
     * Sent as the "searchValue" parameter; null means no filter.
     */
    var searchValue: String? = null

    override fun createRequest(): RepoRequest =
        RequestFactory.getInstance(mContext)
            .createRequest(
                AnalysisServer()
                    .path("operate/content/list")
                    .param("pageCurr", pageCurr)
                    .param("location", 2)
                    .param("searchValue", searchValue)
                    .param("pageSize", pageSize),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.JSON
            )

    override fun getDataType(): Type {
        // The anonymous TypeToken subclass keeps the nested generic type, so Gson can build
        // PageBean<CollegeItem> rather than raw maps.
        return object : TypeToken<HttpResponse<PageBean<CollegeItem>?>>() {}.type
    }

    fun setSearchValueAndReload(searchValue: String? = null) {
        // Set before onUpdateCheckDone because createRequest reads this field when the request is
        // built.
        this.searchValue = searchValue
        onUpdateCheckDone()
    }

    override fun reload() {
        // Cleared before super.reload, so a reload ignores any earlier search.
        searchValue = null
        super.reload()
    }
}
