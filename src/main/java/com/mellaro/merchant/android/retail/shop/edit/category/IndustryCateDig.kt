/*
 * Shows the industry categories and their sub-categories as two child fragments in a
 * bottom-anchored dialog. It uses the same layout as IndustryMgrAct.
 */
package com.mellaro.merchant.android.retail.shop.edit.category

import android.view.Gravity
import android.view.View
import com.elmetec.live.common.dialog.BaseDialogFragment
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate
import org.simple.eventbus.Subscriber

/**
 * The industry picker as a bottom dialog: categories beside their sub-categories. The picked
 * sub-category goes out on TAG_SELECT_MERCHANT_CATE (IndustryLittleFrag) and the dialog closes.
 */
class IndustryCateDig : BaseDialogFragment() {

    override fun getLayoutId(): Int = R.layout.activity_industry_mgr

    override fun initOptions() {
        super.initOptions()
        gravity = Gravity.BOTTOM
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        // The child fragments are added to this dialog's own child manager, so they are torn down
        // with it.
        childFragmentManager.beginTransaction()
            .add(R.id.flIndustryBig, IndustryBigFrag())
            .add(R.id.flIndustryLittle, IndustryLittleFrag())
            .commit()
    }

    /**
     * Only closes the dialog; the picked category itself is handled by other subscribers of the
     * same tag.
     */
    @Subscriber(tag = "TAG_SELECT_MERCHANT_CATE")
    fun onCatePicked(cate: MerchantCate) {
        dismissAllowingStateLoss()
    }
}
