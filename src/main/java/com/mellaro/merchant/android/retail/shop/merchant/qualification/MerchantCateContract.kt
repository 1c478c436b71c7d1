/*
 * Pairs a paging list presenter and view over PageBean<MerchantCate> and adds changeParentId so
 * callers can switch the parent category; MerchantCateByParentPresenter implements the presenter
 * side.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate

/**
 * 按上级分类查询的行业类型列表
 */
class MerchantCateContract {

    interface MerchantCatePresenter :
        ListContracts.ListPresenter<MerchantCateView, PageBean<MerchantCate>> {
        fun changeParentId(parentId: Long)
    }

    interface MerchantCateView : ListContracts.ListContractView<PageBean<MerchantCate>>

}
