/*
 * Declares the view and presenter pair for a paged group-buy category list whose page data is
 * PageBean<GoodsCategory>, built on the shared ListContracts.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.category

import com.elmetec.live.common.fragment.ListContracts.ListContractView
import com.elmetec.live.common.fragment.ListContracts.ListPresenter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

open class GoodsCategoryListContract {
    interface View2 : ListContractView<PageBean<GoodsCategory>>
    interface Presenter : ListPresenter<View2, PageBean<GoodsCategory>>
}
