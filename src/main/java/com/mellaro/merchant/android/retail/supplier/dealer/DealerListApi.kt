/*
 * Fetches a list of dealers from the supplier server and hands it to a callback, optionally
 * driving a loading indicator and error toast on an MVP view. The default method builds a JSON
 * request for the first page, filtered by recruit auth status. It passes the request to HttpModel
 * together with a listener whose getClassType tells the parser the response shape.
 */
package com.mellaro.merchant.android.retail.supplier.dealer

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.DealerInfo
import java.lang.reflect.Type

/**
 * 获取经销商列表
 */
interface DealerListApi {

    /**
     * 获取经销商列表
     */
    fun getDealerList(view: MvpContracts.MvpView? = null, authStatus: Int = 2, callback: (List<DealerInfo>?) -> Unit) {
        view?.showDefaultLoading()

        // Only page 1 with a page size of 100 is requested, so at most the first 100 matching
        // dealers come back.
        val request = RequestFactory.getInstance(BaseApplication.context).buildJson(
            SupplierServer().path("supplier/dealerList")
                .param("pageNum", 1).param("recruitAuthStatus", authStatus)
                .param("pageSize", 100)
        )

        HttpModel(BaseApplication.context).toLoadData(object : HttpDataListener<PageBeanObj<DealerInfo>>() {
            override fun onLoadDataSuccess(obj: PageBeanObj<DealerInfo>?) {
                view?.dismissLoading()
                // A null page object or a null listData both reach the callback as null.
                callback(obj?.listData)
            }

            // On failure the callback is not invoked; only the view, if given, hides the loading
            // indicator and shows the message.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                // The TypeToken subclass keeps the full generic type, so Gson can build the nested
                // page of DealerInfo.
                return object: TypeToken<HttpResponse<PageBeanObj<DealerInfo>?>>() {}.type
            }
        }, request)

    }
}
