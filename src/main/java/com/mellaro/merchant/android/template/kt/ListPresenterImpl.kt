/*
 * Paged list presenter. Each request built in createRequest carries the current page number and
 * page size from PagingPresenter, and getDataType makes responses parse into PageBeanObj of
 * BaseBean for ListC.View.
 */
package com.mellaro.merchant.android.template.kt

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.BaseBean
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HotelServer
import java.lang.reflect.Type

class ListPresenterImpl(model: MvpContracts.DataLoader) : PagingPresenter<ListC.View, PageBeanObj<BaseBean>>(model), ListC.Presenter {
    /**
     * Must match the PageBeanObj type argument given to PagingPresenter, so parsed pages have the
     * type the view expects.
     */
    override fun getDataType(): Type = object : TypeToken<HttpResponse<PageBeanObj<BaseBean>>>() {}.type

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
                .createRequest(HotelServer().path("")
                        .param("pageCurr", pageCurr)
                        .param("pageSize", pageSize),
                        HttpAdapter.HttpMethod.POST,
                        RepoRequest.BodyType.JSON
                )
    }


}
