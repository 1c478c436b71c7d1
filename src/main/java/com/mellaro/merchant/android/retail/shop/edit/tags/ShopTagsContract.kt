/*
 * Ties the tag screens to their presenter: the list presenter gains saveTags for a comma-joined
 * label string, and the list view gains onSetMerchantInfoSuccess, which ShopTagsAct treats as the
 * signal that a save went through.
 */
package com.mellaro.merchant.android.retail.shop.edit.tags

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.MerchantTag

/**
 * 店铺标签合约
 */
class ShopTagsContract {
    interface Presenter: ListContracts.ListPresenter<View2, PageBean<MerchantTag>>{
        fun saveTags(labels: String?)
    }

    interface View2 : ListContracts.ListContractView<PageBean<MerchantTag>>{
        fun onSetMerchantInfoSuccess()
    }
}
