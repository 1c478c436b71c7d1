/*
 * Declares the view and presenter contracts for the paged goods-selection list. On top of the
 * shared list contract, it adds a category filter and a lookup for a single goods' details, whose
 * result comes back through a callback.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.select

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.seckill.SeckillGoods

class SeckillGoodsSelectC {

    interface View : ListContracts.ListContractView<PageBean<SeckillGoods>>

    interface Presenter :
        ListContracts.ListPresenter<View, PageBean<SeckillGoods>> {

        /*查询商品列表*/
        fun loadGoodsListById(commodityClassifyId: Long?)

        /*查询商品详情*/
        fun loadGoodsDetail(goodsId: Long, callback: (SeckillGoods) -> Unit)

    }
}
