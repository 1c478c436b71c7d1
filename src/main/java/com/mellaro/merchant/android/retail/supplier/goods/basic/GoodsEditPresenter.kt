/*
 * Each of the four request methods follows the same flow: show loading, build a JSON request on a
 * SupplierServer path, and hand it to the loader with an HttpDataListener. The listener's
 * getClassType tells the parser which HttpResponse shape to expect. On success it dismisses
 * loading and hands a result to the caller's callback; on failure it dismisses loading and toasts
 * the message. Results go to callbacks rather than view methods, so the caller decides what
 * happens next, and every view call is null-safe because the view may be detached.
 */
package com.mellaro.merchant.android.retail.supplier.goods.basic

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.Freight
import com.mellaro.merchant.android.retail.supplier.bean.GoodsInfo
import java.lang.reflect.Type

class GoodsEditPresenter(dataLoader: MvpContracts.DataLoader?) : BasePresenter<GoodsEditContract.GoodsEditView>(dataLoader), GoodsEditContract.GoodsEditPresenter {

    private var gson: Gson? = GsonProvider.getGson()
    /**
     * Sends id and commodityId, plus isFirst, which is true only when status is 0. On success the
     * callback gets back the same status that was passed in, and the response body is ignored. For
     * example, updateStatus(0, 5, "c1", cb) posts isFirst=true and then calls cb(0).
     */
    override fun updateStatus(status: Int, id: Long, commodityId: String?, callback: (Int) -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).buildJson(SupplierServer().path("commodity/deleteCommodityFileNew")
                .param("id", id).param("isFirst", status == 0).param("commodityId", commodityId)
                )
        loader.toLoadData(object :HttpDataListener<String>(){
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                callback?.invoke(status)
            }

            // The anonymous TypeToken subclass keeps the full generic type, which erasure would
            // otherwise lose, so the parser can build HttpResponse<String?> rather than a raw
            // type.
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    override fun saveGoods(goods: GoodsInfo, callback: () -> Unit) {
        view?.showLoading()
        // The whole GoodsInfo is serialized into one JSON string and sent as the single "json"
        // parameter, so the server receives a nested string rather than separate fields.
        val request = RequestFactory.getInstance(mContext).buildJson(SupplierServer().path("commodity/add")
                .param("json", GsonProvider.getGson().toJson(goods))
                )
        loader.toLoadData(object :HttpDataListener<GoodsInfo>(){
            override fun onLoadDataSuccess(info: GoodsInfo?) {
                view?.dismissLoading()
                // The GoodsInfo returned by the server is discarded, and the caller only learns
                // that the save succeeded.
                callback?.invoke()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<GoodsInfo?>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * The json argument is forwarded unchanged as the "json" parameter, and the parsed GoodsInfo
     * is passed to the callback.
     */
    override fun loadGoodsInfo(json: String?, callback: (GoodsInfo) -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext).buildJson(SupplierServer().path("commodity/detail")
                .param("json", json))
        loader.toLoadData(object : HttpDataListener<GoodsInfo>() {
            override fun onLoadDataSuccess(data: GoodsInfo) {
                view?.dismissLoading()
                callback?.invoke(data)
            }

            override fun getClassType(): Type {
                // The expected type uses a non-null GoodsInfo, which matches the non-null data
                // parameter of onLoadDataSuccess here.
                return object : TypeToken<HttpResponse<GoodsInfo>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun onUpdateCheckDone() {

    }

    override fun loadFreight(callback: (Freight) -> Unit) {
        view?.showLoading()
        // The request has no parameters beyond the path; on success the parsed Freight goes
        // straight to the callback.
        val request = RequestFactory.getInstance(mContext).buildJson(SupplierServer().path("supplier/freightTemplate/getDefault"))
        loader.toLoadData(object :HttpDataListener<Freight>(){
            override fun onLoadDataSuccess(data: Freight) {
                view?.dismissLoading()
                callback?.invoke(data)
            }
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<Freight>>() {}.type
            }
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
    /**
     * The base class detaches first, and then this presenter drops its own Gson reference.
     */
    override fun detachView() {
        super.detachView()
        gson = null
    }

}
