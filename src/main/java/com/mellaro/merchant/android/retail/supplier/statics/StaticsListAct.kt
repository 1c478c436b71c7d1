/*
 * Shows a paged list of Banking rows under a block of summary totals, with a date range picker and
 * a type spinner as filters. Both controls write their values straight into the
 * StaticsListPresenter fields that createRequest and reload read, and then call reload(). The
 * presenter's reload fetches the statistics and hands them back through showStatics, then reloads
 * the list. Values from the launching bundle are kept in fields.
 */
package com.mellaro.merchant.android.retail.supplier.statics

import android.os.Bundle
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.bean.DataTime
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogYmdStartEndPicker
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Banking
import com.mellaro.merchant.android.retail.supplier.bean.Statics
import com.mellaro.merchant.android.retail.supplier.statics.StaticsListContract.Presenter
import com.mellaro.merchant.android.retail.supplier.statics.StaticsListContract.View2
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class StaticsListAct : BaseMvpListActivity<Presenter, View2, PageBeanObj<Banking>, Banking>(), View2 {
    private var activityId: Long? = null
    private var orderState = 0
    private var sendOrderNo: String? = null

    override fun initPresenter() {
        presenter = StaticsListPresenter(HttpModel(this))
    }

    override fun getListAdapter(): StaticsListAdp {
        return StaticsListAdp()
    }
    /**
     * Fills the summary block from the Statics the presenter delivers. Each value goes through a
     * string template, so a null field would show as the text null.
     */
    override fun showStatics(data: Statics) {
        findViewById<TextView>(R.id.tvOrderCount).text = "${data.orderCount}"
        findViewById<TextView>(R.id.tvTotalSettledMoney).text = "${data.totalMoney}"
        findViewById<TextView>(R.id.tvCommissionIsSettleFalse).text = "${data.commissionIsSettleFalse}"
        findViewById<TextView>(R.id.tvCommissionIsSettleTrue).text = "${data.commissionIsSettleTrue}"
        findViewById<TextView>(R.id.tvPayMoneyIsEndTrue).text = "${data.payMoneyIsEndTrue}"
        findViewById<TextView>(R.id.tvPayMoneyIsEndFalse).text = "${data.payMoneyIsEndFalse}"
        findViewById<TextView>(R.id.tvRefundMoney).text = "${data.refundMoney}"
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_activity_statics_detail
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // Bundle.getLong returns 0 when the key is missing, so activityId stays null only when
            // no bundle is given at all.
            activityId = it.getLong("activityId")
            // Likewise getInt falls back to 0 for orderState.
            orderState = it.getInt("orderState")
            if (it.containsKey("sendOrderNo")) {
                sendOrderNo = it.getString("sendOrderNo")
            }
        }
    }

    override fun initOptions() {
        super.initOptions()
        // Set after super.initOptions() so that this setting is the one left in place.
        loadOnResume = true
    }

    override fun initView() {
        super.initView()
        findViewById<SuperButton>(R.id.tvDateTime).setOnClickListener {
            val fragment = DialogYmdStartEndPicker(
                DialogBuilder<DataTime>()
                    .setListener { time: DataTime? ->
                        val staticsPresenter = presenter as StaticsListPresenter
                        // The !! throws if the picker ever reports null. Only the day strings are
                        // stored here, and createRequest adds the clock times, so a picked day D
                        // goes out as D 00:00:00 to D 23:59:59.
                        staticsPresenter.startTime = time!!.startTime
                        staticsPresenter.endTime = time.endTime
                        findViewById<SuperButton>(R.id.tvDateTime).text = "${time.startTime} - ${time.endTime}"
                        // Reloads only after both ends are set, so the next request carries the
                        // whole new range.
                        reload()
                    }
            )
            fragment.show(supportFragmentManager, "date")
        }
        // spinner position selects the isEnd / isRefund filter pair
        findViewById<MaterialSpinner>(R.id.spType).z { _: MaterialSpinner?, position: Int, _: Long, _: Any? ->
           when(position){
               // Position 0 shows all rows, with both filters cleared to null as in the
               // presenter's defaults.
               0 -> {
                   (presenter as StaticsListPresenter).isEnd = null
                   (presenter as StaticsListPresenter).isRefund = null
               }
               // Positions 1 to 3 each set isRefund as well: 1 is ended and not refunded, 2 is not
               // ended and not refunded, and 3 is not ended but refunded.
               1 -> {
                   (presenter as StaticsListPresenter).isEnd = true
                   (presenter as StaticsListPresenter).isRefund = false
               }
               2 -> {
                   (presenter as StaticsListPresenter).isEnd = false
                   (presenter as StaticsListPresenter).isRefund = false
               }
               3 -> {
                   (presenter as StaticsListPresenter).isEnd = false
                   (presenter as StaticsListPresenter).isRefund = true
               }
           }
            // Runs for every selection, including a position outside 0 to 3, which leaves the
            // previous filters as they were.
            reload()
        }
    }
}
