/*
 * Declares the presenter and view pair for the big-data screen: the presenter pages BigData
 * summaries and fetches indicator detail by tag, and the view receives that detail through
 * showDetailData.
 */
package com.mellaro.merchant.android.retail.data.bigdata

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.BigData
import com.mellaro.merchant.android.retail.bean.BigDataDetail

class BigDataContract {

    interface BigDataPresenter : ListContracts.ListPresenter<BigDataView, PageBean<BigData>> {
        fun loadData(tag: Int)
    }

    interface BigDataView : ListContracts.ListContractView<PageBean<BigData>> {
        fun showDetailData(impose: PageBean<BigDataDetail>?)
    }


}
