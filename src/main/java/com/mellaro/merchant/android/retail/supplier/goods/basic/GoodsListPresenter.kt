/*
 * Pages through the commodity list on top of PagingPresenter. createRequest builds each page
 * request from categoryId, pageSize and pageCurr, and getDataType tells the parser to expect a
 * PageBeanObj of GoodsItem. The item actions bypass paging: each sends its own request through the
 * loader and reports a status back to the caller's callback.
 */
package com.mellaro.merchant.android.retail.supplier.goods.basic

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.GoodsItem
import java.lang.reflect.Type

class GoodsListPresenter(dataLoader: MvpContracts.DataLoader?)
    : PagingPresenter<GoodsListContract.View2, PageBeanObj<GoodsItem>>(dataLoader), GoodsListContract.Presenter {
    /**
     * This is read by createRequest, so a new value only applies to requests built after it is
     * set.
     */
    private var categoryId: Long? = null
    /**
     * A null value is stored as-is and later passed to the categoryId parameter; onUpdateCheckDone
     * runs immediately after the assignment.
     */
    override fun setCategoryId(categoryId: Long?) {
        this.categoryId = categoryId
        onUpdateCheckDone()
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).buildJson(SupplierServer().path("commodity/list")
                .param("categoryId", categoryId)
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
        )
    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBeanObj<GoodsItem>>>() {}.type
    }

    /**
     * The commodityId is sent as the "json" parameter, and on success the callback gets back the
     * unchanged status argument.
     */
    override fun removeGoods(commodityId: String, status: Int, callback: (Int) -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
                .buildJson(SupplierServer().path("commodity/remove")
                        .param("json", commodityId)
                )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                callback.invoke(status)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                // The failure path returns early when the view is detached, while the success path
                // still runs the callback.
                if (!isViewAttached()) return
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * The status toggles: 1 sends 2, and any other value except 3 sends 1. For example, status 1
     * posts 2 and calls back 2; 2 or 0 posts 1 and calls back 1. Status 3 only shows a toast,
     * before any loading indicator, with no request and no callback.
     */
    override fun updateStatus(commodityId: String, status: Int, callback: (Int) -> Unit) {
        if (status == 3){
            view?.showToast("商品已售罄，请先去补充库存")
            return
        }
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).buildJson(SupplierServer().path("commodity/statusEdit")
                .param("commodityId", commodityId)
                .param("status", if (status == 1) 2 else 1)
                )
        loader.toLoadData(object :HttpDataListener<String>(){
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                // The callback value is recomputed with the same expression as the request
                // parameter, so it always matches what was sent.
                callback.invoke(if (status == 1) 2 else 1)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

}
