/*
 * Groups the picture list contracts: the view receives PageBean pages of Picture, and the
 * presenter adds loading by group id and deleting a list of ids with a callback.
 */
package com.mellaro.merchant.android.retail.goods.picture.list

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.picture.Picture

/**
 *
 * 图片列表
 */
class PictureRepositoryListC {
    interface PictureUploadView : ListContracts.ListContractView<PageBean<Picture>> {

    }

    interface PictureUploadPresenter :
        ListContracts.ListPresenter<PictureUploadView, PageBean<Picture>> {
        fun loadPicturesByGroup(groupId: Long?)
        fun deletePictures(pictureIds: List<Long>?, call: () -> Unit)
    }

}
