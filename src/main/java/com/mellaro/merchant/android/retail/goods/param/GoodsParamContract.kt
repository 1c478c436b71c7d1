/*
 * Declares the view and presenter contracts for a paged list of GoodsParam entries, both built on
 * the shared list contracts.
 */
package com.mellaro.merchant.android.retail.goods.param

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsParam

class GoodsParamContract {
    interface GoodsParamView : ListContracts.ListContractView<PageBean<GoodsParam>>

    interface GoodsParamPresenter :
        ListContracts.ListPresenter<GoodsParamView, PageBean<GoodsParam>>
}
