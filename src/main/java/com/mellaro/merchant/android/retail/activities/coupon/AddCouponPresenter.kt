/*
 * Sends a new coupon to the retail server and reports the result to an attached
 * CouponMdseDigContract.View2. requestCoupons shows loading, builds one request from its arguments
 * and hands it to the loader with a listener. On both success and failure the listener first
 * checks that the view is still attached, then dismisses loading and either signals success or
 * shows the server's message. The nested TypeToken tells the listener to parse the reply as an
 * HttpResponse wrapping a String.
 */
package com.mellaro.merchant.android.retail.activities.coupon

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import java.lang.reflect.Type

class AddCouponPresenter(dataLoader: MvpContracts.DataLoader?) :
    BasePresenter<CouponMdseDigContract.View2>(dataLoader), CouponMdseDigContract.Presenter {

    override fun onUpdateCheckDone() {

    }

    override fun requestCoupons(
        couponName: String?, state: Int, couponType: Int, startTime: String?, endTime: String?,
        confine: Int, discount: Double, deduct: Int, total: Int, commodityIds: String?, getInt: Int, getConditions: Int
    ) {

        view?.showLoading()
        val factory = RequestFactory.getInstance(mContext)
        val request = factory.build(
            RetailServer()
                .path("coupons/addCoupons")
                .param("couponName", couponName)
                .param("type", state)
                .param("couponType", couponType)
                .param("startTime", startTime)
                .param("endTime", endTime)
                .param("confine", confine)
                .param("discount", if (couponType == 3) discount else null)
                .param("deduct", if (couponType == 3) null else deduct)
                .param("total", total)
                .param("state", 1)
                .param("residue", total)
                .param("commodityIds", commodityIds)
                .param("getInt", getInt)
                .param("getConditions", getConditions)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(t: String?) {
                // Callbacks can arrive after the view has detached, and returning here skips every
                // view call.
                if (!isViewAttached()) {
                    //view is detached
                    return
                }
                view?.dismissLoading()
                view?.onAddCouponSuccess()
            }

            override fun getClassType(): Type {
                return AddCouponResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {

                if (!isViewAttached()) {
                    //view is detached
                    return
                }
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    private class AddCouponResultType : TypeToken<HttpResponse<String>>()
}
