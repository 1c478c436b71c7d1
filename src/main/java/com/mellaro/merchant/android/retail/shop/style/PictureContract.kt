/*
 * Groups a view and presenter contract for a paged picture list. The presenter uploads, deletes
 * and saves pictures, and the view gets a success callback for each. Both are typed to
 * PageBean<Picture> pages through the shared list contracts.
 */
package com.mellaro.merchant.android.retail.shop.style

import com.elmetec.live.common.fragment.ListContracts
import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.picture.Picture
import java.io.File

class PictureContract {

    interface PictureContractView : ListContracts.ListContractView<PageBean<Picture>> {
        fun onDeleteSuccess(position: Int)

        fun showPictures(pictures: List<Picture>)

        fun onUpdateSuccess()
    }

    interface PictureContractPresenter : ListContracts.ListPresenter<PictureContractView, PageBean<Picture>> {

        fun uploadPictures(files: List<File>?, thumbSize: String?)

        /**
         * Position travels with the id, matching the position argument that onDeleteSuccess hands
         * back to the view.
         */
        fun deletePicture(path: String?, id: Long, position: Int)

        fun savePictures(pictures: List<Picture>)
    }

    interface PictureListPresenter : MvpContracts.DataLoader
}
