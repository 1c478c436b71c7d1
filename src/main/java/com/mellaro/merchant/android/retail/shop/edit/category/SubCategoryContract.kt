/*
 * Declares a paged list view of MerchantCate pages and its presenter, which also takes the parent
 * category id whose children are listed; that id may be null.
 */
package com.mellaro.merchant.android.retail.shop.edit.category

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate

class SubCategoryContract {

    interface SubCategoryView : ListContracts.ListContractView<PageBean<MerchantCate>>

    interface SubCategoryPresenter : ListContracts.ListPresenter<SubCategoryView, PageBean<MerchantCate>> {

        fun setParentCategoryId(parentId: Long?)
    }
}
