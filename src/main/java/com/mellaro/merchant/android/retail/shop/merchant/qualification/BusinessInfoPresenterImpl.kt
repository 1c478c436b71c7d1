/*
 * Posts the business info form and reports the outcome through the view. submitBusinessInfo shows
 * loading, copies the form fields onto a RetailServer, picks the save or update path by
 * businessCode, then gives the request and a listener to the loader. The listener dismisses
 * loading on both outcomes, then runs the caller's block on success or shows the error message on
 * failure. BusinessResponseType tells the listener how to parse the reply. onUpdateCheckDone
 * reloads the perf info with 3, where the subject presenter passes 2.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts.DataLoader
import com.elmetec.live.common.http.BaseServer
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.shop.PerfBusinessInfo
import java.lang.reflect.Type

class BusinessInfoPresenterImpl(model: DataLoader) : BasePresenter<BusinessInfoContract.BusinessInfoView>(model), BusinessInfoContract.BusinessInfoPresenter{

    /**
     * block runs only on success, after loading is dismissed, and whatever it returns is ignored.
     */
    override fun submitBusinessInfo(businessInfo: PerfBusinessInfo, block: () -> Any) {
        view?.showLoading()
        val requestFactory = RequestFactory.getInstance(context)
        val server: BaseServer =
            RetailServer().param("merchantShortName", businessInfo.merchantShortName )
                .param("servicePhone", businessInfo.servicePhone)
                .param("qualificationType", businessInfo.qualificationType)
                .param("businessCode",businessInfo.businessCode)
                .param("bizAddressCode", businessInfo.bizAddressCode)
        // No business code yet means the business info is saved for the first time
        val url = if (businessInfo?.businessCode.isNullOrEmpty()) "marchant/register/save/businessInfo" else "marchant/register/update/businessInfo"
        // The request is built only after the path is chosen, because server.path(url) sets it on
        // the same server that holds the params.
        val request = requestFactory.createRequest(server.path(url), HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.FILE)
        loader.toLoadData(object: HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                block.invoke()
            }

            // The generic String payload is lost to erasure at runtime, so the full
            // HttpResponse<String> type comes from a TypeToken.
            override fun getClassType(): Type {
                return BusinessResponseType().type
            }

            // block is not called here, so the caller's next step only happens after a successful
            // save.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * view is passed as both the first and the third argument.
     */
    override fun onUpdateCheckDone() {
        loadPerfInfo(view, 3, view)
    }
}
