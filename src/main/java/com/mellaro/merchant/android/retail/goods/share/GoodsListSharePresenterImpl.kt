/*
 * Loads pages of goods for the share list and fetches a poster image URL for a single item.
 * createRequest builds the list request for each page from the classify id and the paging values.
 * loadPosterImg sends its own request through the same loader and returns the result on the item
 * itself.
 */
package com.mellaro.merchant.android.retail.goods.share

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem
import com.mellaro.merchant.android.retail.goods.basic.GoodsClassifyPresenterImpl
import java.lang.reflect.Type

class GoodsListSharePresenterImpl(loader: MvpContracts.DataLoader?)
    : GoodsClassifyPresenterImpl(loader), GoodsListShareC.GoodsListSharePresenter {

    /**
     * isShelves is fixed at 1, so the server is asked only for on-shelf goods, in addition to the
     * filter the fragment applies.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(RetailServer().path("commodity/queryCommodityList")
            .param("commodityClassifyId", classifyId)
            .param("pageSize", pageSize)
            .param("pageCurr", pageCurr)
            .param("isShelves", 1)
        )
    }

    override fun loadPosterImg(item: GoodsListItem?) {
        // A null item returns before the loading indicator is shown, so nothing is left to
        // dismiss.
        if (null == item) return
        view?.showLoading()
        val httpDataListener: HttpDataListener<String> =
            object : HttpDataListener<String>() {
                override fun getClassType(): Type {
                    return object : TypeToken<HttpResponse<String?>?>() {}.type
                }

                override fun onLoadDataFail(desc: String, code: Int) {
                    view?.dismissLoading()
                    view?.showToast(desc)
                }

                override fun onLoadDataSuccess(url: String?) {
                    view?.dismissLoading()
                    // The URL is written onto the item that was passed in, so the view receives
                    // that same object, now carrying dropUrl.
                    item.dropUrl = (url)
                    // A view that does not implement the share contract still has loading
                    // dismissed but gets no callback.
                    if (view is GoodsListShareC.View)
                        (view as GoodsListShareC.View).onQueryMdsePhotoSuc(
                            item
                        )
                }
            }

        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path("commodity/getPosterImg")
                .param("commodityId", item.id)
        )
        loader.toLoadData(httpDataListener, request)
    }

}
