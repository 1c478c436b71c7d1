/*
 * Builds the warehouse requests behind the goods picker. A paged list request combines the stored
 * classifyId with the current page size and page number, and its response is decoded through
 * PageBeanTypeToken. loadGoodsListById stores the category before calling onUpdateCheckDone, so
 * requests built afterwards carry it. A separate detail call fetches one item by commodityId, is
 * decoded through GoodsTypeToken, and shows a loading indicator until it ends.
 */
package com.mellaro.merchant.android.retail.goods.repository.select

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.ReopsotoryGoods
import java.lang.reflect.Type

open class GoodsRepositorySelectPresenter(mModel: MvpContracts.DataLoader) : PagingPresenter<GoodsRepositorySelectContract.View2, PageBean<ReopsotoryGoods>>(mModel), GoodsRepositorySelectContract.Presenter {

    /**
     * Null until loadGoodsListById is first called, and createRequest reads it again for each list
     * page.
     */
    protected var classifyId: Long? = null


    override fun loadGoodsListById(cateId: Long?) {
        classifyId = cateId
        onUpdateCheckDone()
    }

    override fun fetchGoodsDetail(goodsId: Long, callback: (info: ReopsotoryGoods) -> Unit) {
        view?.showLoading()
        loader.toLoadData(object : HttpDataListener<ReopsotoryGoods>() {
            override fun onLoadDataSuccess(merchance: ReopsotoryGoods) {
                // Loading is dismissed before the callback runs, so a callback that finishes the
                // activity leaves no indicator showing.
                view?.dismissLoading()
                callback(merchance)
            }

            // The callback is never invoked on failure, and the user sees only the message as a
            // toast.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                return GoodsTypeToken().type
            }
        }, RequestFactory.getInstance(context).build(
            RetailServer().path("commodity/warehouse/detail")
                .param("commodityId", goodsId)))
    }

    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context)
            .build(
                RetailServer()
                    .path("commodity/warehouse/list")
                    .param("commodityClassifyId", classifyId)
                    .param("pageSize", pageSize)
                    .param("pageCurr", pageCurr)
            )

    }

    override fun getDataType(): Type = PageBeanTypeToken().type

}
