/*
 * Declares the view and presenter contracts for a paged GoodsTag list, used by GoodsTagListDig and
 * GoodsTagRequestPresenter.
 */
package com.mellaro.merchant.android.retail.goods.param

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsTag

class GoodsTagListC {
    interface View : ListContracts.ListContractView<PageBean<GoodsTag>>

    interface Presenter :
        ListContracts.ListPresenter<View, PageBean<GoodsTag>>
}
