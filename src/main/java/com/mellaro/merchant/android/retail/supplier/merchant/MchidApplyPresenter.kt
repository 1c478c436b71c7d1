/*
 * Presenter implementing MchidApplyOps on BasePresenter. Since the class is not abstract, the
 * other members of the merged interfaces come from defaults or the base class.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.supplier.merchant.MchidApplyContract2.MchidApplyOps
import com.mellaro.merchant.android.retail.supplier.merchant.MchidApplyContract2.MchidApplyView

class MchidApplyPresenter(model: MvpContracts.DataLoader) : BasePresenter<MchidApplyView>(model), MchidApplyOps {

    /**
     * Left empty, so the update-check callback has no effect here.
     */
    override fun onUpdateCheckDone() {

    }


}
