/*
 * Hosts the flash-sale goods picker, whose behaviour sits entirely in the fragments the layout
 * declares; the activity itself only supplies that layout, so changing the layout changes which
 * fragments run.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.select

import com.elmetec.live.common.activity.BaseActivity
import com.mellaro.merchant.android.retail.R

/**
 * Picks one flash-sale goods item: the goods categories on the left (SeckillCategoryListFrag) and
 * the goods of the category picked there on the right (SeckillGoodsSelectFrag, which hears the
 * pick through "TAG_REFRESH_GOODS3"). The goods fragment sets the result, the chosen goods under
 * "goods", and finishes this screen. Both fragments are hosted by the layout.
 */
class SeckillGoodsSelectAct : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_seckill_goods_select
    }
}
