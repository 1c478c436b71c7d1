/*
 * Fetches the data for the seckill user list screen through the shared loader. createRequest and
 * getDataType let PagingPresenter request and parse each page, and loadUserData makes a separate
 * one-off summary request. Both requests use the same activityId.
 */
package com.mellaro.merchant.android.retail.activities.seckill.user

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.seckill.SeckillUser
import com.mellaro.merchant.android.retail.bean.seckill.SeckillUserData
import java.lang.reflect.Type

class SeckillUserListPresenter(
    model: MvpContracts.DataLoader,
    var activityId: Long? = null,
) : PagingPresenter<SeckillUserListC.View, PageBean<SeckillUser>>(model), SeckillUserListC.Presenter {

    override fun loadUserData(callback: (SeckillUserData) -> Unit) {
        // Both result branches call dismissLoading, so this spinner always closes.
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer()
                .path("activity/secondsKill/userDataAnalyse")
                .param("activityId", activityId)
        )
        loader.toLoadData(object : HttpDataListener<SeckillUserData>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<SeckillUserData>>() {}.type
            }

            override fun onLoadDataSuccess(data: SeckillUserData) {
                view?.dismissLoading()
                // Runs only on success. On failure the callback is skipped and the message is
                // shown as a toast.
                callback(data)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }


    override fun createRequest(): RepoRequest {
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer()
                .path("activity/secondsKill/userDataAnalyseList")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("activityId", activityId.takeIf { it != null && it != 0L })
        )
        return request
    }

    override fun getDataType(): Type {
        // TypeToken keeps the nested generic arguments that erasure would drop, so Gson can parse
        // the page of SeckillUser items.
        return object : TypeToken<HttpResponse<PageBean<SeckillUser>>>() {}.type
    }
}
