/*
 * Declares the share screen's MVP pair: a view that receives AuctionShareInfo, and a presenter
 * that is also a WxCodeProvider.
 */
package com.mellaro.merchant.android.auction.share

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.auction.bean.AuctionShareInfo
import com.mellaro.merchant.android.common.appupdate.WxCodeProvider

class AuctionShareContract {
    interface View2 : MvpContracts.MvpView {
        /**
         * 显示分享 VIew
         */
        fun showShareInfo(info: AuctionShareInfo)
    }

    interface Presenter : MvpContracts.Presenter<View2>, WxCodeProvider
}
