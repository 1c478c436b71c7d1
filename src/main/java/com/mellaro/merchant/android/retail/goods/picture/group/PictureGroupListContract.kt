/*
 * Defines the contract for the paged picture group list. The presenter loads pages of
 * PictureGroup, deletes a group by id and submits a new group order as one string of ids.
 */
package com.mellaro.merchant.android.retail.goods.picture.group

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.picture.PictureGroup

class PictureGroupListContract {

    interface PictureGroupListView : ListContracts.ListContractView<PageBean<PictureGroup>>
    interface PictureGroupListPresenter : ListContracts.ListPresenter<PictureGroupListView, PageBean<PictureGroup>> {
        fun removeGroup(id: Long, callback: () -> Unit)
        fun sortGroups(ids: String)
    }
}
