/*
 * Extends the category goods contract with shelf actions: removing an item and changing its shelf
 * state. Each action takes a callback that receives a list index.
 */
package com.mellaro.merchant.android.retail.goods.basic

class GoodsShelfContract {

    interface GoodsShelfView : GoodsClassifyContract.GoodsClassifyView



    interface GoodsShelfPresenter : GoodsClassifyContract.GoodsClassifyPresenter{
        fun removeGoods(id: Long, index: Int, callback: (Int)-> Unit)

        fun putAway(id: Long, isShelves: Int, i: Int, callback: (Int, Int) -> Unit)
    }
}
