/*
 * Loads share info for one auction once the update check completes. It shows a loading state and
 * POSTs the auction id as a JSON request. The parsed info, or the error message, then goes back to
 * the view.
 */
package com.mellaro.merchant.android.auction.share

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.adapter.HttpAdapter.HttpMethod
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.auction.bean.AuctionShareInfo
import com.mellaro.merchant.android.http.AuctionServer
import java.lang.reflect.Type

class AuctionSharePresenter(
    model: MvpContracts.DataLoader?,
    private val auctionId: String?
) : BasePresenter<AuctionShareContract.View2>(model), AuctionShareContract.Presenter {
    /**
     * Every view call is null-safe, so if no view is attached when a step runs, that UI step is
     * skipped and the rest continues.
     */
    override fun onUpdateCheckDone() {
        view?.showLoading()
        val repoRequest = RequestFactory.getInstance(context)
            .createRequest(
                AuctionServer().path("auction/shareAuctionInfo").param("auctionId", auctionId),
                HttpMethod.POST,
                RepoRequest.BodyType.JSON
            )
        loader.toLoadData(object : HttpDataListener<AuctionShareInfo>() {
            override fun onLoadDataSuccess(info: AuctionShareInfo) {
                view?.dismissLoading()
                view?.showShareInfo(info)
            }

            // The type passed here wraps AuctionShareInfo in HttpResponse, while onLoadDataSuccess
            // receives AuctionShareInfo itself; the token keeps the generic argument that erasure
            // would drop.
            override fun getClassType(): Type {
                return ShareInfoResponseType().type
            }

            // Both callbacks dismiss the loading state started above, so whichever reply arrives
            // clears it.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, repoRequest)
    }
}
