/*
 * Defines the cover screen's round trip: the presenter uploads picked files and saves shop info,
 * and it reports back through the three view callbacks for load, upload and save.
 */
package com.mellaro.merchant.android.auction.shop

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.auction.bean.AuctionPicture
import com.mellaro.merchant.android.auction.bean.AuctionShopInfo
import java.io.File

class AuctionShopCoverContract {
    interface View2 : MvpContracts.MvpView {
        fun onLoadShopInfoSuc(shopInfo: AuctionShopInfo)
        fun onUploadPicSuc(pictures: List<AuctionPicture>)
        fun onSaveInfoSuc()
    }

    interface Presenter : MvpContracts.Presenter<View2> {
        fun uploadPictures(pictures: List<File>?)
        fun saveShopInfo(shopInfo: AuctionShopInfo)
    }
}
