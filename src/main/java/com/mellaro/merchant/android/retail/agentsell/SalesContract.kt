/*
 * Binds the paged sales list: view and presenter both exchange a PageBean of DistSale and add
 * nothing else.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.dist.DistSale

class SalesContract{

    interface View2 : ListContracts.ListContractView<PageBean<DistSale>>
    interface Presenter : ListContracts.ListPresenter<View2,PageBean<DistSale>>
}
