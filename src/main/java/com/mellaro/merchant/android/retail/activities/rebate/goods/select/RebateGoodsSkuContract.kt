/*
 * Declares the view and presenter pair for the SKU list dialog. It is typed on a PageBeanObj of
 * ActiveGoodsSku rather than the PageBean used for goods.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.select

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku

class RebateGoodsSkuContract {
    interface RebateGoodsSkuView : ListContracts.ListContractView<PageBeanObj<ActiveGoodsSku>>

    interface RebateGoodsSkuPresenter : ListContracts.ListPresenter<RebateGoodsSkuView, PageBeanObj<ActiveGoodsSku>>
}
