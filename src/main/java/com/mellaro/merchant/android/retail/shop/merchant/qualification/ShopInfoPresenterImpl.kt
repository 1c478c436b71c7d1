/*
 * Presents the final shop-info step: when the update check is done it fetches the whole
 * registration and shows it, and submitAudit sends the registration for audit. Both requests carry
 * only a path, show loading first, and hand a typed listener to the loader. Load failures are
 * toasted, while submit failures go to showSubmitError so the view can handle them on their own.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.shop.ShopPerfectInfo
import java.lang.reflect.Type

class ShopInfoPresenterImpl(model: MvpContracts.DataLoader) :
    BasePresenter<ShopInfoContract.ShopInfoView>(model), ShopInfoContract.Presenter {


    /**
     * Loads through its own request rather than loadPerfInfo, so the view gets ShopPerfectInfo
     * through showShopInfo instead of a PerfInfoCallback.
     */
    override fun onUpdateCheckDone() {
        view?.showLoading()

        val request =
            RequestFactory.getInstance(context).build(
                RetailServer()
                    .path("marchant/register/view/info"))

        val listener = object : HttpDataListener<ShopPerfectInfo>() {
            override fun onLoadDataSuccess(data: ShopPerfectInfo) {
                view?.showShopInfo(data)
                view?.dismissLoading()
            }

            override fun getClassType(): Type {
                return ShopInfoLoadType()
                    .getType()
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }
        loader.toLoadData(listener, request)
    }

    override fun submitAudit() {
        view?.showLoading()

        val request =
            RequestFactory.getInstance(context).build(
                RetailServer()
                    .path("marchant/register/submit2Audit"))

        val listener = object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(data: String?) {
                // onSubmitSuccess runs before loading is dismissed; the response body is ignored,
                // so a null body still counts as success.
                view?.onSubmitSuccess()
                view?.dismissLoading()
            }

            override fun getClassType(): Type {
                return ShopSubmitType()
                    .getType()
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showSubmitError(msg)
            }
        }
        loader.toLoadData(listener, request)
    }

    class ShopSubmitType : TypeToken<HttpResponse<String?>>()
    /**
     * Both tokens keep their generic response type at runtime for the listeners' getClassType.
     */
    class ShopInfoLoadType : TypeToken<HttpResponse<ShopPerfectInfo>>()
}
