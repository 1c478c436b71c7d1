/*
 * Groups the view and presenter contracts for the parent trade list, both typed on a page of
 * MerchantCate items.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate

class TradeOneC {

    interface View2 : ListContracts.ListContractView<PageBean<MerchantCate>>

    interface Presenter : ListContracts.ListPresenter<View2, PageBean<MerchantCate>>
}
