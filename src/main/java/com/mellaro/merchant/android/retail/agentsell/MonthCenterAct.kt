/*
 * Shows commission figures for one month. The calendar field holds the chosen month. initData
 * labels tv_month and asks the presenter for the current month's data. Tapping tv_month opens a
 * DialogYmPicker seeded with calendar. A selection replaces calendar, relabels the month and
 * requests that month again. The presenter delivers each result to showCommission, which writes
 * five amounts.
 */
package com.mellaro.merchant.android.retail.agentsell

import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.elmetec.live.common.UiDefaults
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.widget.TextViewPriceYuan
import com.mellaro.merchant.android.common.DialogYmPicker
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.dist.DistData
import java.util.Calendar

class MonthCenterAct : BaseMvpActivity<
        CommissionContract.CommissionPresenter,
        CommissionContract.CommissionView>(), CommissionContract.CommissionView {

    override fun getLayoutId(): Int= R.layout.activity_dist_data_center

    override fun initPresenter() {
        presenter = CommissionPresenterImpl(HttpModel(this@MonthCenterAct))
    }

    private var endTimePicker: DialogYmPicker? = null

    override fun initView() {
        super.initView()

        toolbar.setBackgroundResource(R.color._fc5800)
        // The status bar takes the same colour as the toolbar. Dark status-bar text comes from
        // statusBarDark, or from the UiDefaults value when that is null.
        ImmersionBar.with(this).statusBarDarkFont(statusBarDark ?: UiDefaults.DEFAULT.statusBarDarkFont).statusBarColor(R.color._fc5800).navigationBarColor(android.R.color.white).init()

        // The activity itself is the click listener here, and onClick tells the month label apart
        // by its id.
        findViewById<TextView>(R.id.tv_month).setOnClickListener(this)
    }

    /**
     * Calendar.getInstance() starts at the current date and time, so the first load in initData
     * covers the current month.
     */
    private var calendar = Calendar.getInstance()

    override fun initData() {
        super.initData()

        findViewById<TextView>(R.id.tv_month)?.text = com.elmetec.live.common.util.DateUtils.formatYearMonth(calendar.time)
        presenter?.loadCommissionByMonth(calendar)
    }

    /**
     * Each DistData field goes straight into its TextViewPriceYuan, and the safe calls skip any
     * view that is missing.
     */
    override fun showCommission(data: DistData) {
        findViewById<TextViewPriceYuan>(R.id.tv_orderDistAmount)?.text = data.sumPayment
        findViewById<TextViewPriceYuan>(R.id.tv_orderDistStayAmount)?.text = data.estimatePayment
        findViewById<TextViewPriceYuan>(R.id.tv_orderNoWithdrawal)?.text = data.withdrawPayment
        findViewById<TextViewPriceYuan>(R.id.tv_stayAmount)?.text = data.estimateCommission
        findViewById<TextViewPriceYuan>(R.id.tv_noWithdrawal)?.text = data.withdrawCommission
    }

    override fun onClick(v: View) {
        if(v.id==R.id.tv_month){
            // A new picker is built on every tap and seeded with the current calendar, so it opens
            // on the month shown last.
            endTimePicker = DialogYmPicker(DialogBuilder<Calendar>()
                .setTitle("选择时间")
                .setData(calendar)
                .setListener { selected ->
                    calendar = selected
                    findViewById<TextView>(R.id.tv_month)?.text = DateUtils.formatYearMonth(calendar.time)
                    presenter?.loadCommissionByMonth(calendar)
                })
            endTimePicker?.show(supportFragmentManager, "date")

        }
    }
}
