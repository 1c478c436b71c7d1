/*
 * Sets out the MVP contract for the advertising screen. The view only renders a list of
 * AppletBgInfo. The presenter adds FileApi handling, deletion by ids with an optional callback,
 * and saving by URL and location with a required block that receives a string.
 */
package com.mellaro.merchant.android.retail.shop.cover

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.wechat.AppletBgInfo
import com.mellaro.merchant.android.retail.confirm.FileApi

class CoverContract {

    interface CoverView : MvpContracts.MvpView {
        fun showAdvertisings(advertisings: List<AppletBgInfo>)
    }

    interface CoverPresenter : MvpContracts.Presenter<CoverView>, FileApi {

        fun deleteAdvertising(ids: String, callback: (() -> Unit)? = null)

        fun saveAdvertising(
            url: String,
            location: Int,
            isUpdate: Boolean? = false,
            block: (url: String) -> Unit
        )

    }

}
