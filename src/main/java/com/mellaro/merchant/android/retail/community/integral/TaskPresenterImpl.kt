/*
 * Pages through integral tasks and submits the tasks a merchant picks. Listing runs through
 * PagingPresenter using createRequest and getDataType. chooseTasks is a separate one-off call: it
 * shows loading and sends the ids, and on either outcome it dismisses loading before notifying the
 * view or showing the message as a toast.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralTask
import com.mellaro.merchant.android.retail.community.integral.TaskContract.TaskPresenter
import com.mellaro.merchant.android.retail.community.integral.TaskContract.TaskView
import java.lang.reflect.Type

class TaskPresenterImpl(dataLoader: MvpContracts.DataLoader?) : PagingPresenter<TaskView, PageBean<IntegralTask>>(dataLoader),
    TaskPresenter {

    /**
     * ids is passed as a single string, so any joining of several ids happens in the caller; null
     * goes to param unchanged.
     */
    override fun chooseTasks(ids: String?) {
        view?.showLoading()
        // Unlike addPresent, build is called with no method or body type, so the request takes the
        // factory's defaults.
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path( "integral/task/choice")
                .param("ids", ids)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                view?.onTaskChosen()
            }

            // The reply body is ignored; only success or failure matters here.
            override fun getClassType(): Type {
                return ChooseTaskTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Page size and current page come from PagingPresenter state at build time.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer().path("integral/task/list")
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
        )
    }

    override fun getDataType(): Type {
        return  TaskPageTypeToken().type
    }
}
