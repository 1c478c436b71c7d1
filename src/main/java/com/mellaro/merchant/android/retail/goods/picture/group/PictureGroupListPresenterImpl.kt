/*
 * Presenter for the picture group list. Paging goes through PictureGroupCache rather than through
 * a request built here. Remove and sort each build a RetailServer request and run it through the
 * shared loader. Both show a loading state first and close it on either outcome. On failure the
 * server message is shown as a toast.
 */
package com.mellaro.merchant.android.retail.goods.picture.group

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.picture.PictureGroup
import com.mellaro.merchant.android.retail.cache.PictureGroupCache
import java.lang.reflect.Type

class PictureGroupListPresenterImpl(mModel: MvpContracts.DataLoader) :
    PagingPresenter<PictureGroupListContract.PictureGroupListView, PageBean<PictureGroup>>(mModel),
    PictureGroupListContract.PictureGroupListPresenter {

    /**
     * Only a successful removal runs callback, so the caller can update its list. A failure leaves
     * the list unchanged and just shows the message.
     */
    override fun removeGroup(id: Long, callback: () -> Unit) {
        view?.showLoading()
        val server = RetailServer().path("file/group/remove")
                .param("id", id)
        val request = RequestFactory.getInstance(context).build(server)
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                callback.invoke()
            }

            // The response is parsed with RemoveResponseType, which wraps a nullable String
            // payload.
            override fun getClassType(): Type {
                return RemoveResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * Nothing is passed to the view on success, so the list on screen keeps the order it already
     * shows.
     */
    override fun sortGroups(ids: String) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context).build(RetailServer().path("file/group/sort")
                .param("ids", ids))
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
            }

            override fun getClassType(): Type {
                return SortResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Every page load is handed to PictureGroupCache together with the current view, which may be
     * null.
     */
    override fun loadData(listener: HttpDataListener<PageBean<PictureGroup>>?) {
        PictureGroupCache.fetchFromNetwork(listener, view)
    }

    /**
     * No request or data type is given here, because loadData above supplies the data through the
     * cache.
     */
    override fun createRequest(): RepoRequest? {
        return null
    }

    override fun getDataType(): Type? {
        return null
    }

}
