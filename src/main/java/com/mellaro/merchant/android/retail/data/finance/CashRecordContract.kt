/*
 * Declares the list contract for the withdrawal history screen, which reuses the generic list view
 * and presenter over PageBean<CashHistory>.
 */
package com.mellaro.merchant.android.retail.data.finance

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.finance.CashHistory

class CashRecordContract {

    interface CashRecordView : ListContracts.ListContractView<PageBean<CashHistory>>
    interface CashRecordPresenter :
        ListContracts.ListPresenter<CashRecordView, PageBean<CashHistory>>
}
