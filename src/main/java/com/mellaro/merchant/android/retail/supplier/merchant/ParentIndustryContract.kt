/*
 * Declares view and presenter interfaces for a paged MerchantIndustry list keyed by a parent id.
 * The presenter adds setParentId so callers choose which parentId gets requested.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.MerchantIndustry

class ParentIndustryContract {

    interface ParentIndustryView : ListContracts.ListContractView<PageBeanObj<MerchantIndustry>> {

    }

    interface ParentIndustryOps : ListContracts.ListPresenter<ParentIndustryView, PageBeanObj<MerchantIndustry>> {
        fun setParentId(parentId: Long)
    }
}
