/*
 * Loads the home page visitor list in one request and hands the outcome to a VisitorView. loadData
 * builds a single request for today's visitors and sends it through an HttpModel. Success goes to
 * showVisitors and failure goes to showEmpty.
 */
package com.mellaro.merchant.android.retail.main.homepage

import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts.DataLoader
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.member.Visitor
import com.mellaro.merchant.android.retail.main.homepage.VisitorContract.VisitorPresenter
import com.mellaro.merchant.android.retail.main.homepage.VisitorContract.VisitorView
import java.lang.reflect.Type
import java.util.Date

class HomeVisitorPresenter(var view: VisitorView) : VisitorPresenter {

    var model: DataLoader

    /**
     * The model is not passed in. Each presenter builds its own HttpModel from the application
     * context.
     */
    init {
        model = HttpModel(BaseApplication.context)
    }

    override fun loadData() {
        // Only page 1 is requested, with pageSize 100, so at most 100 visitors are asked for. The
        // time parameter is the current date as formatted by DateUtils.formatDateOnly.
        val request = RequestFactory.getInstance(BaseApplication.context)
            .build(
                RetailServer().path("merchant/homeList")
                    .param("pageSize", 100)
                    .param("pageCurr", 1)
                    .param("time", DateUtils.formatDateOnly(Date()))
            )
        model.toLoadData(object : HttpDataListener<MutableList<Visitor>>() {
            override fun onLoadDataSuccess(data: MutableList<Visitor>) {
                view.showVisitors(data)
            }

            // Tells the model to decode the reply as HttpResponse<List<Visitor>>.
            override fun getClassType(): Type {
                return VisitorTypeToken().type
            }

            // Every failure shows the same empty state. Neither the message nor the code is passed
            // to the view.
            override fun onLoadDataFail(msg: String, code: Int) {
                view.showEmpty()
            }
        }, request)
    }
}
