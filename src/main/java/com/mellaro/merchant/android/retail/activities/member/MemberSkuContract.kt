/*
 * Contract for a paged MemberSku list whose presenter saves a SKU list and whose view is told when
 * the action succeeds.
 */
package com.mellaro.merchant.android.retail.activities.member

import com.elmetec.live.common.fragment.ListContracts.ListContractView
import com.elmetec.live.common.fragment.ListContracts.ListPresenter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.member.MemberSku

class MemberSkuContract {
    interface MemberSkuPresenter : ListPresenter<MemberSkuView, PageBean<MemberSku>>{
        /**
         * The second value is passed as given with the list.
         */
        fun saveSkus(skuList: List<MemberSku>, second: Int)
    }

    interface MemberSkuView : ListContractView<PageBean<MemberSku>>{
        fun onActionSuccess()
    }
}
