/*
 * Loads the paged list of seckill goods for an optional category, and fetches one goods' details
 * on demand. The list request is built from commodityClassifyId and the paging fields pageSize and
 * pageCurr, and its reply is parsed with the type from getDataType. loadGoodsListById stores the
 * new category before it calls onUpdateCheckDone, so any list request built after that carries the
 * new category. loadGoodsDetail runs on its own through the same loader and shows a loading state
 * until the request succeeds or fails.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.select

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.seckill.SeckillGoods

import java.lang.reflect.Type

open class SeckillGoodsSelectPresenterBase(mModel: MvpContracts.DataLoader) :
    PagingPresenter<SeckillGoodsSelectC.View, PageBean<SeckillGoods>>(mModel),
    SeckillGoodsSelectC.Presenter {

    /**
     * This stays null until a category arrives through loadGoodsListById. createRequest passes it
     * unchanged as the commodityClassifyId parameter.
     */
    protected var commodityClassifyId: Long? = null

    override fun getDataType(): Type {
        // The anonymous TypeToken subclass keeps the full nested generic type, which a plain class
        // literal would lose to erasure.
        return object : TypeToken<HttpResponse<PageBean<SeckillGoods>>>() {}.type
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext)
            .build(RetailServer().path("activity/secondsKill/commodity/list")
                .param("commodityClassifyId", commodityClassifyId)
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
            )
    }

    override fun loadGoodsDetail(goodsId: Long, callback: (SeckillGoods) -> Unit) {
        getView()?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(RetailServer().path("activity/secondsKill/commodity/details")
                .param("commodityId", goodsId)
            )
        loader.toLoadData(object : HttpDataListener<SeckillGoods>() {
            // On success, loading is dismissed before the callback runs. In the fragment, that
            // callback finishes the activity.
            override fun onLoadDataSuccess(goods: SeckillGoods) {
                getView()?.dismissLoading()
                callback.invoke(goods)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<SeckillGoods>>() {}.type
            }

            // On failure, this only dismisses loading and shows the message. The callback is never
            // called, so the selection screen stays open.
            override fun onLoadDataFail(msg: String, httpCode: Int) {
                getView()?.dismissLoading()
                getView()?.showToast(msg)
            }
        }, request)
    }

    override fun loadGoodsListById(commodityClassifyId: Long?) {
        this.commodityClassifyId = commodityClassifyId
        onUpdateCheckDone()
    }
}
