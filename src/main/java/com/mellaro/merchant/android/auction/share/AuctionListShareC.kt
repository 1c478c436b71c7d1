/*
 * Pairs the list share presenter, which also extends WxCodeProvider, with a view that adds nothing
 * to MvpView.
 */
package com.mellaro.merchant.android.auction.share

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.common.appupdate.WxCodeProvider

class AuctionListShareC {

    interface Presenter : MvpContracts.Presenter<View>, WxCodeProvider

    interface View : MvpContracts.MvpView

}
