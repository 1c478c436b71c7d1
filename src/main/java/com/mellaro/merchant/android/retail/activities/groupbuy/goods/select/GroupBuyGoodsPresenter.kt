/*
 * Loads group-buy goods for a selection screen: a paged list filtered by category, and the details
 * of one commodity. The paged list runs through the PagingPresenter base, which calls
 * createRequest for each page and parses the result with getDataType. loadGoodsList stores the
 * category id before it starts that cycle. selectGoods sends a separate one-off request through
 * the shared loader and keeps a loading indicator up until that request succeeds or fails.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.select

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyGoods
import java.lang.reflect.Type

open class GroupBuyGoodsPresenter(mModel: MvpContracts.DataLoader) :
    PagingPresenter<GroupBuyGoodsSelectContract.SelectView, PageBean<GroupBuyGoods>>(mModel),
    GroupBuyGoodsSelectContract.SelectPresenter {
    /**
     * Category filter read by createRequest; loadGoodsList sets it, and later pages reuse it.
     */
    protected var classifyId: Long? = null

    override fun selectGoods(commodityId: Long, callback: (GroupBuyGoods) -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(
            RetailServer()
                .path("activity/groupBooking/commodity/details")
                .param("commodityId", commodityId)
        )
        loader.toLoadData(object : HttpDataListener<GroupBuyGoods>() {
            override fun onLoadDataSuccess(goods: GroupBuyGoods) {
                view?.dismissLoading()
                callback.invoke(goods)
            }

            override fun getClassType(): Type = GroupBuyGoodsTypeToken().type

            // On failure the message is shown as a toast and the callback is never invoked.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun loadGoodsList(classifyId: Long?) {
        this.classifyId = classifyId
        onUpdateCheckDone()
    }

    /**
     * Built once per page, so pageCurr and pageSize reflect the base class's current paging
     * position.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context).build(
            RetailServer()
                .path("activity/groupBooking/commodity/list")
                .param("commodityClassifyId", classifyId)
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
        )
    }

    override fun getDataType(): Type = GroupBuyGoodsPageTypeToken().type
}
