/*
 * Pairs the view and presenter interfaces for a paged list of RecommenderApply records. The
 * presenter adds calls to submit an apply with a remark or to reject one by id, and each reports
 * completion through a callback.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.RecommenderApply

class RecommenderApplyContract {
    interface RecommenderApplyView : ListContracts.ListContractView<PageBeanObj<RecommenderApply>>
    interface RecommenderApplyPresenter : ListContracts.ListPresenter<RecommenderApplyView, PageBeanObj<RecommenderApply>> {
        fun submitApply(id: String, remark: String, callback: () -> Unit)
        fun rejectApply(id: String, callback: () -> Unit)
    }
}
