/*
 * Screen that lists one month of daily visitor totals, with a year-month picker and an explanation
 * dialog. The calendar field holds the chosen month. Picking a new month updates the label, copies
 * the calendar into the VisitorMonthDataModel presenter and reloads the list. Tapping a day opens
 * VisitorListAct for that date.
 */
package com.mellaro.merchant.android.retail.shop.customer

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogYmPicker
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.VisitorMonth
import java.util.Calendar

/**
 * 按月查看每日来访人数
 */
class VisitorMonthAct : BaseMvpListActivity<VisitorMonthContract.VisitorMonthModel,
        VisitorMonthContract.VisitorMonthView, PageBean<VisitorMonth>, VisitorMonth>(),
    VisitorMonthContract.VisitorMonthView {

    /**
     * Starts at the current date and is reassigned whenever the picker returns a value.
     */
    private var calendar = Calendar.getInstance()

    override fun initPresenter() {
        presenter = VisitorMonthDataModel(HttpModel(this))
    }

    override fun getListAdapter(): VisitorMonthAdp {
        return VisitorMonthAdp()
    }

    override fun onItemClick(
        visitorMonth: VisitorMonth?,
        view: View,
        position: Int,
        viewType: Int
    ) {
        super.onItemClick(visitorMonth, view, position, viewType)
        // A null item ends the handler after the base click handling. Otherwise the item's addTime
        // is formatted as a date-only string and passed under the key time.
        val d = visitorMonth ?: return
        val addTime = DateUtils.formatDateOnly(d.addTime)
        val bundle = Bundle()
        bundle.putString("time", addTime)
        openActivityWithBundle(VisitorListAct::class.java, bundle)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_visitor_month
    }

    override fun initData() {
        super.initData()
        // Shows the initial calendar month in the label once the base setup has run.
        setYearData()
    }

    override fun initView() {
        super.initView()

        rightText.setText(R.string.retail_today_visitors_explain)
        rightText.visibility = View.VISIBLE
        rightText.setOnClickListener {
            IntroduceDig(
                DialogBuilder<String>()
                    .setTitle(getString(R.string.retail_today_visitors_explain))
                    .setContent(getString(R.string.retail_visitors_explain_content))
                    .setNegativeText(getString(R.string.retail_dialog_close))
                    .setTouchOutside(true)
                    .setShowCancel(false)
            ).show(supportFragmentManager, "desc")
        }

        findViewById<TextView>(R.id.tvYearMonth).setOnClickListener {

            DialogYmPicker(DialogBuilder<Calendar>()
                .setTitle("选择时间")
                .setData(calendar)
                .setListener {
                    calendar = it
                    setYearData()
                    (presenter as VisitorMonthDataModel).calendar = calendar
                    reload()
                })
                .show(supportFragmentManager, "date")
        }
    }

    /**
     * Renders the calendar as year and month. Calendar.MONTH is zero-based, so MONTH 0 displays as
     * 1月 and MONTH 11 as 12月.
     */
    private fun setYearData() {
        findViewById<TextView>(R.id.tvYearMonth).let { tv ->
            tv?.text =
                "${calendar.get(Calendar.YEAR)}年  ${calendar.get(Calendar.MONTH).plus(1)}月"
        }
    }
}
