/*
 * Contract for a paged list of merchant style entries, one PageBean<MerchantStyle> per page, plus
 * image removal, where removeImage reports back through onImageDeleted with an address and
 * position.
 */
package com.mellaro.merchant.android.retail.shop.style

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.MerchantStyle

class MerchantStyleContract {
    interface MerchantStyleView : ListContracts.ListContractView<PageBean<MerchantStyle>> {
        fun onImageDeleted(httpAddress: String?, position: Int)
    }

    interface MerchantStylePresenterApi :
        ListContracts.ListPresenter<MerchantStyleView, PageBean<MerchantStyle>> {
        fun removeImage(migUrl: String?, position: Int)
    }
}
