/*
 * Declares the MVP contract for the auction edit screen. The presenter takes requests for auction
 * and item details, saving, picture deletion and file upload, and the view gets each result
 * through its own callback. The group name and position given for a delete or upload come back
 * unchanged in the matching view callback.
 */
package com.mellaro.merchant.android.auction.auction

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.auction.bean.AuctionGoods
import com.mellaro.merchant.android.auction.bean.AuctionPicture
import com.mellaro.merchant.android.auction.bean.AuctionReq
import java.io.File

class AuctionEditContract {
    interface View : MvpContracts.MvpView {
        fun onAuctionLoaded(auction: AuctionReq)
        fun onSaveSuccess()
        fun onItemLoaded(goods: AuctionGoods)
        fun onDeleteSuccess(deletedUrl: String?, groupName: String, position: Int)
        fun onUploadSuccess(pictures: List<AuctionPicture>, groupName: String)
    }

    interface Presenter : MvpContracts.Presenter<View> {
        fun fetchAuctionDetail(auctionId: String)
        fun saveAuction(xsAuctionReqVO: AuctionReq)
        fun deletePicture(diskAddress: String?, groupName: String, position: Int)
        fun fetchItemDetail(auctionItemId: String)
        fun uploadFiles(files: List<File>, groupName: String)
    }

    interface Model : MvpContracts.DataLoader
}
