/*
 * Defines the view and presenter roles for the paged video list. It adds sorting, removal and a
 * removal callback on top of the generic list contracts.
 */
package com.mellaro.merchant.android.retail.community.video

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.VideoDataInfo

interface VideoListContract {

    interface VideoListContractView: ListContracts.ListContractView<PageBean<VideoDataInfo>> {
        /**
         * Receives the same row index that was passed to removeVideo.
         */
        fun onVideoRemoved(position: Int)
    }

    interface VideoListContractPresenter :
        ListContracts.ListPresenter<VideoListContractView, PageBean<VideoDataInfo>> {
        fun sortVideos(list: MutableList<VideoDataInfo>)

        fun removeVideo(id: Long?, position: Int)
    }
}
