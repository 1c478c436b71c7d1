/*
 * Contract for the paged member-goods list: the presenter filters by classify id and adds or
 * removes single goods. The view gets the row position back on each success.
 */
package com.mellaro.merchant.android.retail.activities.member

import com.elmetec.live.common.fragment.ListContracts.ListContractView
import com.elmetec.live.common.fragment.ListContracts.ListPresenter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.member.MemberGoods

class MemberGoodsContract {
    interface Presenter : ListPresenter<View, PageBean<MemberGoods>> {
        fun setCommodityClassifyId(commodityClassifyId: Long?)
        /**
         * Both calls take the row position only to pass it back to the matching success callback.
         */
        fun addCommodity(commodityId: Long?, position: Int)
        fun removeCommodity(commodityId: Long?, position: Int)

    }

    interface View : ListContractView<PageBean<MemberGoods>> {
        fun onRemoveSuccess(position: Int)
        fun onAddSuccess(position: Int)

    }
}
