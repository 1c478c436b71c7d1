/*
 * Screen listing flash-sale finance orders, with a summary header, a type filter and a date range.
 * initPresenter gives SeckillFinanceOrderP the activity id and dates, and later spinner or picker
 * changes write into the presenter's public fields before calling reload. The activity and the
 * presenter each hold their own copy of the dates, so both must be updated together. initData
 * fills the header once through loadFinanceData's callback.
 */
package com.mellaro.merchant.android.retail.activities.seckill.finance

import android.os.Bundle
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.bean.DataTime
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.common.DialogYmdStartEndPicker
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.seckill.SeckillOrder
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import java.util.Calendar
import java.util.Date

class SeckillFinanceOrderAct : BaseMvpListActivity<SeckillFinanceOrderC.Presenter,
        SeckillFinanceOrderC.View, PageBeanObj<SeckillOrder>, SeckillOrder>(),
    SeckillFinanceOrderC.View {
    /**
     * Stays null unless the launching bundle carries "activityId".
     */
    private var activityId: Long? = null
    private var startTime: String?
    private var endTime: String?

    // default range: the last five days up to today
    init {
        val instance = Calendar.getInstance()
        instance.add(Calendar.DAY_OF_MONTH, -5)
        startTime = DateUtils.formatDateOnly(instance.time)
        endTime = DateUtils.formatDateOnly(Date())
    }

    /**
     * Values are passed at construction, so activityId reaches requests only if initBundle has set
     * it before this runs.
     */
    override fun initPresenter() {
        presenter = SeckillFinanceOrderP(
            HttpModel(this),
            activityId,
            date = startTime,
            endDate = endTime
        )
    }

    override fun getListAdapter(): SeckillFinanceOrderAdp = SeckillFinanceOrderAdp()

    override fun getLayoutId(): Int = R.layout.activity_seckill_finance_order

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // The key check is needed because getLong returns 0 for a missing key, which would
            // replace null with a real-looking id.
            if (bundle.containsKey("activityId")) {
                activityId = it.getLong("activityId")
            }
        }
    }

    override fun initData() {
        super.initData()
        presenter?.loadFinanceData {
            // The shown fee combines two amounts to two decimals, e.g. serviceCharge 1.5 plus
            // payPlatformFeeMoney 0.25 gives "1.75".
            findViewById<TextView>(R.id.tvServiceCharge).text = String.format("%.2f",
                it.serviceCharge + it.payPlatformFeeMoney)
            findViewById<TextView>(R.id.tvRefundMoney).text =
                (it.refundMoney).toString()
            findViewById<TextView>(R.id.tvOrderCount).text =
                it.orderCount.toString()
            findViewById<TextView>(R.id.tvSalesMoney).text =
                it.salesMoney.toString()
        }
    }

    override fun initView() {
        super.initView()
        findViewById<SuperButton>(R.id.tvDateTime).text = "$startTime - $endTime"
        findViewById<MaterialSpinner>(R.id.spState).setOnItemSelectedListener { view, position, id, item ->
            when (position) {
                0 -> (presenter as SeckillFinanceOrderP).orderType = null
                1 -> (presenter as SeckillFinanceOrderP).orderType = 1
                2 -> (presenter as SeckillFinanceOrderP).orderType = 2
                3 -> (presenter as SeckillFinanceOrderP).orderType = 3
            }
            // Reloading refetches the list so the new orderType reaches createRequest.
            reload()
        }

        findViewById<SuperButton>(R.id.tvDateTime).setOnClickListener {
            val dateTimeDialog = DialogYmdStartEndPicker(DialogBuilder<DataTime>().setListener { time ->
                applyDateTime(time!!)
            })
            dateTimeDialog.show(supportFragmentManager, "date")
        }
    }

    /**
     * Copies the picked range into the label and the presenter, then reloads. Without the
     * presenter assignments, reload would still query the old dates.
     */
    fun applyDateTime(time: DataTime) {
        startTime = time.startTime
        endTime = time.endTime
        findViewById<SuperButton>(R.id.tvDateTime).text = "$startTime - $endTime"
        (presenter as SeckillFinanceOrderP).date = startTime
        (presenter as SeckillFinanceOrderP).endDate = endTime
        reload()
    }
}
