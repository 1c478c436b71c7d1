/*
 * Pairs the view and presenter interfaces for the auto-audit screen: a paged list of conditions,
 * plus presenter calls that load and save one Config through callbacks.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.supplier.bean.Config

class ConfigContract {
    interface ConfigView : ListContracts.ListContractView<PageBean<Config.ConfigCondition>>
    interface ConfigPresenter : ListContracts.ListPresenter<ConfigView, PageBean<Config.ConfigCondition>> {
        fun loadConfig(callback: (Config) -> Unit)
        fun saveConfig(config: Config, callback: () -> Unit)
    }
}
