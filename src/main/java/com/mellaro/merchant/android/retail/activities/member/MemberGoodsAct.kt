/*
 * Has no code beyond its layout. The fragments it declares handle loading and picking themselves,
 * so changes in behaviour belong there.
 */
package com.mellaro.merchant.android.retail.activities.member

import com.elmetec.live.common.activity.BaseActivity
import com.mellaro.merchant.android.retail.R

/**
 * 会员商品: the member goods categories on the left (MemberCateListFrag) and, on the right, the
 * goods of the category picked there (MemberGoodsListFrag, which hears the pick through
 * "TAG_REFRESH_MEMBER_GOODS"). Both fragments are hosted by the layout.
 */
class MemberGoodsAct : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_member_goods
    }
}
