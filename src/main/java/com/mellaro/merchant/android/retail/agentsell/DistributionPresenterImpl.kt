/*
 * Saves the distribution settings and loads the current distribution data from the retail server.
 * Each call shows loading, sends one request through the loader, and in its listener dismisses
 * loading and reports to the view. Every listener returns early if the view has been detached, so
 * late replies are dropped. Settings go through setDistribution, while the current data is fetched
 * in onUpdateCheckDone.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.dist.DistData
import java.lang.reflect.Type

class DistributionPresenterImpl(loader: MvpContracts.DataLoader?) :
    BasePresenter<DistributionContract.DistributionView>(loader), DistributionContract.DistributionPresenter {

    /**
     * The arguments, nulls included, are handed to param unchanged; they are also kept for the
     * success callback.
     */
    override fun setDistribution(password: String?, openAuth: Int?, distribuAudit: Int?) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(
                RetailServer()
                    .path("distribution/setDistribution")
                    .param("password", password)
                    .param("openAuth", openAuth)
                    .param("distribuAudit", distribuAudit)
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(info: String) {
                // A detached view means the screen is gone, so the result is dropped without
                // touching it.
                if (!isViewAttached) return
                view?.dismissLoading()
                // The reply string is ignored; the view gets back the values it asked to set.
                view?.onSetDistributionSuccess(password, openAuth, distribuAudit)
            }

            override fun getClassType(): Type {
                return StringTypeToken().type
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                if (!isViewAttached) return
                view?.dismissLoading()
                view?.showToast(msg)
                // Called after the toast so the view can undo any optimistic change to its
                // controls.
                view?.onSetDistributionFailed()
            }
        }, request)
    }

    /**
     * Runs when the base presenter's update check finishes and fetches the current distribution
     * settings for the view to display.
     */
    override fun onUpdateCheckDone() {
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(
                RetailServer()
                    .path("distribution/regulator")
            )
        // Parsed with DistDataTypeToken; a failure only dismisses loading and shows the message.
        loader.toLoadData(object : HttpDataListener<DistData>() {
            override fun onLoadDataSuccess(info: DistData) {
                if (!isViewAttached) return
                view?.dismissLoading()
                view?.showDistData(info)
            }

            override fun getClassType(): Type {
                return DistDataTypeToken().type
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                if (!isViewAttached) return
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
}
