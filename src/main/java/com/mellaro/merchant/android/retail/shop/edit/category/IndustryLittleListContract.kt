/*
 * Declares the view and presenter interfaces for a list whose data is PageBean<MerchantCate>,
 * built on the ListContracts list view and presenter contracts.
 */
package com.mellaro.merchant.android.retail.shop.edit.category

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate

class IndustryLittleListContract {
    interface IndustryLittleListView : ListContracts.ListContractView<PageBean<MerchantCate>>
    interface IndustryLittleListPresenter : ListContracts.ListPresenter<IndustryLittleListView, PageBean<MerchantCate>>
}
