/*
 * Declares the view and presenter contracts for a paged list of BankBean entries, both typed on
 * the same PageBean payload.
 */
package com.mellaro.merchant.android.retail.data.finance

import com.elmetec.live.common.fragment.ListContracts
import com.elmetec.live.common.widget.bankcard.BankBean
import com.mellaro.merchant.android.bean.PageBean

class BankListContract {
    interface View2 : ListContracts.ListContractView<PageBean<BankBean>>

    interface Presenter : ListContracts.ListPresenter<View2, PageBean<BankBean>>
}
