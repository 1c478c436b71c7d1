/*
 * Contract for one item's activity SKUs: the presenter loads MemberActSkuData page by page and
 * saves activity prices, and the view hears only when saving succeeds.
 */
package com.mellaro.merchant.android.retail.activities.member

import com.elmetec.live.common.fragment.ListContracts.ListContractView
import com.elmetec.live.common.fragment.ListContracts.ListPresenter
import com.mellaro.merchant.android.retail.bean.member.MemberActSkuData
import com.mellaro.merchant.android.retail.bean.member.MemberSku

class ActivitySkuContract {
    interface Presenter : ListPresenter<View2, MemberActSkuData> {
        fun saveActivitySettings(
            skuList: List<MemberSku>,
            activityTimeScope: Int,
            activityStartTime: String,
            activityEndTime: String
        )
    }

    interface View2 : ListContractView<MemberActSkuData> {
        fun onSettingSuccess()
    }
}
