/*
 * Declares the view and presenter pair for the paged rebate goods list. The presenter adds
 * loadGoodsListById so that a category can narrow the list.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.select

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.rebate.RebateGoods

class RebateGoodsSelectContract {
    interface GoodsSelectView : ListContracts.ListContractView<PageBean<RebateGoods>>

    interface GoodsSelectPresenter : ListContracts.ListPresenter<GoodsSelectView, PageBean<RebateGoods>> {
        fun loadGoodsListById(cateId: Long?)
    }
}
