/*
 * Shows a paged list of MerchantIndustry items and keeps one of them as the current selection in
 * trade. The fragment does not start loading by itself: an event bus post tagged TAG_REFRESH_TRADE
 * hands a parent id to the presenter, and page results then arrive through updateView.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.MerchantIndustry
import org.simple.eventbus.Subscriber

class MerchantIndustryTwo :
    BaseMvpListFragment<ParentIndustryContract.ParentIndustryOps, ParentIndustryContract.ParentIndustryView, PageBeanObj<MerchantIndustry>, MerchantIndustry>(),
    ParentIndustryContract.ParentIndustryView {
    /**
     * Holds an empty MerchantIndustry until a first page arrives or the user taps a row, so
     * anything reading it earlier gets that placeholder.
     */
    var trade: MerchantIndustry = MerchantIndustry()


    override fun getListAdapter(): TradeTwoAdp {
        return TradeTwoAdp()
    }

    // 不在此处加载数据
    override fun initData() {

    }

    override fun initOptions() {
        super.initOptions()
        enableDivider = true
        dividerColor = resources.getColor(R.color._f2f2f2)
    }

    override fun onItemClick(data: MerchantIndustry, view: View, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        trade = data
    }

    override fun initView(view: View) {
        super.initView(view)
    }

    override fun initPresenter() {
        presenter = ParentIndustryModel(HttpModel(context))
    }

    /**
     * After the first page arrives, its first item becomes the selection. An empty or later page
     * keeps the previous one.
     */
    override fun updateView(data: PageBeanObj<MerchantIndustry>, more: Boolean) {
        super.updateView(data, more)
        if (!more && !data.isEmpty) {
            trade = data.listData.get(0)
        }
    }

    @Subscriber(tag = "TAG_REFRESH_TRADE")
    fun onRefreshByParentId(
        parentId: Long?
    ) {
        // A null id posted on this tag is ignored, and setParentId is not called.
        if (null != parentId) {
            presenter?.setParentId(parentId!!)

        }
    }

}
