/*
 * Groups the list contract for college items: a view and a presenter over paged CollegeItem
 * results, plus a model type that is a plain data loader with no added members.
 */
package com.mellaro.merchant.android.retail.infoflow.colloge

import com.elmetec.live.common.fragment.ListContracts
import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.home.CollegeItem

/**
 * 此处的DataLoader 使用列表查询
 */
class CollegeItemListC {
    internal interface View :
        ListContracts.ListContractView<PageBean<CollegeItem>>

    internal interface Presenter :
        ListContracts.ListPresenter<CollegeItemListC.View, PageBean<CollegeItem>>

    internal interface CollegeListModel : MvpContracts.DataLoader
}
