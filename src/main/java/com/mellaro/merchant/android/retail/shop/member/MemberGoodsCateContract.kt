/*
 * Declares empty view and presenter contracts for a paged list of member goods categories, adding
 * nothing to the generic list contracts.
 */
package com.mellaro.merchant.android.retail.shop.member

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.member.MemberGoodsCate

class MemberGoodsCateContract {
    interface MemberGoodsCateView: ListContracts.ListContractView<PageBean<MemberGoodsCate>> {

    }

    interface MemberGoodsCatePresenter: ListContracts.ListPresenter<MemberGoodsCateView, PageBean<MemberGoodsCate>> {

    }
}
