/*
 * Declares a view that shows a distributor's DistData and exposes a state value, and a presenter
 * that fetches that data by person id.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.dist.DistData

/**
 * description: 查看分销数据接口
 */
class RegulatorContract {

    interface View2 : MvpContracts.MvpView {
        fun showDistData(data: DistData)
        val state: Int
    }

    interface Presenter : MvpContracts.Presenter<View2> {
        fun addRegulator(personId: String?)
    }
}
