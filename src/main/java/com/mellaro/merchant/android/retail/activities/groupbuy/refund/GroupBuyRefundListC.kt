/*
 * Declares the MVP contract for the group-buy refund list: a view that shows paged refund results
 * and a presenter that also carries the refund operations.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.refund

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.activities.seckill.RefundOperations
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyRefund

class GroupBuyRefundListC {

    interface View : ListContracts.ListContractView<PageBean<GroupBuyRefund>>

    interface Presenter : ListContracts.ListPresenter<View, PageBean<GroupBuyRefund>>, RefundOperations
}
