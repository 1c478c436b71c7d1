/*
 * Loads pages of coupons for one couponType and runs state-change and delete calls for single
 * coupons. The paging base supplies pageCurr and pageSize to createRequest, and getDataType gives
 * the Gson type for a PageBean<Coupon> reply. updateCouponState and deleteCoupon follow one
 * pattern: show loading and send only the id. In the listener they return early if the view has
 * detached, and otherwise dismiss loading and either notify the view with the given position or
 * show the failure message.
 */
package com.mellaro.merchant.android.retail.activities.coupon

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.basicactivity.Coupon
import java.lang.reflect.Type

/**
 * couponType is fixed for each presenter, so every page request is filtered by the same value.
 */
class CouponListPresenter(dataLoader: MvpContracts.DataLoader?, private val couponType: Int)
    : PagingPresenter<CouponContract.CouponView, PageBean<Coupon>>(dataLoader),
    CouponContract.CouponPresenter {

    override fun getDataType(): Type {
        return CouponPageResultType().type
    }

    override fun createRequest(): RepoRequest {
        val factory = RequestFactory.getInstance(mContext)
        return factory.build(
            RetailServer()
                .path("coupons/selectCouponsList")
                .param("pageCurr", pageCurr)
                .param("couponType", couponType)
                .param("pageSize", pageSize)
        )
    }

    /**
     * Only id is sent, so state and position never reach the server and go back unchanged to
     * onStateUpdated on success. view!! needs an attached view when this is called, or it throws.
     */
    override fun updateCouponState(id: Long, state: Int, position: Int) {

        view!!.showLoading()
        val factory = RequestFactory.getInstance(mContext)
        val request = factory.build(
            RetailServer().path("coupons/updateState")
                .param("id", id)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(t: String?) {
                // Returning here keeps the !! calls below from throwing on a detached view.
                if (!isViewAttached()) {
                    //view is detached
                    return
                }
                view!!.dismissLoading()
                view!!.onStateUpdated(state, position)
            }

            override fun getClassType(): Type {
                return UpdateStateResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached()) {
                    //view is detached
                    return
                }
                view!!.dismissLoading()
                view!!.showToast(msg)
            }

        }, request)
    }

    /**
     * Follows the same flow as updateCouponState, and the caller's position is passed to onDeleted
     * on success.
     */
    override fun deleteCoupon(id: Long, position: Int) {
        view!!.showLoading()
        val factory = RequestFactory.getInstance(mContext)
        val request = factory.build(
            RetailServer().path("coupons/deleteCoupons")
                .param("id", id)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(t: String?) {
                if (!isViewAttached()) {
                    //view is detached
                    return
                }
                view!!.dismissLoading()
                view!!.onDeleted(position)
            }

            override fun getClassType(): Type {
                return DeleteCouponResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached()) {
                    //view is detached
                    return
                }
                view!!.dismissLoading()
                view!!.showToast(msg)
            }

        }, request)
    }

    /**
     * Gson needs a TypeToken subclass to keep the generic type at runtime, and these three capture
     * the reply shape each listener parses.
     */
    private class CouponPageResultType : TypeToken<HttpResponse<PageBean<Coupon>>>()

    private class UpdateStateResultType : TypeToken<HttpResponse<String>>()

    private class DeleteCouponResultType : TypeToken<HttpResponse<String>>()
}
