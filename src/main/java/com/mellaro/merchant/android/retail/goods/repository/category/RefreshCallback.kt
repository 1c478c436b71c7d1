/*
 * Function object that reloads the given manager activity when invoked.
 */
package com.mellaro.merchant.android.retail.goods.repository.category

internal class RefreshCallback(private val act: GoodsRepositoryCategoryManagerAct) : () -> Unit {
    override fun invoke() {
        act.reload()
    }
}
