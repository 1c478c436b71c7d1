/*
 * Has no code beyond its layout. The result and the finish both happen in the SKU dialog, so this
 * activity never sets a result itself.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.select

import com.elmetec.live.common.activity.BaseActivity
import com.mellaro.merchant.android.retail.R

/**
 * Picks one rebate goods and one of its SKUs for RebateEditAct. The layout holds the category list
 * (RebateCategoryListFrag) beside the goods list (RebateGoodsSelectFrag); a category tap reloads the
 * goods, and the SKU dialog sets the "goods" result and finishes this screen.
 */
class RebateGoodsSelectAct : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_rebate_goods_select
    }
}
