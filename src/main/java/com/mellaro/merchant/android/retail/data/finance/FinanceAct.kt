/*
 * Shows finance figures and a pie chart for a chosen date range and an optional goods filter.
 * initData sets a default range from 30 days ago to today. Each control wired in initView (goods
 * picker, range popup, custom range dialog) updates startTime, endTime or commodityId, then calls
 * loadData. loadData sends the same filter to the presenter and to the embedded OrderFinListFrag,
 * and the presenter's result arrives in onBigDataLoaded, which fills the labels and draws the
 * chart. startTime and endTime must be set before loadData runs.
 */
package com.mellaro.merchant.android.retail.data.finance

import android.annotation.SuppressLint
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.TextViewPriceYuan
import com.mellaro.chart.AAChartCreator.AAChartView
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.DataTime
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogYmdStartEndPicker
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BigData
import com.mellaro.merchant.android.retail.bean.message.ChartData
import com.mellaro.merchant.android.retail.bean.message.ChartModel
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem
import com.mellaro.merchant.android.retail.chart.ChartFactory
import com.mellaro.merchant.android.retail.goods.basic.GoodsFinDig
import com.mellaro.merchant.android.utils.clickWithTrigger
import com.mellaro.merchant.android.wxapi.WeChatApiManager
import com.mellaro.umeng.ShareHelper
import com.lxj.xpopup.XPopup
import java.util.ArrayList
import java.util.Calendar

/**
 * data-finance
 */
@SuppressLint("SetTextI18n")
class FinanceAct : BaseMvpActivity<ActivityPrizeContract.Presenter, ActivityPrizeContract.View2>(),
    ActivityPrizeContract.View2 {
    override fun initPresenter() {
        presenter = BigDataPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_finance
    }

    /**
     * Null means no goods filter; it is passed as is to both the figures request and the order
     * list.
     */
    private var commodityId: Long? = null;
    /**
     * Assigned in initData and by the range pickers; because it is lateinit, reading it in
     * loadData before initData runs would throw.
     */
    private lateinit var startTime: String;
    private lateinit var endTime: String;
    override fun initData() {
        super.initData()
        val c = Calendar.getInstance()
        // The default range covers the date 30 days before today through today, both formatted as
        // date-only strings.
        c.add(Calendar.DATE, -30)
        startTime = DateUtils.formatDateOnly(c.time)
        endTime = DateUtils.formatDateOnly(Calendar.getInstance().time)

        findViewById<TextView>(R.id.tvStartEndTime).text = "${startTime} 至 ${endTime}"
        loadData()
    }

    override fun initView() {
        super.initView()
        rightText?.apply {
            setText(R.string.retail_settle_desc)
            visibility = View.VISIBLE
            setOnClickListener {
                IntroduceDig(
                    DialogBuilder<Any?>()
                        .setTitle(getString(R.string.retail_settle_desc))
                        .setContent(getString(R.string.retail_settle_content))
                        .setNegativeText(getString(R.string.retail_dialog_close))
                        .setTouchOutside(true)
                        .setShowCancel(false)
                ).show(supportFragmentManager, "desc")

            }
        }
        // The cash-out button appears only for admin shop accounts; its click launches a mini
        // program.
        findViewById<Button>(R.id.btCash).visibility =
            if (AccountManager.getInstance().shopAccount.admin) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.btCash).setOnClickListener {
            ShareHelper.launchMiniProgram(
                WeChatApiManager.getInstance().api, baseContext,
                "YOUR_MINI_PROGRAM_ID", ""
            )
        }
        findViewById<TextView>(R.id.tvGoodsName).setOnClickListener {
            // Picking a goods filters the figures and the order list by it; the "全部" entry (id 0)
            // clears the filter.
            GoodsFinDig().apply {
                setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<GoodsListItem> {
                    override fun onItemClick(item: GoodsListItem?, view: View?, position: Int, viewType: Int) {
                        // takeIf also turns a null item, a null id or a negative id into null, so
                        // any of these clears the filter.
                        commodityId = item?.id?.takeIf { it > 0 }
                        findViewById<TextView>(R.id.tvGoodsName).text = item?.commodityName
                        loadData()
                    }
                })
            }.show(supportFragmentManager, "goods")
        }
        findViewById<TextView>(R.id.tvStartEndTime).clickWithTrigger(1000L) {
            XPopup.Builder(this).D(it).V(false).T(true).S(true)
                .G(true)
                .asCustom(DateTimePopupView(this) { item ->
                    if (item.type == 1) {
                        // For the custom entry, the range is applied only when the start/end
                        // picker returns, and it!! assumes that result is non-null.
                        DialogBuilder<DataTime>().setListener {
                            startTime = it!!.startTime
                            endTime = it.endTime
                            findViewById<TextView>(R.id.tvStartEndTime).text =
                                "${startTime} 至 ${endTime}"
                            loadData()
                        }.let {
                            DialogYmdStartEndPicker(it).show(supportFragmentManager, "date")
                        }
                    } else {
                        // Preset entries already carry their dates, so they are applied and
                        // reloaded at once.
                        startTime = item.startTime
                        endTime = item.endTime
                        findViewById<TextView>(R.id.tvStartEndTime).text =
                            "${startTime} 至 ${endTime}"
                        loadData()
                    }
                }).I()
        }
    }

    fun loadData() {
        // The fields are read at call time, so callers must update them first. If the order-list
        // fragment is not attached, the as? cast yields null and only the figures reload.
        presenter?.loadBigData(startTime, endTime, commodityId)
        // The settled-order list below the chart follows the same filter.
        (supportFragmentManager.findFragmentById(R.id.orderFinList) as? OrderFinListFrag)
            ?.loadOrder(commodityId, startTime, endTime)
    }

    override fun onBigDataLoaded(bean: PageBean<BigData>?) {
        // A null or empty page returns early, leaving the previous figures and chart on screen.
        if (bean.isNullOrEmpty()) {
            return
        }
        val dataModel = ChartModel()
        dataModel.setChartType("pie")
        val legend = ArrayList<String>()
        val dataList = ArrayList<ChartData>()
        val data = ChartData()
        val dataValue = ArrayList<Double>()
        // Each item is routed by its isChart and order pair, and the first matching branch wins.
        // isChart 1 with order 2 goes to the fee label instead of the pie, while isChart 3 with
        // order 8 and any isChart 2 item are skipped. Any other isChart 1 item becomes a slice: an
        // item with title "A" and data "12.5" adds a legend of "A", the unit and the formatted
        // price, plus the value 12.5.
        for (index in 0 until bean.size) {
            val data = bean[index]
            if (data.isChart == 3 && data.order == 7) {
                findViewById<TextViewPriceYuan>(R.id.tvTodayTurnover).text = data.data
                findViewById<TextView>(R.id.tvTodayTurnoverLabel).text = data.title
            } else if (data.isChart == 3 && data.order == 8) {

            } else if (data.isChart == 1 && data.order == 2) {
                findViewById<TextView>(R.id.tvTechnologyFee).text =
                    "${data.title}(${data.data})"
            } else if (data.isChart == 4) {
                findViewById<TextViewPriceYuan>(R.id.tvTotalTurnover).text = data.data
                findViewById<TextView>(R.id.tvTotalTurnoverLabel).text = data.title
            } else if (data.isChart == 2) {

            } else if (data.isChart == 1) {
                val d = FormatUtil.parseDouble(data.data)
                legend.add("${data.title}${getString(R.string.unit_rmb)} ${FormatUtil.formatPrice(data.data)}")
                dataValue.add(d)
            }
        }
        // All slices go into one series. The categories name each slice by the same index as
        // dataValue, since both lists are appended together.
        data.setData(dataValue.toTypedArray())
        dataList.add(data)
        dataModel.setChartDataList(dataList)
        dataModel.setCategories((legend).toTypedArray())
        dataModel.setLegendEnabled(true)
        dataModel.setDataLabelsEnabled(false)
        dataModel.setPieSize(120f)
        // ChartFactory turns the model into chart options that the AAChartView then draws.
        val aaOptions = ChartFactory.createPieChart(dataModel)
        findViewById<AAChartView>(R.id.chatView).aa_drawChartWithChartModel(aaOptions)
    }
}
