/*
 * Fetches the distribution data for one person and hands it to the view. addRegulator sends a
 * single request through the loader. On success the parsed DistData goes to showDistData, and on
 * failure the server message is shown as a toast. In both cases loading is dismissed first, unless
 * the view has already detached.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.dist.DistData
import java.lang.reflect.Type

/**
 * description: 查看分销数据
 */
class RegulatorPresenter(loader: MvpContracts.DataLoader , private val userId:String?) : BasePresenter<RegulatorContract.View2>(loader), RegulatorContract.Presenter {

    override fun onUpdateCheckDone() {
    }

    override fun addRegulator(personId: String?) {
        view?.showLoading()
        // The personId argument is sent under the parameter name userId.
        val request = RequestFactory.getInstance(mContext).build(RetailServer().path("distribution/regulatorPersonnelNew")
                .param("userId", personId))
        loader.toLoadData(object : HttpDataListener<DistData>() {
            override fun onLoadDataSuccess(info: DistData) {
                if (!isViewAttached) return
                view?.dismissLoading()
                view?.showDistData(info)
            }

            override fun getClassType(): Type {
                // The TypeToken tells the loader to parse the body as HttpResponse<DistData>, so
                // onLoadDataSuccess receives a DistData directly.
                return object : TypeToken<HttpResponse<DistData>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) return
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

}
