/*
 * Screen that shows one visitor's profile and a line chart of that visitor's daily visits over the
 * last thirty days. The Visitor arrives serialized under the key user in initBundle. initData then
 * fills the header views and asks the VisitorCountPresenter for counts between thirty days ago and
 * today. The callback turns the returned rows into chart categories and one data series before
 * drawing.
 */
package com.mellaro.merchant.android.retail.shop.customer

import android.os.Bundle
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.chart.AAChartCreator.AAChartView
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.Visitor
import com.mellaro.merchant.android.retail.bean.message.ChartData
import com.mellaro.merchant.android.retail.bean.message.ChartModel
import com.mellaro.merchant.android.retail.chart.ChartFactory
import java.util.Calendar

class VisitorMonthCountAct :
    BaseMvpActivity<VisitorCountContract.VisitorCountModel, VisitorCountContract.VisitorCountView>(), VisitorCountContract.VisitorCountView {

    var user: Visitor? = null

    override fun initPresenter() {
        presenter = VisitorCountPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_visitor_month_count
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // A missing extra, or one that is not a Visitor, leaves user null, which initData
            // reports with a toast.
            user = it.getSerializable("user") as? Visitor
        }
    }

    override fun initData() {
        super.initData()

        val today = Calendar.getInstance()

        val monthAgo = Calendar.getInstance()
        // Range start is thirty days before now, crossing month boundaries because Calendar.add
        // rolls the larger fields.
        monthAgo.add(Calendar.DAY_OF_MONTH, -30)

        // With no user, no header view is filled and no counts are requested.
        if (user == null) {
            showToastRes(R.string.retail_param_error)
            return
        }

        findViewById<SimpleDraweeView>(R.id.iv_avatar)?.let {
            it.setImageURI(user?.headimgurl)
        }

        findViewById<TextView>(R.id.tv_name)?.let {
            it.text = user?.nickName
        }

        findViewById<TextView>(R.id.tv_mobile)?.let {
            it.text = user?.phoneNumber
        }

        findViewById<TextView>(R.id.tv_num).text =
            getString(R.string.retail_visitor_total, user?.total ?: 0)
        // 只显示创建时间中空格之后的部分
        findViewById<TextView>(R.id.tvTime).text =
            user?.createTime?.let { t -> t.substring(t.indexOf(" ").coerceAtLeast(0)) }

        // The early return above has already ruled out a null user here, and a null id is sent as
        // 0.
        presenter?.loadVisitorCount(
            user!!.id ?: 0L,
            DateUtils.formatDateOnly(monthAgo.time),
            DateUtils.formatDateOnly(today.time)
        ) {
            val categories = ArrayList<String>()
            val dataList = ArrayList<ChartData>()
            val items = ArrayList<Double>()

            it.forEach {c->
                val category = FormatUtil.safeText(c.addTime).let { dt ->
                    if (dt.contains("-")) {
                        // Drops everything up to and including the first hyphen, so a yyyy-MM-dd
                        // value becomes MM-dd for the axis label.
                        dt.substring(dt.indexOf("-").plus(1))
                    } else {
                        dt
                    }
                }
                categories.add(category)
                items.add(FormatUtil.parseDouble(c.total))
            }

            // All days go into a single series with an empty name.
            ChartData().apply {
                setData(items.toTypedArray())
                setName("")
            }.also {
                dataList.add(it)
            }

            val aaChartView = findViewById<AAChartView>(R.id.chatView)
            val chartModel = ChartModel().apply {
                setChartType("line")
                setChartDataList(dataList)
                setTitle("近1月每日访问")
                setLegendEnabled(true)
                setColorByPoint(false)
                setCategories(categories.toTypedArray())
            }
            val aaChartModel = ChartFactory.createSeriesChart(chartModel)
            // Circle markers of radius 3 are set on the built model before it is drawn.
            aaChartModel.markerSymbol("circle")
            aaChartModel.markerRadius(3f)
            aaChartModel.markerSymbolStyle("normal")
            aaChartView.aa_drawChartWithChartModel(aaChartModel)

        }



    }
}
