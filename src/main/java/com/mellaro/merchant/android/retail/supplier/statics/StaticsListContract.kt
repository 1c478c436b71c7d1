package com.mellaro.merchant.android.retail.supplier.statics

import com.elmetec.live.common.fragment.ListContract
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.Banking
import com.mellaro.merchant.android.retail.supplier.bean.Statics

class StaticsListContract {
    /**
     * Adds a separate callback so the summary figures are shown apart from the paged Banking rows.
     */
    interface View2 : ListContract.View<PageBeanObj<Banking>> {
        fun showStatics(data: Statics)
    }

    interface Presenter : ListContract.Presenter<View2, PageBeanObj<Banking>>
}
