/*
 * Extends the paged list contract for freight templates: the presenter also sets a default and
 * deletes a template, each signalling success through a no-argument callback.
 */
package com.mellaro.merchant.android.retail.supplier.freight

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.supplier.bean.Freight

class FreightListC {

    interface Presenter : ListContracts.ListPresenter<View, PageBean<Freight>> {
        fun setDefault(id: String?, callback: () -> Unit)
        fun deleteFreight(id: String?, callback: () -> Unit)
    }

    interface View : ListContracts.ListContractView<PageBean<Freight>>
}
