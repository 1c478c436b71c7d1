/*
 * Loads data for the group-buy user screen from two server endpoints for the same activity.
 * createRequest and getDataType feed PagingPresenter's paged list and send the current page number
 * and size with each request. loadUserData makes one summary request, shows a loading indicator
 * while it runs, and passes the result to the caller's callback. Both requests read the mutable
 * activityId property.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.user

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyUser
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyUserData
import java.lang.reflect.Type

class GroupBuyUserPresenter constructor(model: MvpContracts.DataLoader, var activityId: Long? = null) :
    PagingPresenter<GroupBuyUserListC.View, PageBean<GroupBuyUser>>(model),
    GroupBuyUserListC.Presenter {

    /**
     * On failure the callback is never invoked and only the server message is shown as a toast.
     * When view is null, the loading and toast calls are skipped.
     */
    override fun loadUserData(callback: (GroupBuyUserData) -> Unit) {
        view?.showLoading()
        val request =
            RequestFactory.getInstance(mContext).build(
                RetailServer().path("activity/groupBooking/userDataAnalyse")
                    .param("activityId", activityId)
            )
        loader.toLoadData(object : HttpDataListener<GroupBuyUserData>() {
            override fun onLoadDataSuccess(data: GroupBuyUserData) {
                view?.dismissLoading()
                callback.invoke(data)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                // An anonymous TypeToken subclass keeps the generic HttpResponse<GroupBuyUserData>
                // type, which erasure would otherwise lose, so the response can be parsed into it.
                return object : TypeToken<HttpResponse<GroupBuyUserData>>() {}.type
            }
        }, request)

    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer().path("activity/groupBooking/userDataAnalyseList")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
                    .param("activityId", if (activityId == 0L || activityId == null) null else activityId)
            )
    }

    override fun getDataType(): Type = object : TypeToken<HttpResponse<PageBean<GroupBuyUser>>>() {}.getType()


}
