/*
 * Puts the category list and the goods list into their two containers in one fragment transaction,
 * so both appear together. replace leaves only these fragments in each container.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.select

import com.elmetec.live.common.activity.BaseActivity
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.groupbuy.goods.category.GroupBuyCategoryListFrag

/**
 * 拼团商品选择：左侧分类，右侧该分类的商品；选中的商品以 "goods" 返回（见 GroupBuyGoodsSelectFrag）
 */
class GroupBuyGoodsSelectAct : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_group_buy_goods_select

    override fun initView() {
        super.initView()
        // A category tap posts TAG_REFRESH_GOODS4, which the goods list loads.
        supportFragmentManager.beginTransaction()
            .replace(R.id.layCategory, GroupBuyCategoryListFrag())
            .replace(R.id.layGoods, GroupBuyGoodsSelectFrag())
            .commit()
    }
}
