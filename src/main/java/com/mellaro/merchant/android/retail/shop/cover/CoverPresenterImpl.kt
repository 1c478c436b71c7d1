/*
 * Drives the advertising screen through three POST form requests: fetching the list, deleting by
 * ids, and adding or updating an entry by file URL and location. Each method first shows the
 * view's loading indicator. It then builds a RetailServer request through RequestFactory and hands
 * it to the shared loader. The listener's getClassType supplies the TypeToken type that describes
 * the reply. Every success and failure branch dismisses the indicator, and failures only show the
 * server message as a toast.
 */
package com.mellaro.merchant.android.retail.shop.cover

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.wechat.AppletBgInfo
import java.lang.reflect.Type

class CoverPresenterImpl(
    model: MvpContracts.DataLoader
) : BasePresenter<CoverContract.CoverView>(model), CoverContract.CoverPresenter {

    /**
     * The callback runs only after a successful reply, so callers can refresh there. On failure it
     * is skipped and only the message is shown.
     */
    override fun deleteAdvertising(ids: String, callback: (() -> Unit)?) {

        // Both listener branches below call dismissLoading. Any new branch without that call would
        // leave the indicator showing.
        view?.showLoading()

        val request = RequestFactory.getInstance(context)
            .createRequest(
                RetailServer().path("advertising/deleteAdvertisingByIds").param("ids", ids),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FORM
            )

        loader.toLoadData(object : HttpDataListener<String>() {

            override fun getClassType(): Type {
                return DeleteResponseType().type
            }

            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                view?.showToast("删除完成")
                callback?.invoke()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)

    }

    override fun saveAdvertising(url: String, location: Int, isUpdate: Boolean?, block: (String) -> Unit) {

        view?.showLoading()

        // isUpdate is compared with true, so null and false both go to advertising/addAdvertising,
        // and only true goes to advertising/updateAdvertising. The same flag also picks the
        // success toast.
        val request = RequestFactory.getInstance(context)
            .createRequest(
                RetailServer().path(if (isUpdate == true) "advertising/updateAdvertising" else "advertising/addAdvertising")
                    .param("fileUrl", url)
                    .param("location", location),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FORM
            )

        loader.toLoadData(object : HttpDataListener<String>() {

            override fun getClassType(): Type {
                return SaveResponseType().type
            }

            override fun onLoadDataSuccess(data: String) {
                view?.dismissLoading()
                view?.showToast(if (isUpdate == true) "更新成功" else "添加成功")
                // block receives the reply string from the server, not the url argument, and runs
                // after the toast. It is not called on failure.
                block(data)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)

    }

    /**
     * Loads the full advertising list and passes the parsed entries unchanged to showAdvertisings.
     * A failure leaves the shown list as it was.
     */
    override fun onUpdateCheckDone() {
        view?.showLoading()

        val request = RequestFactory.getInstance(context)
            .createRequest(
                RetailServer()
                    .path("advertising/queryAdvertisingList"),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FORM
            )

        loader.toLoadData(
            object : HttpDataListener<List<AppletBgInfo>>() {
                override fun getClassType(): Type {
                    return AdvertisingListType().type
                }

                override fun onLoadDataSuccess(data: List<AppletBgInfo>) {
                    view?.dismissLoading()
                    view?.showAdvertisings(data)
                }

                override fun onLoadDataFail(msg: String, code: Int) {
                    view?.dismissLoading()
                    view?.showToast(msg)
                }

            }, request
        )
    }
}
