/*
 * Declares the contract for a paged certificate list: the view receives pages of
 * CertificateConfig, and the presenter can also fetch the config conditions through a callback.
 */
package com.mellaro.merchant.android.retail.supplier.account

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.supplier.bean.CertificateConfig

class CertificateC {
    interface View : ListContracts.ListContractView<PageBean<CertificateConfig>>

    interface Presenter : ListContracts.ListPresenter<View, PageBean<CertificateConfig>> {
        fun loadConditions(callback: (List<CertificateConfig.ConfigCondition>) -> Unit)
    }
}
