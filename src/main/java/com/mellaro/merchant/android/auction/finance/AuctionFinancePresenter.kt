/*
 * Loads the shop's auction finance info once the update check is done. It posts the current
 * merchant id as a JSON body to the financial/info path and parses the reply through
 * FinanceResponseType. The result or the error message then goes to the view, and the loading
 * indicator is dismissed in both cases.
 */
package com.mellaro.merchant.android.auction.finance

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.adapter.HttpAdapter.HttpMethod
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.auction.bean.AuctionFinance
import com.mellaro.merchant.android.http.AuctionServer
import java.lang.reflect.Type

class AuctionFinancePresenter(dataLoader: MvpContracts.DataLoader?) :
    BasePresenter<AuctionFinanceC.View2>(dataLoader), AuctionFinanceC.Presenter {

    override fun onUpdateCheckDone() {
        // The view is nullable, so each UI call here is skipped while no view is attached.
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .createRequest(
                AuctionServer().path("financial/info")
                    .param("merchantId", AccountManager.getInstance().shopAccount.marchantId),
                HttpMethod.POST, RepoRequest.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<AuctionFinance>() {

            // Supplies the full wrapper type HttpResponse<AuctionFinance>, which a TypeToken
            // subclass keeps at runtime despite generic erasure.
            override fun getClassType(): Type {
                return FinanceResponseType().type
            }

            override fun onLoadDataSuccess(info: AuctionFinance) {
                view?.dismissLoading()
                view?.onFinanceLoaded(info)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

}
