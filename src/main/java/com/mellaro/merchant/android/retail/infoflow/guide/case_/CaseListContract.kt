/*
 * Groups the MVP interfaces for the case list. The view and presenter are typed to the PageBean of
 * GuideItem the list loads, and the model is only the shared data loader.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.case_

import com.elmetec.live.common.fragment.ListContracts
import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.home.GuideItem

class CaseListContract {
    interface CaseListView : ListContracts.ListContractView<PageBean<GuideItem>>

    interface CaseListPresenter :
        ListContracts.ListPresenter<CaseListView, PageBean<GuideItem>>

    interface CaseListModel : MvpContracts.DataLoader

}
