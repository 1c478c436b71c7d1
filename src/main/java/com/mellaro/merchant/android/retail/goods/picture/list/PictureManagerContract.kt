/*
 * Declares the picture manager's MVP contract: a view with no extra members and a presenter, also
 * a FileApi, that edits one picture's group and name or uploads files into a group, each reporting
 * completion through a callback.
 */
package com.mellaro.merchant.android.retail.goods.picture.list

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.confirm.FileApi
import java.io.File

class PictureManagerContract {
    interface PictureManagerView : MvpContracts.MvpView {
    }

    interface PictureManager : MvpContracts.Presenter<PictureManagerView>, FileApi {
        fun editPicture(
            fileId: Long,
            groupId: Long,
            name: String? = null,
            callback: (() -> Unit)
        )

        fun addPictures(files: List<File>, groupId: Long, callback: (() -> Unit))
    }
}
