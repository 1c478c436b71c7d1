/*
 * Contract between the skin list screen and its presenter. The presenter both pages SkinData and
 * saves a chosen skinId.
 */
package com.mellaro.merchant.android.retail.shop.skin

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.SkinData

/**
 * des:皮肤管理
 */
class SkinMgrC {
    interface View : ListContracts.ListContractView<PageBean<SkinData>>

    /**
     * updateSkin accepts a null skinId, and block is the callback to run after a save.
     */
    interface Presenter : ListContracts.ListPresenter<View, PageBean<SkinData>> {
        /**
         * 更新皮肤
         */
        fun updateSkin(skinId: Int?, block: () -> Unit)
    }
}
