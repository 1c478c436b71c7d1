/*
 * Drives a paged list of activities filtered by state, and sends delete and state-change calls for
 * single items. Each action shows loading on the view and posts a request through the shared
 * loader. On success or failure it dismisses loading and reports back to the view. List paging
 * itself is left to PagingPresenter through createRequest and getDataType. The actions must be
 * called with a view attached, since view!! runs before the request.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveItem
import java.lang.reflect.Type

/**
 * state and states are sent unchanged as list filters, and either may be null.
 */
class ActivityListPresenter(model:MvpContracts.DataLoader?, private val state:String?, private val states:String?) :
        PagingPresenter<ActivityListC.View, PageBean<ActiveItem>>(model), ActivityListC.Presenter {

    /**
     * Sends activityId to the delete endpoint; position is not checked here and is only handed
     * back to onDeleteSuccess so the view can drop that row.
     */
    override fun deleteActivity(activityId:Long, position:Int) {
        view!!.showLoading()
        val request = RequestFactory.getInstance(mContext).build(RetailServer().path("activity/delete")
                .param("activityId", activityId))
        loader.toLoadData(object: HttpDataListener<String>() {
            override fun onLoadDataSuccess(info:String) {
                // Skips every view call, dismissLoading included, once the view has detached while
                // the request was in flight.
                if (!isViewAttached) return
                view!!.dismissLoading()
                view!!.onDeleteSuccess(position)
            }

            override fun getClassType(): Type = DeleteActivityType().type

            override fun onLoadDataFail(msg:String, code:Int) {
                if (!isViewAttached) return
                view!!.dismissLoading()
                view!!.showToast(msg)
            }

        }, request)
    }

    /**
     * newState and position are captured by the callback and returned as they are through
     * onUpdateStateSuccess.
     */
    override fun updateActivityState(activityId:Long, newState:Int, position:Int) {
        view!!.showLoading()
        val request: RepoRequest = RequestFactory.getInstance(mContext).build(RetailServer().path("activity/updateState")
                .param("activityId", activityId)
                .param("state", newState))
        loader.toLoadData(object: HttpDataListener<String>() {
            override fun onLoadDataSuccess(info:String) {
                if (!isViewAttached) return;
                view!!.dismissLoading()
                view!!.onUpdateStateSuccess(position, newState)
            }

            override fun getClassType(): Type = UpdateStateType().type

            override fun onLoadDataFail(msg:String, code:Int) {
                if (!isViewAttached) return;
                view!!.dismissLoading()
                view!!.showToast(msg)
            }

        }, request)
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(RetailServer()
                .path("activity/list")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("state", state)
                .param("states", states))
    }

    override fun getDataType(): Type = ActivityListType().type
}
