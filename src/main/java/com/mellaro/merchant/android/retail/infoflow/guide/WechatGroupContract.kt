/*
 * Declares the MVP contract for a group screen: an empty view interface, and a presenter that also
 * takes on FileApi and BdApiPresenter and offers group submission for an order item plus picture
 * upload.
 */
package com.mellaro.merchant.android.retail.infoflow.guide

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.http.BdApiPresenter
import com.mellaro.merchant.android.retail.confirm.FileApi

class WechatGroupContract {
    interface ContractView : MvpContracts.MvpView {

    }

    interface ContractPresenter :
        MvpContracts.Presenter<ContractView>,
        FileApi,
        BdApiPresenter {
        fun submitGroupInfo(
            orderId: String?,
            orderItemId: String?,
            sellerId: String?,
            isDeal: String?,
            groupId: String?,
            createUserId: String?,
            remark: String?
        )

        /**
         * The callback takes no arguments, so the caller learns only that it ran, not any upload
         * result.
         */
        fun uploadPicture(filePath: String?, callback: () -> Unit)
    }
}
