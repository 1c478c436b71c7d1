/*
 * Hosts the goods library picker; its layout holds the category and goods panes, and this activity
 * only sets that layout and the title.
 */
package com.mellaro.merchant.android.retail.goods.repository.select

import com.elmetec.live.common.activity.BaseActivity
import com.mellaro.merchant.android.retail.R

/**
 * Picks a goods from the goods library: library categories on the left, their goods on the right.
 * The "select" button of a row returns the goods' details under "modelGoods" (RESULT_OK).
 */
class GoodsRepositorySelectAct : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_goods_repository_select
    }

    override fun initView() {
        super.initView()
        titleText.setText(R.string.retail_goods_repository_select_title)
    }
}
