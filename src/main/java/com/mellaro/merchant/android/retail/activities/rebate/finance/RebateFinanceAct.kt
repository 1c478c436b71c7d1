/*
 * Shows a rebate activity's finance figures: four summary totals at the top and a paged list of
 * orders below. The activity id comes from the start bundle and goes to the presenter. The summary
 * is filled through a callback from loadFinanceData, and each list page also updates the total
 * count label.
 */
package com.mellaro.merchant.android.retail.activities.rebate.finance

import android.os.Bundle
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.rebate.RebateFinanceDataItem

class RebateFinanceAct : BaseMvpListActivity<RebateFinanceContract.Presenter, RebateFinanceContract.View, PageBeanObj<RebateFinanceDataItem>, RebateFinanceDataItem>(),
    RebateFinanceContract.View {

    /**
     * Stays null until initBundle reads a bundle; a null id is passed on unchanged to the
     * presenter.
     */
    private var activityId: Long? = null

    override fun initPresenter() {
        // The presenter copies activityId when it is built, so a later change to this field does
        // not reach it.
        presenter = RebateFinancePresenter(HttpModel(this), activityId)
    }

    override fun getListAdapter(): RebateFinanceAdp = RebateFinanceAdp()

    override fun updateView(data: PageBeanObj<RebateFinanceDataItem>, more: Boolean) {
        super.updateView(data, more)
        findViewById<TextView>(R.id.tvTotalSize).run {
            // The server's totalSize is formatted into the count label each time a page arrives,
            // not counted from the adapter.
            text = getString(R.string.retail_rebate_data_size, data.totalSize)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_rebate_finance

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            // Bundle.getLong returns 0 when the key is missing, so a bundle without activityId
            // gives 0, not null.
            activityId = getLong("activityId")
        }
    }

    override fun initData() {
        super.initData()
        // The summary comes from its own request, separate from the paged list requests.
        presenter?.loadFinanceData {
            findViewById<TextView>(R.id.tvEarnMoney).text = it.incomeMoney.toString()
            findViewById<TextView>(R.id.tvSerMoney).text = it.serviceCharge.toString()
            findViewById<TextView>(R.id.tvTotalMoney).text = it.salesMoney.toString()
            findViewById<TextView>(R.id.tvTurnMoney).text = it.earnings.toString()
        }
    }

    override fun initOptions() {
        super.initOptions()
        showDivider = true
    }
}
