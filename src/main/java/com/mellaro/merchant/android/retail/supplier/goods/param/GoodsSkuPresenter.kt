/*
 * Gives the paging presenter a null request and a null data type, and does nothing when the update
 * check finishes. The activity fills its rows itself.
 */
package com.mellaro.merchant.android.retail.supplier.goods.param

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.supplier.bean.GoodsSku

class GoodsSkuPresenter(dataLoader: MvpContracts.DataLoader?) : PagingPresenter<GoodsSkuC.View, PageBeanObj<GoodsSku>>(dataLoader), GoodsSkuC.Presenter {
    /**
     * With a return type of Nothing?, null is the only value this can return.
     */
    override fun createRequest(): Nothing? {
        return null
    }

    override fun onUpdateCheckDone() {

    }

    override fun getDataType(): Nothing? {
        return null
    }
}
