/*
 * Declares the dealer list contract over paged DealerInfo and adds applyAuthorization.
 * DealerListAct passes it a callback that marks the row as under review.
 */
package com.mellaro.merchant.android.retail.supplier.dealer.list

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.DealerInfo

class DealerListC {
    interface View : ListContracts.ListContractView<PageBeanObj<DealerInfo>>
    interface Presenter : ListContracts.ListPresenter<View, PageBeanObj<DealerInfo>> {
        fun applyAuthorization(id: String, callback: () -> Unit)
    }
}
