/*
 * Assembles the home page from widget objects. initView inflates each one into a single
 * LinearLayout column, and showHomeData pushes the presenter's HomeData to the widgets that take
 * it. The lifecycle callbacks forward show, stop and destroy to the widgets that need them. Unread
 * counts and errors are received but not shown.
 */
package com.mellaro.merchant.android.retail.main.homepage

import android.view.View
import android.widget.LinearLayout
import com.elmetec.live.common.fragment.BaseMvpFragment
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.HomeData
import com.mellaro.merchant.android.retail.bean.home.HomeUnRead

/**
 * Home page (main tab 0): a vertical column of home widgets. One HomeData answer is pushed to every
 * widget that consumes it.
 */
class HomeFrag : BaseMvpFragment<HomeContract.HomePresenter, HomeContract.HomeView>(),
    HomeContract.HomeView {

    /**
     * Each widget owns its views after inflateInto; the fragment keeps the widgets as fields so it
     * can feed them data and lifecycle calls later.
     */
    private val headerWidget = MerchantContactInfoPresenterImpl()
    private val notifyWidget = HomeNotifyWidget()
    private val menuWidget = HomeWidgetTool()
    private val todoWidget = HomeTodoWidget()
    private val dataWidget = HomeDataWidget()
    private val visitorWidget = HomeVisitorWidget()
    private val collegeWidget = CollegeWidget()
    private val taskWidget = HomeTaskWidget()
    private val groupBuyWidget = ActivityWidget("TTPT")
    private val seckillWidget = ActivityWidget("JSMS")
    private val rebateWidget = ActivityWidget("TJFL")

    /**
     * menuWidget is bound separately in showHomeData, after these; dataWidget, visitorWidget and
     * collegeWidget never get HomeData here.
     */
    private val consumers: List<HomeDataConsumer> = listOf(
        headerWidget, notifyWidget, todoWidget, taskWidget, groupBuyWidget, seckillWidget, rebateWidget
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initPresenter() {
        presenter = HomePresenterImpl(HttpModel(context))
    }

    override fun initView(view: View) {
        super.initView(view)
        val column = view.findViewById<LinearLayout>(R.id.llHomeContent)
        // The header puts itself at index 0; the task and activity widgets insert at 3, 4 and 5,
        // so the widgets that append come first.
        headerWidget.inflateInto(column)
        notifyWidget.inflateInto(column)
        menuWidget.inflateInto(column)
        todoWidget.inflateInto(column)
        dataWidget.inflateInto(column)
        visitorWidget.inflateInto(column)
        collegeWidget.inflateInto(column)
        taskWidget.inflateInto(column)
        groupBuyWidget.inflateInto(column)
        seckillWidget.inflateInto(column)
        rebateWidget.inflateInto(column)
    }

    override fun showHomeData(data: HomeData) {
        // Binding follows the order of the consumers list, with the header first and the menu
        // last.
        consumers.forEach { it.bindData(data) }
        menuWidget.bindData(data)
    }

    override fun showUnRead(unRead: HomeUnRead) {
    }

    override fun showError() {
    }

    override fun onResume() {
        // Only visitorWidget is told about resume and stop.
        super.onResume()
        visitorWidget.onShow()
    }

    override fun onStop() {
        super.onStop()
        visitorWidget.onStop()
    }

    override fun onDestroy() {
        // Only these three widgets get onDestroy; the rest have no teardown call from here.
        menuWidget.onDestroy()
        collegeWidget.onDestroy()
        visitorWidget.onDestroy()
        super.onDestroy()
    }
}
