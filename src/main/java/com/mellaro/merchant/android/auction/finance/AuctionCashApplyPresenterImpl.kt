/*
 * Presenter that sends two POST requests with JSON bodies through AuctionServer, each carrying the
 * shop account's merchant id. deposit/save submits a withdrawal, and financial/info loads the
 * finance summary. Both requests show loading first and dismiss it in the success and the failure
 * callback. A failure message is shown as a toast. Every view call uses a safe call, so results
 * that arrive while view is null are dropped.
 */
package com.mellaro.merchant.android.auction.finance

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.auction.bean.AuctionFinance
import com.mellaro.merchant.android.http.AuctionServer
import java.lang.reflect.Type

class AuctionCashApplyPresenterImpl (dataLoader: MvpContracts.DataLoader?)
    : BasePresenter<AuctionCashApplyC.View>(dataLoader), AuctionCashApplyC.Presenter {

    override fun applyCash(way: Int, money: Double) {
        // Loading is dismissed in both listener callbacks below.
        view?.showLoading()
        val httpRequest = RequestFactory.getInstance(mContext).createRequest(
            AuctionServer().path("deposit/save")
                .param("way", 2)
                .param("money", money)
                .param("merchantId", AccountManager.getInstance().getShopAccount().marchantId),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON)
        // The success body is declared as a nullable String and is not read. The view gets back
        // the money it asked for, not a balance reported by the server.
        loader.toLoadData(object: HttpDataListener<String>(){
            override fun onLoadDataSuccess(balance: String) {
                view?.dismissLoading()
                view?.onCashApplySuccess(money)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }
        }, httpRequest)
    }

    /**
     * Overrides a BasePresenter hook, and that class decides when it runs. It is the only place
     * that delivers finance info to the view.
     */
    override fun onUpdateCheckDone() {
        view?.showLoading()
        val httpRequest = RequestFactory.getInstance(mContext).createRequest(
            AuctionServer().path("financial/info")
                .param("merchantId", AccountManager.getInstance().getShopAccount().marchantId),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON)
        loader.toLoadData(object: HttpDataListener<AuctionFinance>(){
            // The parsed AuctionFinance goes straight to the view, where it sets both the display
            // and the local balance.
            override fun onLoadDataSuccess(info: AuctionFinance) {
                view?.dismissLoading()
                view?.onLoadFinanceSuc(info)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                // This type tells the loader how to deserialize the response envelope and the
                // AuctionFinance inside it.
                return object : TypeToken<HttpResponse<AuctionFinance?>>() {}.type
            }
        }, httpRequest)
    }
}
