/*
 * Binds the category list screen's view and presenter to the shared list contracts, with each page
 * of data typed as PageBean of GoodsCategory.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.category

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

open class CategoryListContract {

    interface View2 : ListContracts.ListContractView<PageBean<GoodsCategory>> {
    }

    interface Presenter : ListContracts.ListPresenter<View2, PageBean<GoodsCategory>> {
    }
}
