/*
 * Shows customer-flow statistics as a grid of indicator tiles, a horizontal chart strip and one
 * AAChartView chart, all for a chosen date range. initData puts a 30-day range into the presenter
 * before the base class loads, and each page result arrives in updateView. While overview mode is
 * on, updateView draws every tile's value as one bar chart. Tapping a tile turns overview mode off
 * and asks the presenter for that indicator; detail results reach showDetailData and are drawn as
 * a line or column chart. The date popup, the overview button and tile taps all change the shared
 * fields showBigChart, type, showWay, legendName and the date range before calling loadData.
 */
package com.mellaro.merchant.android.retail.data.bigdata

import com.mellaro.merchant.android.bean.DataTime
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.chart.AAChartCreator.AAChartView
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogYmdStartEndPicker
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BigData
import com.mellaro.merchant.android.retail.bean.BigDataDetail
import com.mellaro.merchant.android.retail.bean.message.ChartData
import com.mellaro.merchant.android.retail.bean.message.ChartModel
import com.mellaro.merchant.android.retail.chart.ChartFactory
import com.mellaro.merchant.android.utils.clickWithTrigger
import com.lxj.xpopup.XPopup
import java.util.Calendar

class BigDataAct : BaseMvpListActivity<BigDataContract.BigDataPresenter, BigDataContract.BigDataView, PageBean<BigData>, BigData>(),
    BigDataContract.BigDataView{

    private var beginTime: String? = null
    private var endTime: String? = null
    /**
     * Copied from the tapped tile; in showDetailData only 1 gives a line chart, and any other
     * value gives a column chart colored per point.
     */
    private var showWay = 1// 1 线 2 柱形
    private var legendName = "数据概览"// 图例名称
    /**
     * True makes updateView redraw the overview bar chart; tile taps set it false, and the
     * overview button sets it back to true.
     */
    private var showBigChart = true //是否显示指标概览
    /**
     * Indicator type of the last tapped tile, passed to presenter.loadData.
     */
    private var type = 1
    /**
     * One model is shared by both chart paths, so the title set in onItemClick carries into
     * showDetailData, and isColorByPoint set there stays on the model for later overview draws.
     */
    private val chartModel: ChartModel by lazy { ChartModel() }
    private var dataHomeChartAdp: DataHomeChartAdp? = null

    /**
     * Built on the first custom-range pick and reused afterwards; its listener updates the label
     * and the range, then reloads as a date change.
     */
    private val datePickerDialog by lazy {
        DialogYmdStartEndPicker(
            DialogBuilder<DataTime>()
                .setListener { time ->
                    findViewById<TextView>(R.id.tvTime)?.text = time!!.name
                    setPresentParam(time.startTime, time.endTime)
                    loadData(true)
                }
        )
    }

    /**
     * Runs before initView, so the adapter exists when it is attached to recyclerViewChart; its
     * item clicks go to this activity's onItemClick.
     */
    init {
        dataHomeChartAdp = DataHomeChartAdp()
        dataHomeChartAdp?.setOnItemClickListener(this)
    }

    /**
     * Overview mode reloads only the list, whose result redraws the overview chart. In detail
     * mode, a date change reloads both the detail and the list, and anything else reloads only the
     * detail; e.g. after tapping a tile of type 3, a new range calls loadData(3) and then reload.
     */
    private fun loadData(fromTime: Boolean) {
        when {
            showBigChart -> {
                presenter?.reload()
            }
            fromTime -> {
                presenter?.loadData(type)
                presenter?.reload()
            }
            else -> {
                presenter?.loadData(type)
            }
        }
    }

    /**
     * Casting is valid because initPresenter always installs a BigDataPresenterImpl.
     */
    private fun setPresentParam(beginTime: String?, endTime: String?) {
        (presenter as BigDataPresenterImpl).setDateRange(beginTime, endTime)
    }

    @Suppress("UNCHECKED_CAST")
    private fun setUpIndexChartModel(data: PageBean<BigData>?) {
        if (data != null) {
            // Tile i becomes category i and value i, so bar order follows list order.
            val xs = arrayOfNulls<String>(data.size)
            val lines = arrayOfNulls<Double>(data.size)
            data.forEachIndexed { index, bigData ->
                xs[index] = bigData?.title
                lines[index] = FormatUtil.parseDouble(bigData?.data)
            }
            findViewById<AAChartView>(R.id.chatView).aa_drawChartWithChartModel(
                ChartFactory.createSeriesChart(
                    chartModel.also {
                        it.title = "数据概览"
                        it.chartType = "bar"
                        it.chartDataList = listOf(ChartData().apply {
                            this.data = lines
                            name = legendName
                        })
                        it.categories = xs
                        it.isLegendEnabled = true
                    }
                )
            )
        }
    }

    override fun initPresenter() {
        presenter = BigDataPresenterImpl(HttpModel(this))
    }

    /**
     * Shop accounts whose businessModel is "1" get 2 columns, all others 3.
     */
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(
            this,
            if (("1" == AccountManager.getInstance().shopAccount.businessModel)) 2 else 3,
            GridLayoutManager.VERTICAL,
            false
        )
    }

    override fun getListAdapter(): BaseRecyclerAdapter<BigData>? {
        return BigDataHomeAdp()
    }

    override fun onItemClick(data: BigData?, view: View?, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        // Every field is set before loadData so the detail draw uses the tapped tile's chart type
        // and legend.
        showWay = data?.showWay!!
        legendName = data.title
        showBigChart = false
        this.type = data.type
        chartModel.title = data.title
        loadData(false)
    }

    override fun updateView(data: PageBean<BigData>?, more: Boolean) {
        super.updateView(data, more)
        // The chart strip gets the same page as the tile grid, but the big chart is redrawn only
        // in overview mode so a list reload does not replace a detail chart.
        dataHomeChartAdp?.setItems2(data)
        if (showBigChart) {
            setUpIndexChartModel(data)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_bigdata

    /**
     * Each detail entry becomes one series; categories are taken only from the first entry,
     * because series is still empty during that entry's pass, and later entries add values only.
     */
    override fun showDetailData(data: PageBean<BigDataDetail>?) {
        val xs = java.util.ArrayList<String>()
        val series = java.util.ArrayList<ChartData>()
        data?.forEach { it ->
            val array = java.util.ArrayList<Double>()
            it.list?.forEach {
                var x = FormatUtil.safeText(it.title)
                // Keeps the text after the first '-', so "x-y-z" becomes "y-z".
                if (x.contains("-")) {
                    x = x.substring(x.indexOf("-") + 1)
                }
                if (series.isEmpty()) xs.add(x)
                array.add(FormatUtil.parseDouble(it.data))
            }
            series.add(ChartData().apply {
                this.data = array.toTypedArray()
                name = FormatUtil.safeText(it.name)
            })
        }
        findViewById<AAChartView>(R.id.chatView)
            .aa_drawChartWithChartModel(
                ChartFactory.createSeriesChart(
                    chartModel.also {
                        it.chartType = if (showWay == 1) "line" else "column"
                        it.chartDataList = series
                        it.isLegendEnabled = true
                        it.isColorByPoint = (showWay != 1)
                        it.categories = xs.toTypedArray()
                    }
                ).also {
                    // Marker styling is applied to the built options, not to chartModel, so it is
                    // set again on every detail draw.
                    it.markerSymbol("circle")
                    it.markerRadius(3.0f)
                    it.markerSymbolStyle("normal")
                }
            )
    }

    override fun initData() {
        val calendar = Calendar.getInstance()
        // Subtracting 30 days gives the start, then adding 30 back gives today as the end.
        calendar.add(Calendar.DATE, -30)
        beginTime = DateUtils.formatDateOnly(calendar.time)
        calendar.add(Calendar.DATE, 30)
        endTime = DateUtils.formatDateOnly(calendar.time)
        findViewById<TextView>(R.id.tvTime).text = "近30天($beginTime" + "至" + "$endTime)"
        // The range must reach the presenter before super.initData starts the first load.
        setPresentParam(beginTime, endTime)
        super.initData()
    }

    override fun initOptions() {
        super.initOptions()
        emptyLayoutEnabled = false
        // With this off, loads happen only through initData and explicit loadData calls.
        loadOnResume = false
        statusBarEnabled = true
        toolbarEnabled = true
    }

    override fun initView() {
        super.initView()
        titleText.text = "客流数据"
        titleText.visibility = View.VISIBLE

        rightText.text = "数据概览"
        rightText.visibility = View.VISIBLE
        // Returns to the overview; loadData(false) in overview mode only reloads the list.
        rightText.setOnClickListener {
            showBigChart = true
            legendName = getString(R.string.retail_data_all)
            loadData(false)
        }

        leftText.text = getString(R.string.introduce)
        leftText.visibility = View.VISIBLE
        leftText.setOnClickListener {
            val builder = DialogBuilder<IntroduceDig>()
                .setTitle(getString(R.string.introduce))
                .setContent(getString(R.string.retail_big_data_introduce_content))
                .setNegativeText(getString(R.string.retail_dialog_close))
                .setTouchOutside(true).setShowCancel(false)
            val desc = IntroduceDig(builder)
            desc.show(supportFragmentManager, "desc")
        }

        findViewById<TextView>(R.id.tvTime).clickWithTrigger(1000L) {
            XPopup.Builder(this).D(it).V(false).T(true).S(true).G(true).asCustom(
                DateTimePopupView(this) { data ->
                    // type 1 opens the custom start/end date picker
                    if (data.type == 1) {
                        datePickerDialog.show(supportFragmentManager, "data")
                    } else {
                        // Preset ranges apply at once, labelled with the option's name.
                        findViewById<TextView>(R.id.tvTime).text = data.name
                        setPresentParam(data.startTime, data.endTime)
                        loadData(true)
                    }
                }).I()
        }

        findViewById<RecyclerView>(R.id.recyclerViewChart)
            .layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recyclerViewChart)
            .adapter = dataHomeChartAdp
        // Asks parent views not to intercept touches, so gestures reach the chart.
        findViewById<AAChartView>(R.id.chatView).requestDisallowInterceptTouchEvent(true)
    }

}
