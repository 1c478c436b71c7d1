/*
 * Runs the goods detail screen's network calls: adding an item, fetching one item's details and
 * deleting an attached file. Each method shows the loading indicator and builds a RetailServer
 * request through RequestFactory. It then hands the request to the shared loader with a listener
 * that dismisses the indicator. On success the listener forwards the result; on failure it shows
 * the message as a toast. Caller callbacks run on success whether or not a view is attached,
 * because they are not called through the view.
 */
package com.mellaro.merchant.android.retail.goods.basic

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter.HttpMethod
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsInfo
import java.lang.reflect.Type

class GoodsDetailPresenterImpl(loader: MvpContracts.DataLoader?) : BasePresenter<GoodsDetailContract.GoodsDetailView>(loader),
    GoodsDetailContract.GoodsDetailPresenter {

    private var gson: Gson? = GsonProvider.getGson()

    override fun addGoods(goods: GoodsInfo, callback: () -> Unit) {
        view?.showLoading()
        // The item is serialized into a single JSON string under the json key and sent as a POST
        // with a JSON body. The other calls here go through build instead.
        val request = RequestFactory.getInstance(context)
            .createRequest(
                RetailServer()
                    .path("commodity/addCommodity")
                    .param("json", GsonProvider.getGson().toJson(goods)),
                HttpMethod.POST,
                RepoRequest.BodyType.JSON
            )

        loader.toLoadData(object : HttpDataListener<GoodsInfo>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<GoodsInfo>>() {}.type
            }

            override fun onLoadDataSuccess(data: GoodsInfo?) {
                view?.dismissLoading()
                // The item returned by the server is not passed on, so callers only learn that the
                // add succeeded.
                callback()
            }

            override fun onLoadDataFail(msg: String, from: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * A null goodsId is passed through unchanged as the commodityId parameter.
     */
    override fun loadGoodsDetail(goodsId: Long?) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(RetailServer().path("commodity/queryCommodityDetails").param("commodityId", goodsId))

        loader.toLoadData(object : HttpDataListener<GoodsInfo>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<GoodsInfo>>() {}.type
            }

            override fun onLoadDataSuccess(data: GoodsInfo?) {
                view?.dismissLoading()
                view?.showGoodsDetail(data)
            }

            override fun onLoadDataFail(msg: String, from: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Nothing is reloaded here; details are fetched only when loadGoodsDetail is called.
     */
    override fun onUpdateCheckDone() {
    }

    override fun detachView() {
        super.detachView()
        gson = null
    }

    /**
     * isFirst is true only for index 0, and a commodityId of null or 0 is passed as null. For
     * example, deleting index 0 with commodityId 0 sends isFirst true and a null commodityId. On
     * success the same index is handed back so the caller can drop that entry.
     */
    override fun deleteFileById(
        index: Int,
        id: Long,
        commodityId: Long?,
        callback: (Int) -> Unit
    ) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(RetailServer().path("commodity/deleteCommodityFileNew")
                .param("id", id)
                .param("isFirst", index == 0)
                .param("commodityId", if (commodityId == null || commodityId == 0L) null else commodityId))

        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                callback(index)
            }

            override fun onLoadDataFail(msg: String, from: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
}
