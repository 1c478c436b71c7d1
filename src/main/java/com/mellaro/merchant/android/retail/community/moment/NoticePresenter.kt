/*
 * Pages a merchant notice list through PagingPresenter and sends add, edit, publish and remove
 * requests. Each action shows a loading indicator and queues one request on the loader with a
 * listener. On either outcome the listener dismisses the indicator, then either reports success to
 * the view or toasts the failure message. The list position given to edit, publish and remove is
 * never sent to the server; it is only handed back to the view with the success callback. Each
 * request reads its response through a TypeToken subclass.
 */
package com.mellaro.merchant.android.retail.community.moment

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.message.Notice
import java.lang.reflect.Type

internal class NoticePresenter(model: MvpContracts.DataLoader) :
    PagingPresenter<NoticeContract.NoticeView, PageBean<Notice>>(model),
    NoticeContract.NoticePresenter {
    /**
     * Subclassing TypeToken keeps the generic argument HttpResponse<String?> available at runtime
     * for parsing; addNotice uses this token.
     */
    private class SaveNoticeResponseType : TypeToken<HttpResponse<String?>?>()

    /**
     * 保存新公告内容
     */
    override fun addNotice(content: String?) {
        view?.showLoading()

        loader.toLoadData(
            object : HttpDataListener<String?>() {
                override fun onLoadDataSuccess(data: String?) {
                    view?.dismissLoading()
                    view?.onAddNoticeSuc()
                }

                override fun getClassType(): Type {
                    return SaveNoticeResponseType().type
                }

                override fun onLoadDataFail(msg: String, code: Int) {
                    view?.dismissLoading()
                    view?.showToast(msg)
                }
            },
            RequestFactory.getInstance(mContext).build(
                RetailServer().path("marchant/notice/save")
                    .param("content", content)
            )
        )
    }

    /**
     * publishNotice reads its response with this token.
     */
    private class PublishNoticeResponseType : TypeToken<HttpResponse<String?>?>()

    /**
     * 按 id 保存修改后的公告内容
     */
    override fun saveNotice(id: Long?, content: String?, position: Int) {
        view?.showLoading()

        /**
         * Same endpoint as addNotice; the extra id parameter is the only difference in the
         * request.
         */
        loader.toLoadData(
            object : HttpDataListener<String?>() {
                override fun onLoadDataSuccess(data: String?) {
                    view?.dismissLoading()
                    // The view gets back the content that was sent and the position, not anything
                    // taken from the server response.
                    view?.onSaveNoticeSuc(
                        content,
                        position
                    )
                }

                override fun getClassType(): Type {
                    return UpdateNoticeResponseType().type
                }

                override fun onLoadDataFail(msg: String, code: Int) {
                    view?.dismissLoading()
                    view?.showToast(msg)
                }
            },
            RequestFactory.getInstance(mContext).build(
                RetailServer().path("marchant/notice/save")
                    .param("content", content)
                    .param("id", id)
            )
        )
    }

    /**
     * saveNotice reads its response with this token.
     */
    private class UpdateNoticeResponseType : TypeToken<HttpResponse<String?>?>()

    /**
     * 发布公告
     */
    override fun publishNotice(id: Long?, position: Int) {
        view?.showLoading()

        /**
         * The id goes out under the key notifyId, unlike removeNotice and saveNotice, which send
         * it as id.
         */
        loader.toLoadData(
            object : HttpDataListener<String?>() {
                override fun onLoadDataSuccess(data: String?) {
                    view?.dismissLoading()
                    view?.onPublishNoticeSuc(position)
                }

                override fun getClassType(): Type {
                    return PublishNoticeResponseType().type
                }

                override fun onLoadDataFail(msg: String, code: Int) {
                    view?.dismissLoading()
                    view?.showToast(msg)
                }
            },
            RequestFactory.getInstance(mContext).build(
                RetailServer().path("marchant/notice/publish")
                    .param("notifyId", id)
            )
        )
    }

    /**
     * 删除公告
     */
    override fun removeNotice(id: Long?, position: Int) {
        view?.showLoading()

        loader.toLoadData(
            object : HttpDataListener<String?>() {
                // Only the view drops the row at position; the list is not reloaded here.
                override fun onLoadDataSuccess(data: String?) {
                    view?.dismissLoading()
                    view?.onRemoveNoticeSuc(position)
                }

                override fun getClassType(): Type {
                    return RemoveNoticeResponseType().type
                }

                override fun onLoadDataFail(msg: String, code: Int) {
                    view?.dismissLoading()
                    view?.showToast(msg)
                }
            },
            RequestFactory.getInstance(mContext).build(
                RetailServer().path("marchant/notice/remove")
                    .param("id", id)
            )
        )
    }

    private class RemoveNoticeResponseType : TypeToken<HttpResponse<String?>?>()


    /**
     * PagingPresenter calls this to fetch a page; pageCurr and pageSize are the base class's
     * current values, so the base decides which page is requested.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer().path("marchant/notice/list")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
        )
    }

    /**
     * Each page is parsed as HttpResponse<PageBean<Notice>?>, matching the PageBean<Notice> type
     * argument passed to PagingPresenter.
     */
    override fun getDataType(): Type {
        return NoticeListResponseType().type
    }

    private class NoticeListResponseType : TypeToken<HttpResponse<PageBean<Notice>?>?>()
}
