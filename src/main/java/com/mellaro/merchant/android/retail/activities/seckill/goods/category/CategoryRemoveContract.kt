package com.mellaro.merchant.android.retail.activities.seckill.goods.category

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory

class CategoryRemoveContract {

    interface View2 : ListContracts.ListContractView<PageBean<GoodsCategory>> {
    }

    /**
     * Removal goes by category id, sorting by a string of ids, and the callback takes no
     * arguments.
     */
    interface Presenter : ListContracts.ListPresenter<View2, PageBean<GoodsCategory>> {
        fun removeCategory(id : Long, callback : () -> Unit)
        fun sortCategories(ids : String)
    }
}
