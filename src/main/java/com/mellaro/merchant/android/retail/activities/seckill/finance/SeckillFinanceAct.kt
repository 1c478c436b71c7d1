/*
 * Shows seckill finance totals and a paged list of finance items for a date range, which defaults
 * to the last five days. initBundle may set an activityId, and initPresenter passes that id and
 * the range to the presenter. The id reaches the presenter only if initBundle runs before
 * initPresenter. initData asks the presenter for totals and writes them into five text views.
 * Picking a new range updates the fields, the presenter and the label, then reloads the list.
 */
package com.mellaro.merchant.android.retail.activities.seckill.finance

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
import com.mellaro.merchant.android.retail.bean.seckill.SeckillFinanceDataItem

import java.util.Calendar
import java.util.Date

class SeckillFinanceAct :
    BaseMvpListActivity<SeckillFinanceContract.Presenter, SeckillFinanceContract.View2, PageBeanObj<SeckillFinanceDataItem>, SeckillFinanceDataItem>(),
    SeckillFinanceContract.View2 {

    /**
     * Stays null unless the launching bundle carries "activityId"; the null is passed to the
     * presenter unchanged.
     */
    private var activityId: Long? = null

    /**
     * Date-only strings from DateUtils.formatDateOnly, shown together in tvDateTime as "start -
     * end".
     */
    private var startTime: String?
    private var endTime: String?

    init {
        // Default range: the last five days up to today
        val calendar = Calendar.getInstance()
        // Calendar.add rolls the month and year over as needed, so the start is always five days
        // before today's end date.
        calendar.add(Calendar.DAY_OF_MONTH, -5)
        startTime = DateUtils.formatDateOnly(calendar.time)
        endTime = DateUtils.formatDateOnly(Date())
    }

    override fun initPresenter() {
        // The presenter receives the dates and id held at this moment; later date picks reach it
        // only through the assignments in onDateSelected.
        this.presenter = SeckillFinanceP(HttpModel(this), activityId, startTime, endTime)
    }

    override fun getListAdapter(): SeckillFinanceAdp {
        return SeckillFinanceAdp()
    }

    override fun onItemClick(
        data: SeckillFinanceDataItem,
        view: View?,
        position: Int,
        viewType: Int
    ) {
        super.onItemClick(data, view, position, viewType)
        val bundles = Bundle()
        // Passes the tapped item's own activityId, not this screen's filter id, so the order
        // screen shows that item's orders.
        bundles.putLong("activityId", data.activityId)
        openActivityWithBundle(
            SeckillFinanceOrderAct::class.java, bundles
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_seckill_finance
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // The containsKey check leaves activityId null when the key is absent, instead of taking
        // the 0 that getLong returns for a missing key.
        if (bundle != null && bundle.containsKey("activityId")) {
            activityId = bundle.getLong("activityId")
        }
    }

    override fun initData() {
        super.initData()
        // The callback receives the totals object; each amount is shown with its plain toString
        // form, without currency formatting. Nothing loads if presenter is null.
        presenter?.loadFinanceData {
            findViewById<TextView>(R.id.tvServiceCharge).text = it.serviceCharge.toString()
            findViewById<TextView>(R.id.tvRefundMoney).text = it.refundMoney.toString()
            findViewById<TextView>(R.id.tvOrderCount).text = it.orderCount.toString()
            findViewById<TextView>(R.id.tvSalesMoney).text = it.salesMoney.toString()
            findViewById<TextView>(R.id.tvEarnMoney).text = it.incomeMoney.toString()
        }
    }

    override fun initView() {
        super.initView()

        // The first label shows the default range set in init.
        findViewById<TextView>(R.id.tvDateTime).text = "$startTime - $endTime"
        findViewById<TextView>(R.id.tvDateTime).setOnClickListener {
            DialogYmdStartEndPicker(
                DialogBuilder<DataTime>()
                    .setListener { time -> onDateSelected(time) }
            ).show(supportFragmentManager, "date")
        }
    }

    fun onDateSelected(time: DataTime?) {
        // Requires a non-null selection from the picker, and the casts below require the presenter
        // built in initPresenter.
        startTime = time!!.startTime
        endTime = time.endTime

        (presenter as SeckillFinanceP).startDate = startTime
        (presenter as SeckillFinanceP).endDate = endTime

        findViewById<TextView>(R.id.tvDateTime).text = "$startTime - $endTime"
        // Runs after both presenter assignments so the reloaded list queries the newly picked range.
        reload()
    }
}
