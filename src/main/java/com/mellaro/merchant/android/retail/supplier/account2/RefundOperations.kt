/*
 * Three refund actions (receive, pass and reject) each post to their own order/refund path and
 * report only completion to the caller. Every action follows the same steps: show the view's
 * loading indicator, build a JSON request, create a fresh HttpModel through createHttpModel, then
 * hide loading on both success and failure. On success the no-argument callback runs and the
 * returned string is ignored; on failure the message is shown as a toast and the callback never
 * runs. receiveRefund and passRefund send the refund number under the key json, while rejectRefund
 * sends it as refundNo together with refuseReason. No order between these calls is enforced here.
 */
package com.mellaro.merchant.android.retail.supplier.account2

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.SupplierServer
import java.lang.reflect.Type

interface RefundOperations {
    fun receiveRefund(view : MvpContracts.MvpView?, refundNo : String, callback : () -> Unit) {
        view?.showLoading()


        val request = RequestFactory.getInstance(BaseApplication.context).buildJson(
            SupplierServer().path("order/refund/receiving")
                .param("json", refundNo)
        )
        val loader = object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                // Wrapping the type in an anonymous TypeToken subclass keeps the generic
                // HttpResponse<String> type available for Gson at runtime.
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            // The string payload only marks success and is not passed on, because the callback
            // takes no arguments.
            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                callback.invoke()
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }

        createHttpModel().toLoadData(loader, request)
    }

    /**
     * Each request builds a new HttpModel bound to the application context, so no model state is
     * shared between calls.
     */
    private fun createHttpModel() = HttpModel(BaseApplication.context)

    fun passRefund(view : MvpContracts.MvpView?, refundNo : String, callback : () -> Unit) {
        view?.showLoading()


        val request = RequestFactory.getInstance(BaseApplication.context).buildJson(
            SupplierServer().path("order/refund/pass")
                .param("json", refundNo)
        )
        val loader = object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                callback.invoke()
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }

        createHttpModel().toLoadData(loader, request)
    }

    /**
     * The reason may be null and is passed to param unchanged, so the caller decides whether a
     * refusal needs an explanation.
     */
    fun rejectRefund(view : MvpContracts.MvpView?, refundNo : String, reason : String?, callback : () -> Unit) {
        view?.showLoading()


        val request = RequestFactory.getInstance(BaseApplication.context).buildJson(
            SupplierServer().path("order/refund/reject")
                .param("refundNo", refundNo)
                .param("refuseReason", reason)
        )
        val loader = object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                callback.invoke()
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }

        createHttpModel().toLoadData(loader, request)
    }
}
