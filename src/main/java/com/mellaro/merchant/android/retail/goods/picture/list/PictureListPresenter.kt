/*
 * Loads a paged list of warehouse pictures, optionally narrowed to one group, and deletes pictures
 * in batches. createRequest and getDataType supply each page request and its parse type to the
 * PagingPresenter base, which also holds pageSize and pageCurr. loadPicturesByGroup changes the
 * group filter and then calls onUpdateCheckDone. Deletion runs its own request outside paging and
 * reports its result only through the view and a callback.
 */
package com.mellaro.merchant.android.retail.goods.picture.list

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.picture.Picture
import java.lang.reflect.Type

open class PictureListPresenter(mModel: MvpContracts.DataLoader) :
    PagingPresenter<PictureRepositoryListC.PictureUploadView, PageBean<Picture>>(mModel),
    PictureRepositoryListC.PictureUploadPresenter {
    init {
        // Thirty pictures per page, sent as pageSize beside the pageCurr kept by the base class.
        pageSize = 30
    }

    /**
     * Current group filter, where null means no filter; only this class and its subclasses can
     * read or set it.
     */
    protected var groupId: Long? = null
        protected set

    override fun loadPicturesByGroup(groupId: Long?) {
        // Stored before onUpdateCheckDone runs, so any request built from that call carries the
        // new group.
        this.groupId = groupId
        onUpdateCheckDone()
    }

    override fun createRequest(): RepoRequest {
        val requestFactory = RequestFactory.getInstance(mContext)
        // A missing or zero group id lists pictures of all groups
        val request = requestFactory.build(
            RetailServer().path("file/warehouse/list")
                .param("groupId", if (groupId == null || groupId == 0L) null else groupId)
                .param("pageSize", pageSize)
                .param("pageCurr", pageCurr)
        )
        return request
    }

    override fun getDataType(): Type {
        // Each page is read as a response envelope wrapping a PageBean of Picture.
        return PictureListResponseType().type
    }


    /**
     * Shows loading, sends the ids, and calls callback only on success; on failure it hides
     * loading and shows the server message as a toast instead.
     */
    override fun deletePictures(list: List<Long>?, callback: () -> Unit) {
        view?.showLoading()
        val factory = RequestFactory.getInstance(mContext)
        // The ids go as one Gson JSON array string under json, for example [4,9], in a POST with a
        // JSON body.
        val request = factory.createRequest(
            RetailServer().path("file/warehouse/batchDelete")
                .param("json", GsonProvider.getGson().toJson(list)),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            // The returned string is not used; reaching success is all that matters.
            override fun onLoadDataSuccess(goods: String?) {
                view?.dismissLoading()
                callback.invoke()
            }

            override fun getClassType(): Type {
                return StringResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }
}
