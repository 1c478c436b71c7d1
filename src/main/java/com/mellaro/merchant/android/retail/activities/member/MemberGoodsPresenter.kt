/*
 * Loads paged member goods for an optional classify filter and calls the member add and remove
 * endpoints for single goods. PagingPresenter pulls each page through createRequest and parses it
 * with the type from getDataType. addCommodity and removeCommodity each send one request through
 * the shared loader and bracket it with the loading indicator. Each then reports success to the
 * view by row position, or toasts the failure message.
 */
package com.mellaro.merchant.android.retail.activities.member

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.member.MemberGoods
import java.lang.reflect.Type

open class MemberGoodsPresenter(model: MvpContracts.DataLoader?) : PagingPresenter<MemberGoodsContract.View, PageBean<MemberGoods>>(model),
    MemberGoodsContract.Presenter {

    override fun getDataType(): Type = MemberGoodsPageType().type

    /**
     * Null until set; read by createRequest on every page load.
     */
    private var commodityClassifyId: Long? = null

    /**
     * Stores the filter before onUpdateCheckDone, so any page request that follows already uses
     * the new id.
     */
    override fun setCommodityClassifyId(commodityClassifyId: Long?) {
        this.commodityClassifyId = commodityClassifyId
        onUpdateCheckDone()
    }

    /**
     * Same list endpoint as ActivityGoodsPresenter but without the shelf and activity flags, so
     * only the filter and paging values are sent.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context)
            .build(
                RetailServer()
                    .path("member/commodity/list")
                    .param("commodityClassifyId", commodityClassifyId)
                    .param("pageSize", pageSize)
                    .param("pageCurr", pageCurr)
            )

    }

    /**
     * position is not sent; the callback holds it so onRemoveSuccess can name the row the caller
     * acted on.
     */
    override fun removeCommodity(commodityId: Long?, position: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(
            RetailServer().path("member/commodity/remove")
                .param("commodityId", commodityId)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(s: String?) {
                view?.dismissLoading()
                view?.onRemoveSuccess(position)
            }

            // Parsed with its own string-data token; the returned string is ignored.
            override fun getClassType(): Type = MemberGoodsRemoveResultType().type

            override fun onLoadDataFail(msg: String, i: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * Follows removeCommodity step for step against the add path and reports through onAddSuccess.
     */
    override fun addCommodity(commodityId: Long?, position: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(
            RetailServer().path("member/commodity/add")
                .param("commodityId", commodityId)
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(s: String?) {
                view?.dismissLoading()
                view?.onAddSuccess(position)
            }

            override fun getClassType(): Type = MemberGoodsAddResultType().type

            // Loading is cleared before the failure message is toasted, the same as in
            // removeCommodity.
            override fun onLoadDataFail(msg: String, i: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }
}
