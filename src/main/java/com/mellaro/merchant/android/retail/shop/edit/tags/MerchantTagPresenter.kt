/*
 * Loads the merchant's tag list for a paging screen and saves the chosen tags back to the server.
 * Saving builds a request with the labels, runs it through the shared loader and reports loading,
 * success or failure on the view. Listing is handed to ShopTagCache. createRequest and getDataType
 * are PagingPresenter overrides that supply the query request and the response type.
 */
package com.mellaro.merchant.android.retail.shop.edit.tags

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.BaseServer
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.MerchantTag
import com.mellaro.merchant.android.retail.cache.ShopTagCache
import java.lang.reflect.Type

internal class MerchantTagPresenter(dataLoader: MvpContracts.DataLoader?) :
    PagingPresenter<ShopTagsContract.View2, PageBean<MerchantTag>>(dataLoader), ShopTagsContract.Presenter {
    override fun saveTags(labels: String?) {
        val bcRequest = RetailServer().path("userRegister/setMerchantInfo")
        bcRequest.param("labels", labels)
        // view!! throws if no view is attached, so saveTags must only be called while a view is
        // bound. The callbacks use view? and skip UI updates if the view is gone by then.
        view!!.showLoading()
        val request = RequestFactory.getInstance(mContext).build(bcRequest)
        loader.toLoadData(object : HttpDataListener<String>() {
            // The String body is never inspected: any successful response dismisses loading,
            // notifies the view and shows the success toast.
            override fun onLoadDataSuccess(baseBean: String) {
                view?.dismissLoading()
                view?.onSetMerchantInfoSuccess()
                view?.showToast(mContext.getString(R.string.retail_merchant_edit_success))
            }

            // Tells the listener to parse the reply as HttpResponse<String>, through the Gson
            // token.
            override fun getClassType(): Type {
                return SaveResultTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun loadData(listener: HttpDataListener<PageBean<MerchantTag>>) {
        // This override does not use createRequest itself; it passes the listener and the current
        // view to ShopTagCache.
        ShopTagCache.loadTags(listener, view)
    }

    override fun createRequest(): RepoRequest {
        val bcRequest: BaseServer = RetailServer().path("merchant/queryDictData")
        return RequestFactory.getInstance(mContext).build(bcRequest)
    }

    override fun getDataType(): Type {
        return PageTagTypeToken().type
    }
}
