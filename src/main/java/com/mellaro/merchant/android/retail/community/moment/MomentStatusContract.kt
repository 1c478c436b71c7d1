package com.mellaro.merchant.android.retail.community.moment

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.message.Moment

class MomentStatusContract {
    interface MomentStatusView : ListContracts.ListContractView<PageBean<Moment>> {
        /**
         * Success reports a position, but failure carries none, so the view cannot tell which load
         * failed.
         */
        fun onMomentsLoaded(pos:Int)
        fun onMomentsLoadFailed()
    }
    interface MomentStatusPresenter : ListContracts.ListPresenter<MomentStatusView, PageBean<Moment>> {
        fun loadMoments(commentId: Long, pos: Int)
        /**
         * Takes a page number, unlike loadMoments, which takes a list position.
         */
        fun loadMomentsFrom(id: Long, page: Int)
    }
}
