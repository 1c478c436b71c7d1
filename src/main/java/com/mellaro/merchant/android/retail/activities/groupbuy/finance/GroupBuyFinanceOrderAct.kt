/*
 * Shows a date-filtered, paged list of group-buy orders with summary totals above it, and hosts a
 * GroupBuyOrderAnalysePresenter that does the loading. The activity id from the bundle and the
 * initial date range are handed to the presenter when it is built. After that, the spinner and the
 * date picker change the order type or the date range directly on the presenter and call reload.
 * The summary text views are filled from the observeFinanceData callback.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.finance

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.bean.DataTime
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogYmdStartEndPicker
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import java.util.Calendar
import java.util.Date

class GroupBuyFinanceOrderAct :
  BaseMvpListActivity<GroupBuyFinanceOrderC.Presenter, GroupBuyFinanceOrderC.View, PageBeanObj<GroupBuyOrder>, GroupBuyOrder>(),
  GroupBuyFinanceOrderC.View {

  /**
   * Stays null when the bundle has no "activityId" key, and the presenter then gets null.
   */
  private var activityId: Long? = null

  private var startTime: String

  private var endTime: String

  /**
   * The default range runs from five days before today to today, so if today is day 10 the label
   * reads day 5 - day 10.
   */
  init {
    val c = Calendar.getInstance()
    c.add(Calendar.DATE, -5)
    startTime = DateUtils.formatDateOnly(c.time)
    endTime = DateUtils.formatDateOnly(Date())
  }

  override fun initPresenter() {
    // activityId is passed as a value when the presenter is built, so initBundle must have set it
    // before this runs, and later changes to the field do not reach the presenter.
    presenter = GroupBuyOrderAnalysePresenter(HttpModel(this), activityId, null, startTime, endTime)
  }

  override fun getListAdapter(): GroupBuyFinanceOrderAdp {
    return GroupBuyFinanceOrderAdp()
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_group_buy_finance_order
  }

  override fun initBundle(bundle: Bundle?) {
    super.initBundle(bundle)
    if (bundle != null && bundle.containsKey("activityId")) {
      activityId = bundle.getLong("activityId")
    }
  }

  override fun initData() {
    super.initData()
    presenter?.observeFinanceData {
      // The shown service charge is the sum of two fees, rounded to two decimals, for example 1.5
      // + 0.25 gives "1.75".
      findViewById<TextView>(R.id.tvServiceCharge).text = String.format("%.2f", it.serviceCharge + it.payPlatformFeeMoney)
      findViewById<TextView>(R.id.tvOrderCount).text = it.orderCount.toString()
      findViewById<TextView>(R.id.tvRefundMoney).text = it.refundMoney.toString()
      findViewById<TextView>(R.id.tvSalesMoney).text = it.salesMoney.toString()
    }
  }

  override fun initView() {
    super.initView()
    findViewById<SuperButton>(R.id.tvDateTime).text = "$startTime - $endTime"
    findViewById<MaterialSpinner>(R.id.spState).setOnItemSelectedListener(this::onStateSpinnerSelected)
    findViewById<SuperButton>(R.id.tvDateTime).setOnClickListener {
      onDateTimeClick(it)
    }
  }

  /**
   * Spinner position 0 clears the type filter, and positions 1 to 3 map to the same order type
   * numbers. Any other position leaves the filter as it was but still reloads.
   */
  private fun onStateSpinnerSelected(
    view: MaterialSpinner?,
    position: Int,
    id: Long,
    item: Any?,
  ) {
    when (position) {
      0 -> {// 全部
        (presenter as GroupBuyOrderAnalysePresenter).orderType = null
      }

      1 -> {
        (presenter as GroupBuyOrderAnalysePresenter).orderType = 1
      }

      2 -> {
        (presenter as GroupBuyOrderAnalysePresenter).orderType = 2
      }

      3 -> {
        (presenter as GroupBuyOrderAnalysePresenter).orderType = 3
      }
    }
    reload()
  }


  private fun onDateTimeClick(v: View) {
    DialogYmdStartEndPicker(
      DialogBuilder<DataTime>().setListener { time -> updateDateTime(time!!) }
    ).show(
      supportFragmentManager, "date"
    )
  }

  /**
   * Keeps the activity's copy of the range, the button label and the presenter's startDate and
   * endDate in step before reloading. The casts here assume initPresenter always installs a
   * GroupBuyOrderAnalysePresenter.
   */
  fun updateDateTime(time: DataTime) {
    startTime = time.startTime
    endTime = time.endTime
    findViewById<SuperButton>(R.id.tvDateTime).text = "$startTime - $endTime"
    (presenter as GroupBuyOrderAnalysePresenter).startDate = startTime
    (presenter as GroupBuyOrderAnalysePresenter).endDate = endTime
    reload()
  }
}
