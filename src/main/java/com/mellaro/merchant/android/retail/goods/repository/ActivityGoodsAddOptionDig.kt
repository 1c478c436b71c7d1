/*
 * A bottom dialog on DialogComBottom that fills in default title and button texts after the base
 * loadData has run. It leaves button handling to the base class and the builder's listener, and
 * changes only texts the builder left empty.
 */
package com.mellaro.merchant.android.retail.goods.repository

import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogComBottom
import com.mellaro.merchant.android.retail.R

/**
 * Asks how to add an activity's goods (seckill, group-buy, rebate goods managers): the negative
 * button starts a new goods, the positive one picks a goods from the goods library first. The
 * caller's listener gets onFailure / onSuccess for them.
 */
class ActivityGoodsAddOptionDig(builder: DialogBuilder<String>) : DialogComBottom<String>(builder) {

    override fun getContentViewId(): Int = 0

    override fun loadData() {
        // super runs first so the builder's texts are already applied; the checks below only fill
        // the gaps.
        super.loadData()
        // Texts the caller's builder sets are kept; the rest name the two choices.
        if (options?.title.isNullOrEmpty()) {
            titleView?.setText(R.string.retail_goods_add_option_title)
        }
        if (options?.negativeText.isNullOrEmpty()) {
            negativeButton?.setText(R.string.retail_goods_add_option_new)
        }
        if (options?.positiveText.isNullOrEmpty()) {
            positiveButton?.setText(R.string.retail_goods_add_option_repository)
        }
    }
}
