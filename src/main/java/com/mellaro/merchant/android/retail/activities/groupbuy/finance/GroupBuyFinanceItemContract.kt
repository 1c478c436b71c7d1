/*
 * Declares the MVP contract for a paged list of group-buy finance items: the view receives pages
 * of GroupBuyFinanceDataItem, and the presenter adds a callback that delivers the summary finance
 * totals.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.finance

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyFinanceData
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyFinanceDataItem

class GroupBuyFinanceItemContract {

  // view
  interface View2 : ListContracts.ListContractView<PageBeanObj<GroupBuyFinanceDataItem>>

  // presenter
  interface Presenter : ListContracts.ListPresenter<View2, PageBeanObj<GroupBuyFinanceDataItem>> {
    /**
     * 加载财务统计
     */
    fun observeFinanceData(callback: (resp: GroupBuyFinanceData) -> Unit)
  }

}
