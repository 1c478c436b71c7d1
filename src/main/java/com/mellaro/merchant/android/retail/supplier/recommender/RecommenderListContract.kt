/*
 * Binds the recommender list view and presenter to the shared list contracts over pages of
 * Recommender; the presenter contract also extends DealerListApi.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.Recommender
import com.mellaro.merchant.android.retail.supplier.dealer.DealerListApi

interface RecommenderListContract  {

    interface RecommenderListView: ListContracts.ListContractView<PageBeanObj<Recommender>>

    interface RecommenderListPresenter: ListContracts.ListPresenter<RecommenderListView, PageBeanObj<Recommender>>, DealerListApi
}
