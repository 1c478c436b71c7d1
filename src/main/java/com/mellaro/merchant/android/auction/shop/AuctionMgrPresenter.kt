/*
 * When the update check completes, registers the current shop account with the auction server. It
 * posts the account details as a single JSON string parameter. Success only clears the loading
 * state, while failure clears it and shows the server message. Nothing from the reply reaches the
 * view.
 */
package com.mellaro.merchant.android.auction.shop

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter.HttpMethod
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.AuctionServer
import java.lang.reflect.Type

class AuctionMgrPresenter(model: MvpContracts.DataLoader) :
    BasePresenter<AuctionMgrContract.View2>(model), AuctionMgrContract.Presenter {
    override fun onUpdateCheckDone() {
        view?.showLoading()

        // The account is read fresh on each call; if authInfo is null, the wxOpenId entry in the
        // map is null.
        val account = AccountManager.getInstance().shopAccount
        val param =
            RequestFactory.getInstance(context)
                .createRequest(
                    AuctionServer().path("marchantInfo/save")
                        .param(
                            "json",
                            GsonProvider.getGson().toJson(
                                mapOf(
                                    "merchantId" to account.marchantId,
                                    "merchantName" to account.nickName,
                                    "merchantTelephone" to account.telephone,
                                    "wxOpenId" to account.authInfo?.openId,
                                    "type" to 0
                                )
                            )
                        ),
                    HttpMethod.POST,
                    RepoRequest.BodyType.JSON
                )

        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(m: String?) {
                view?.dismissLoading()
            }

            // Declares the reply as HttpResponse<String?> so the listener can parse it; the string
            // body is ignored on success.
            override fun getClassType(): Type {
                return SaveResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, param)
    }
}
