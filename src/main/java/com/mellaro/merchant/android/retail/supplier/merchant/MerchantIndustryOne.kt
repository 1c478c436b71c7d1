/*
 * The first-level industry list in the selection dialog, loaded through IndustryListModel and
 * shown with TradeOneAdp as a single page without load-more. It drives the second level only by
 * posting industry ids on the default EventBus under the tag "TAG_REFRESH_TRADE", both on item
 * click and for the first item after the first page loads.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.MerchantIndustry
import org.simple.eventbus.EventBus

class MerchantIndustryOne : BaseMvpListFragment<IndustryListContract.IndustryListOps, IndustryListContract.IndustryListView, PageBeanObj<MerchantIndustry>, MerchantIndustry>(), IndustryListContract.IndustryListView {
    override fun initView(view: View) {
        super.initView(view)
    }

    override fun onItemClick(data: MerchantIndustry, view: View, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        // The post carries only the id, not the item, and it is sent on every click, including
        // repeated clicks on the same item.
        EventBus.getDefault().post(data.industryId, "TAG_REFRESH_TRADE")
    }

    override fun initOptions() {
        super.initOptions()
        // With load-more off, the list is a single page.
        enableLoadMore = false
        enableDivider = true
        this.dividerColor = this.resources.getColor(R.color._f2f2f2)
    }

    override fun initPresenter() {

        presenter = IndustryListModel(HttpModel(context))
    }

    override fun updateView(data: PageBeanObj<MerchantIndustry>, more: Boolean) {
        super.updateView(data, more)
        // After the first page loads, its first industry is sent so the second list fills without a
        // click. An empty or later page sends nothing.
        if (!more && !data.isEmpty()) {
            EventBus.getDefault().post(data.listData[0].industryId, "TAG_REFRESH_TRADE")
        }
    }

    override fun getListAdapter(): TradeOneAdp = TradeOneAdp()

}
