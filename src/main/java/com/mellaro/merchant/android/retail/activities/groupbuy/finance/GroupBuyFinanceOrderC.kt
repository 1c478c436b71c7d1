/*
 * Declares the MVP contract that GroupBuyFinanceOrderAct implements: its view takes pages of
 * GroupBuyOrder, and its presenter also reports the aggregate GroupBuyFinanceData through a
 * callback.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.finance

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyFinanceData
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder

class GroupBuyFinanceOrderC {

  // view
  interface View : ListContracts.ListContractView<PageBeanObj<GroupBuyOrder>>

  // presenter
  interface Presenter : ListContracts.ListPresenter<View, PageBeanObj<GroupBuyOrder>> {
    /**
     * 加载财务统计
     */
    fun observeFinanceData(callback: (resp: GroupBuyFinanceData) -> Unit)
  }

}
