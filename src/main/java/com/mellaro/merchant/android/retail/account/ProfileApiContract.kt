/*
 * Defines the profile MVP pair: a view type with no extra methods and a presenter that is also a
 * WxCodeProvider.
 */
package com.mellaro.merchant.android.retail.account

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.common.appupdate.WxCodeProvider

class ProfileApiContract {

    interface ProfileView : MvpContracts.MvpView

    interface ProfileApi : MvpContracts.Presenter<ProfileView>, WxCodeProvider

}
