/*
 * Loads the commodity video list page by page and sends sort and remove requests for it. The
 * paging base supplies pageCurr and pageSize for each list request, and the response is parsed
 * with the list type token. Sort and remove each show a loading dialog and dismiss it on either
 * outcome. On failure they also show the server message as a toast.
 */
package com.mellaro.merchant.android.retail.community.video

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.VideoDataInfo
import java.lang.reflect.Type

class VideoListPresenter(model: MvpContracts.DataLoader) : PagingPresenter<VideoListContract.VideoListContractView, PageBean<VideoDataInfo>>(model),
    VideoListContract.VideoListContractPresenter {

    /**
     * Each call builds a new request, so the page number is read at the moment the request is
     * made.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context).build(
            RetailServer().path("commodityVideo/list")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
        )
    }

    override fun getDataType(): Type {
        return VideoListTypeToken().type
    }

    /**
     * The whole list is serialized into a single json parameter and posted as a JSON body. On
     * success the loading dialog is only dismissed; the view is not asked to reload.
     */
    override fun sortVideos(list: MutableList<VideoDataInfo>) {
        view?.showLoading()
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
            }

            override fun getClassType(): Type {
                return SortVideosTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, RequestFactory.getInstance(context).createRequest(
            RetailServer().path("commodityVideo/sort")
                .param("json", GsonProvider.getGson().toJson(list)),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON
        ))
    }

    /**
     * The position is passed through unchanged, so the view can drop that row, and only after the
     * server reports success.
     */
    override fun removeVideo(id: Long?, position: Int) {
        view?.showLoading()
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                view?.onVideoRemoved(position)
            }

            override fun getClassType(): Type {
                return RemoveVideoTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, RequestFactory.getInstance(context).build(
            RetailServer().path("commodityVideo/remove")
                .param("id", id)
        ))
    }


}
