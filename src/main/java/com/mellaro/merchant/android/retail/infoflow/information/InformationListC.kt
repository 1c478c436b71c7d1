/*
 * Groups the presenter and view contracts for a paged list of CollegeInfo, both typed on
 * PageBean<CollegeInfo> pages.
 */
package com.mellaro.merchant.android.retail.infoflow.information

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.home.CollegeInfo

class InformationListC {
    interface Presenter : ListContracts.ListPresenter<View2, PageBean<CollegeInfo>>
    interface View2 : ListContracts.ListContractView<PageBean<CollegeInfo>>
}
