/*
 * Shows a paged list of group-buy finance items and a summary of totals for an optional activity
 * and a date range. The range starts five days before today and ends today. initBundle reads the
 * activity id and initPresenter hands the id and both dates to the presenter, which holds its own
 * copies. Choosing new dates in the picker writes them to this screen and to the presenter, then
 * reloads. Tapping a row opens the order screen for that row's activity.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.finance

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.bean.DataTime
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.common.DialogYmdStartEndPicker
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyFinanceDataItem
import java.util.Calendar
import java.util.Date

class GroupBuyFinanceAct :
    BaseMvpListActivity<GroupBuyFinanceItemContract.Presenter, GroupBuyFinanceItemContract.View2, PageBeanObj<GroupBuyFinanceDataItem>, GroupBuyFinanceDataItem>(),
    GroupBuyFinanceItemContract.View2 {

    /**
     * Stays null unless the incoming bundle has an "activityId" key, and is passed to the
     * presenter as it is.
     */
    private var activityId: Long? = null
    /**
     * Today's date moved back five days, so if today is the 10th this is the 5th, formatted by
     * DateUtils.formatDateOnly.
     */
    private var startTime = DateUtils.formatDateOnly(Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -5)
    }.time)
    private var endTime = DateUtils.formatDateOnly(Date())

    override fun initPresenter() {
        // The presenter captures the current values of activityId and both dates, so an id set
        // after this call never reaches it.
        presenter = GroupBuyFinanceListPresenter(HttpModel(this), activityId, startTime, endTime)
    }

    override fun getListAdapter(): GroupBuyFinanceAdp {
        return GroupBuyFinanceAdp()
    }

    override fun onItemClick(
        data: GroupBuyFinanceDataItem,
        view: View?,
        position: Int,
        viewType: Int
    ) {
        super.onItemClick(data, view, position, viewType)
        val bundle = Bundle()
        // Passes the tapped row's own activityId, not this screen's filter.
        bundle.putLong("activityId", data.activityId)
        this.openActivityWithBundle(GroupBuyFinanceOrderAct::class.java, bundle)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_buy_finance
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            if (bundle.containsKey("activityId")) {
                // A present key overwrites the null default; a missing key leaves the list
                // unfiltered by activity.
                activityId = bundle.getLong("activityId")
            }
        }
    }

    override fun initData() {
        super.initData()

        // The callback fills the five summary fields from the totals object; if presenter is still
        // null, nothing is subscribed.
        presenter?.observeFinanceData {
            findViewById<TextView>(R.id.tvServiceCharge).text = it.serviceCharge.toString()
            findViewById<TextView>(R.id.tvRefundMoney).text = it.refundMoney.toString()
            findViewById<TextView>(R.id.tvOrderCount).text = it.orderCount.toString()
            findViewById<TextView>(R.id.tvSalesMoney).text = it.salesMoney.toString()
            findViewById<TextView>(R.id.tvEarnMoney).text = it.incomeMoney.toString()
        }

    }

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.tvDateTime).text = "${startTime} - ${endTime}"
        findViewById<TextView>(R.id.tvDateTime).setOnClickListener {
            // 时间选择控件
            val dialog = DialogYmdStartEndPicker(
                DialogBuilder<DataTime>().setListener { time ->
                    // 更新时间
                    startTime = time!!.startTime
                    // time!! throws if the picker reports no selection.
                    endTime = time.endTime
                    (presenter as GroupBuyFinanceListPresenter).startDate = startTime
                    (presenter as GroupBuyFinanceListPresenter).endDate = endTime
                    findViewById<TextView>(R.id.tvDateTime).text = "${startTime} - ${endTime}"

                    // Runs after the presenter's dates are set, so the refreshed list uses the new
                    // range.
                    reload()
                }
            )
            dialog.show(supportFragmentManager, "date")
        }
    }

}
