/*
 * Declares the presenter and view contracts for a category list whose data arrives as a page of
 * goods categories.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.category

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

open class CategoryListContract {

    interface ListPresenter : ListContracts.ListPresenter<ListView, PageBean<GoodsCategory>>

    interface ListView : ListContracts.ListContractView<PageBean<GoodsCategory>>
}
