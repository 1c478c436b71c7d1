/*
 * Defines the view and presenter for a paged, searchable member list; the view supplies the search
 * key whenever a page is requested and is told the new level after a level change succeeds.
 */
package com.mellaro.merchant.android.retail.shop.member

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.member.Member

class MemberContract {
    interface MemberView: ListContracts.ListContractView<PageBean<Member>> {
        fun onLevelUpdated(levelId: Long?)
        fun getSearchKey(): String?
    }

    interface MemberPresenter: ListContracts.ListPresenter<MemberView, PageBean<Member>> {
        fun updateMemberLevel(id: Long?, levelId: Long?)
    }
}
