/*
 * Contract between the paged activity-goods list view and its presenter, which filters by classify
 * id and closes an item's activity.
 */
package com.mellaro.merchant.android.retail.activities.member

import com.elmetec.live.common.fragment.ListContracts.ListContractView
import com.elmetec.live.common.fragment.ListContracts.ListPresenter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.member.MemberGoods

class ActivityGoodsContract {
    interface Presenter : ListPresenter<View, PageBean<MemberGoods>> {
        fun setCommodityClassifyId(commodityClassifyId: Long?)
        /**
         * position is not sent to the server; it is handed back on success so the view knows which
         * row to update.
         */
        fun closeActivity(commodityId: Long?, position: Int)

    }

    interface View : ListContractView<PageBean<MemberGoods>> {
        fun onCloseSuccess(position: Int)

    }
}
