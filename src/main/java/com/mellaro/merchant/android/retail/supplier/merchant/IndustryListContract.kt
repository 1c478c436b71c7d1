/*
 * Declares view and presenter interfaces for a paged MerchantIndustry list. Both are typed on
 * PageBeanObj<MerchantIndustry>, so presenter results match what the view accepts.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.MerchantIndustry

class IndustryListContract {

    interface IndustryListView : ListContracts.ListContractView<PageBeanObj<MerchantIndustry>> {

    }

    interface IndustryListOps : ListContracts.ListPresenter<IndustryListView, PageBeanObj<MerchantIndustry>> {

    }
}
