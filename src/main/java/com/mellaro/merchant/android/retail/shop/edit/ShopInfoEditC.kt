/*
 * Groups the view and presenter contracts for shop info editing; the presenter contract also
 * extends ShopApi.
 */
package com.mellaro.merchant.android.retail.shop.edit

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.data.ShopApi

class ShopInfoEditC {
    interface View : MvpContracts.MvpView

    interface Presenter : com.elmetec.live.common.fragment.MvpContracts.Presenter<View>,
        ShopApi
}
