package com.mellaro.merchant.android.retail.community.moment

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.message.Moment

class MomentStatusContract {
    interface MomentStatusView : ListContracts.ListContractView<PageBean<Moment>> {
        /**
         * The moment at pos has been deleted.
         */
        fun onMomentDeleted(pos:Int)

        /**
         * A moment has been pinned or unpinned.
         */
        fun onStickChanged()
    }
    interface MomentStatusPresenter : ListContracts.ListPresenter<MomentStatusView, PageBean<Moment>> {
        /**
         * Deletes the moment; pos is the list position handed back to onMomentDeleted.
         */
        fun deleteMoment(commentId: Long, pos: Int)
        /**
         * stick 1 pins the moment, 0 unpins it.
         */
        fun stickMoment(id: Long, stick: Int)
    }
}
