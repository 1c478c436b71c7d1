package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.http.BdApiPresenter
import com.mellaro.merchant.android.retail.bean.shop.PerfInfo
import com.mellaro.merchant.android.retail.bean.shop.PerfSubjectInfo
import com.mellaro.merchant.android.retail.confirm.FileApi

/**
 * 资质页面
 *
 */
class ShopQualificationContract {

    /**
     * A single implementation must supply BdApiPresenter, FileApi and PerfInfoPresenter together.
     */
    interface ShopQualificationPresenter : MvpContracts.Presenter<ShopQualificationView>,
        BdApiPresenter,
        FileApi, PerfInfoPresenter {

        /**
         * block takes no arguments, so callers learn only that the save finished.
         */
        fun saveSubjectInfo(subjectInfo: PerfSubjectInfo, block: () -> Unit)
    }

    /**
     * Re-declares onLoadInfoSuc only to call the PerfInfoCallback default, so the behaviour stays
     * unchanged unless an implementer overrides it.
     */
    interface ShopQualificationView : MvpContracts.MvpView, PerfInfoCallback {
        override fun onLoadInfoSuc(info: PerfInfo) {
            super.onLoadInfoSuc(info)
        }
    }


}
