/*
 * Declares the MVP contract for the SKU screen, where both the presenter and the view are list
 * contracts over paged GoodsSku data.
 */
package com.mellaro.merchant.android.retail.supplier.goods.param

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.GoodsSku

class GoodsSkuC {

    interface Presenter : ListContracts.ListPresenter<View, PageBeanObj<GoodsSku>>
    interface View : ListContracts.ListContractView<PageBeanObj<GoodsSku>>
}
