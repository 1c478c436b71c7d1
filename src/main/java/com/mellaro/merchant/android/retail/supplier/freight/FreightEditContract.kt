/*
 * Pairs a freight template edit presenter, which loads and saves a template and answers through
 * callbacks, with a view that adds nothing to the base view.
 */
package com.mellaro.merchant.android.retail.supplier.freight

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.supplier.bean.Freight

class FreightEditContract {

    interface FreightEditPresenter : MvpContracts.Presenter<FreightEditView> {
        fun loadFreightDetail(id: String?, callback: (Freight) -> Unit)
        fun saveFreight(freight: Freight, callback: () -> Unit)
    }

    interface FreightEditView : MvpContracts.MvpView {
    }
}
