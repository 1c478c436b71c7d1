/*
 * Declares the member-rank list presenter and view, which add nothing to the generic paged list
 * contracts beyond fixing the data to PageBean of MemberRank.
 */
package com.mellaro.merchant.android.retail.shop.member

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.member.MemberRank

class MemberRankListContract {
    interface ListPresenter : ListContracts.ListPresenter<ListView, PageBean<MemberRank>> {
    }

    interface ListView : ListContracts.ListContractView<PageBean<MemberRank>> {

    }
}
