/*
 * Declares the distributor management list: a loader marker, a view of a paged DistSaler list that
 * also exposes the current search text, and a matching list presenter.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.elmetec.live.common.fragment.ListContracts
import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.dist.DistSaler

/**
 * description: 分销员管理契约类
 */
class PersonnelListContract{

    interface Loader : MvpContracts.DataLoader

    interface ListView: ListContracts.ListContractView<PageBean<DistSaler>>{
        val searchStr: String?
    }

    interface Presenter: ListContracts.ListPresenter<ListView,PageBean<DistSaler>>
}
