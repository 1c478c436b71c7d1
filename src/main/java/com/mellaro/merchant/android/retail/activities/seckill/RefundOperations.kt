/*
 * Sends refund actions for a refund number to the retail server as default interface methods, so
 * any implementing class gains them. Each method shows loading, builds a request and sends it
 * through a new HttpModel; on success it hides loading and runs the callback, and on failure it
 * hides loading and toasts the server message. The view may be null, in which case the request
 * still runs but nothing is shown.
 */
package com.mellaro.merchant.android.retail.activities.seckill

import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import java.lang.reflect.Type

interface RefundOperations {

    /**
     * 驳回退款
     */
    fun rejectRefund(view: MvpContracts.MvpView?, refundNo : String, reason : String?, callback: () -> Unit) {
        // Loading is shown before the request is sent, so both listener branches below must
        // dismiss it or the indicator stays up.
        view?.showLoading()
        // reason is nullable and is passed on as refuseReason whatever its value.
        val request = RequestFactory.getInstance(BaseApplication.context)
            .build(
                RetailServer()
                    .path("activity/order/refund/reject")
                    .param("refundNo", refundNo)
                    .param("refuseReason", reason)
            )

        createHttpModel().toLoadData(object : HttpDataListener<String>() {
            // The String payload is discarded; the callback only signals that the server accepted
            // the action.
            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                callback()
            }

            override fun getClassType(): Type {
                return RejectRefundResponseType().type
            }

            // The error code is ignored; only the message reaches the user.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * 确认货物
     */
    fun confirmShipments(view: MvpContracts.MvpView?, refundNo : String, callback: () -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(BaseApplication.context)
            .build(
                RetailServer()
                    .path("activity/order/refund/confirmShipments")
                    .param("refundNo", refundNo)
            )

        createHttpModel().toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                callback()
            }

            override fun getClassType(): Type {
                return ConfirmShipmentsResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * 通过退款
     */
    fun passRefund(view: MvpContracts.MvpView?, refundNo : String, callback: () -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(BaseApplication.context)
            .build(
                RetailServer()
                    .path("activity/order/refund/pass")
                    .param("refundNo", refundNo)
            )

        createHttpModel().toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(order: String) {
                view?.dismissLoading()
                callback()
            }

            override fun getClassType(): Type {
                return PassRefundResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Each operation gets its own HttpModel built on the application context, which is available
     * even when view is null.
     */
    private fun createHttpModel(): HttpModel {
        return HttpModel(BaseApplication.context)
    }
}
