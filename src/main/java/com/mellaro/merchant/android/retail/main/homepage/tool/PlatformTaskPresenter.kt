/*
 * Loads the platform task from marchant/task/get inside the onUpdateCheckDone override and hands
 * it to the view. Request path and response type match fetchPlatformTask in HomeMenuPresenter, but
 * the data goes to showPlatformTask instead of a lambda. Nothing is shown as loading here, yet
 * both outcomes dismiss any indicator the view has up. Failure shows the message as a toast and
 * never calls showPlatformTask.
 */
package com.mellaro.merchant.android.retail.main.homepage.tool

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.role.PlatformMenuTaskData
import java.lang.reflect.Type

class PlatformTaskPresenter(model: MvpContracts.DataLoader):
    BasePresenter<PlatformTaskContract.PlatformTaskView>(model),
    PlatformTaskContract.PlatformTaskPresenterContract{
    /**
     * 加载平台任务
     */
    override fun onUpdateCheckDone() {
        val api = RetailServer()
        val request = RequestFactory.getInstance(mContext).build(api.path("marchant/task/get"))
        loader.toLoadData(object : HttpDataListener<PlatformMenuTaskData>() {
            override fun onLoadDataSuccess(data: PlatformMenuTaskData) {
                if (view != null) {
                    view?.dismissLoading()
                }
                if (view != null) {
                    view?.showPlatformTask(data)
                }
            }

            override fun getClassType(): Type {
                // The nullable type argument lets a response without data parse, while the success
                // callback still declares a non-null parameter.
                return object :
                    TypeToken<HttpResponse<PlatformMenuTaskData?>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (view != null) {
                    view?.dismissLoading()
                }
                if (view != null) {
                    view?.showToast(msg)
                }
            }
        }, request)
    }
}
