/*
 * Declares the view and presenter types for the evaluation list. Both are bound to pages of
 * Evaluate wrapped in PageBean.
 */
package com.mellaro.merchant.android.retail.order.evaluate

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.order.Evaluate

/**
 * @desc ：评价列表的契约类
 */
class EvaluateListContract {

    interface ListView : ListContracts.ListContractView<PageBean<Evaluate>>
    interface ListPresenter : ListContracts.ListPresenter<ListView, PageBean<Evaluate>>
}
