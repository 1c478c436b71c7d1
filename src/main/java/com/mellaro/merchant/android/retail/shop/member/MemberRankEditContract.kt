/*
 * Defines the presenter and view for editing member ranks: a paged rank list plus add and remove
 * calls, each answered by a matching view callback.
 */
package com.mellaro.merchant.android.retail.shop.member

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.member.MemberRank

class MemberRankEditContract {
    interface EditPresenter : ListContracts.ListPresenter<EditView, PageBean<MemberRank>> {

        fun addRank(memberRank: MemberRank)
        fun removeRank(id: Long, pos: Int)
    }

    interface EditView : ListContracts.ListContractView<PageBean<MemberRank>> {

        fun onRankRemoved(pos: Int)
        fun onRankAdded(memberRank: MemberRank)

    }
}
