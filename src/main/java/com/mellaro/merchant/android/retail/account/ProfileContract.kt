/*
 * Defines the profile screen pair: the presenter takes a name, sex and logo file to update, and
 * the view is told which of those values were applied.
 */
package com.mellaro.merchant.android.retail.account

import com.elmetec.live.common.fragment.MvpContracts
import java.io.File

class ProfileContract {

    interface ProfileView : MvpContracts.MvpView {

        fun onProfileUpdated(name: String?, sex: Int?, logo: File?)
    }

    interface ProfilePresenter : MvpContracts.Presenter<ProfileView> {

        fun updateProfile(name: String?, sex: Int?, logo: File?)

        fun uploadLogo(file: File?)
    }
}
