/*
 * Defines the contract between the picture group edit screen and its presenter. The presenter
 * saves one group and reports success back through the view.
 */
package com.mellaro.merchant.android.retail.goods.picture.group

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.picture.PictureGroup
import com.mellaro.merchant.android.retail.confirm.FileApi

class PictureGroupContract {
    interface PictureGroupView : MvpContracts.MvpView {
        /**
         * Called after a save succeeds; PictureGroupPresenterImpl passes the saved group name
         * here.
         */
        fun editSuc(data: Any? = null)
    }

    interface PictureGroupPresenter : MvpContracts.Presenter<PictureGroupView>, FileApi {
        fun saveGroup(group: PictureGroup)

    }
}
