/*
 * Declares the MVP contract for editing one auction item: the presenter uploads picture files,
 * deletes an uploaded file and saves the item, and reports each result through the matching view
 * callback.
 */
package com.mellaro.merchant.android.auction.goods

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.auction.bean.AuctionGoodsReq
import com.mellaro.merchant.android.auction.bean.AuctionPicture
import java.io.File

object AuctionGoodsContract {
    interface AuctionGoodsModel : MvpContracts.DataLoader
    interface AuctionGoodsView : MvpContracts.MvpView {
        fun onSaveSuccess()
        /**
         * Receives the same path, group name and position that were passed to deleteFile.
         */
        fun onDeleteSuccess(path: String?, groupName: String, position: Int)
        fun onUploadSuccess(pictures: List<AuctionPicture>, groupName: String)
    }

    interface AuctionGoodsPresenter : MvpContracts.Presenter<AuctionGoodsView> {
        fun uploadFiles(files: List<File>, groupName: String)
        fun deleteFile(path: String?, groupName: String, position: Int)
        fun saveGoods(auctionItem: AuctionGoodsReq)
    }
}
