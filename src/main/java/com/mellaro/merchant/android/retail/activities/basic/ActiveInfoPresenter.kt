/*
 * Loads one activity's details and hands them to the view. When onUpdateCheckDone runs with a
 * nonzero activityId, it shows loading, builds an activity/info request and passes it with a
 * listener to the inherited loader. Success or failure dismisses loading, then either shows the
 * data or toasts the message.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveData
import java.lang.reflect.Type

class ActiveInfoPresenter(dataLoader: MvpContracts.DataLoader?, private val activityId: Long) :
    BasePresenter<ActiveInfoContract.View2>(dataLoader),
    ActiveInfoContract.Presenter {

    override fun onUpdateCheckDone() {
        // With activityId 0 the method returns before showing loading, so no request is made and
        // no indicator needs dismissing.
        if (activityId == 0L) {
            return
        }
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("activity/info")
                    .param("activityId", activityId)
            )
        loader.toLoadData(object : HttpDataListener<ActiveData>() {
            override fun onLoadDataSuccess(info: ActiveData) {
                // The reply can arrive after the view has detached, and this check skips every
                // view call in that case.
                if (!isViewAttached) return
                view?.dismissLoading()
                view?.showActive(info)
            }

            // Tells the listener to parse the body as HttpResponse<ActiveData>.
            override fun getClassType(): Type {
                return ActiveInfoTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) return
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }


}
