/*
 * Declares the view and presenter contract for a paged goods list filtered by category. Selecting
 * a category is its only operation beyond the shared list contract.
 */
package com.mellaro.merchant.android.retail.goods.basic

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem

class GoodsClassifyContract {

    interface GoodsClassifyView : ListContracts.ListContractView<PageBean<GoodsListItem>>




    interface GoodsClassifyPresenter : ListContracts.ListPresenter<GoodsClassifyView, PageBean<GoodsListItem>>{


        fun onClassifySelected(classifyId: Long?)
    }
}
