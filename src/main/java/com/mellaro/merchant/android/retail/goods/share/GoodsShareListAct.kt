/*
 * A shell activity: the layout carries the category and goods panes, and this class only supplies
 * the layout and title.
 */
package com.mellaro.merchant.android.retail.goods.share

import com.elmetec.live.common.activity.BaseActivity
import com.mellaro.merchant.android.retail.R

/**
 * 商品分享: shop categories on the left, the on-shelf goods of the chosen one on the right, each
 * with a share button.
 */
class GoodsShareListAct : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_goods_share_list
    }

    override fun initView() {
        super.initView()
        titleText.setText(R.string.retail_goods_share_title)
    }
}
