/*
 * Defines the view and presenter for member settings: loading them, checking whether any member
 * level exists, and saving three integer flags that are echoed back to the view after a save.
 */
package com.mellaro.merchant.android.retail.shop.member

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.member.MemberMgrInfo

class MemberSettingContract {
    interface MemberSettingView: MvpContracts.MvpView {
        fun onSettingLoaded(info: MemberMgrInfo?)
        fun onSettingSaved(status: Int, isNeedAudit: Int, moneyConvert: Int)
    }

    interface MemberSettingPresenter: MvpContracts.Presenter<MemberSettingView> {
        fun loadSettings()
        fun checkLevelListExists(listener: (Boolean) -> Unit)
        fun saveSettings(status: Int, isNeedAudit: Int, moneyConvert: Int)
    }
}
