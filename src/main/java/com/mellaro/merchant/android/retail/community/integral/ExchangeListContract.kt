/*
 * Fixes the list contract types to paged IntegralExchange results, so the generic list view and
 * presenter handle exchange records without extra methods.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralExchange

class ExchangeListContract {
    interface ExchangeListView : ListContracts.ListContractView<PageBean<IntegralExchange>>
    interface ExchangeListPresenter : ListContracts.ListPresenter<ExchangeListView, PageBean<IntegralExchange>>
}
