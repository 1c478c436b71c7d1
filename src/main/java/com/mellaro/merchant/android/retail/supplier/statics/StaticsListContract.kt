/*
 * Ties the statistics screen's view and presenter together: View2 is a list view of
 * PageBeanObj<Banking> pages that also accepts a Statics summary, and Presenter is the matching
 * list presenter.
 */
package com.mellaro.merchant.android.retail.supplier.statics

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.Banking
import com.mellaro.merchant.android.retail.supplier.bean.Statics

class StaticsListContract {
    interface View2 : ListContracts.ListContractView<PageBeanObj<Banking>> {
        fun showStatics(data: Statics)
    }

    interface Presenter : ListContracts.ListPresenter<View2, PageBeanObj<Banking>>
}
