/*
 * Loads the list of college items from the analysis server and hands it to a view. loadColleges
 * builds a JSON POST request and passes it to the model together with a listener. The model
 * fetches and parses the response, then calls the listener, which forwards the outcome to the
 * view. The listener's getClassType supplies the full generic type, HttpResponse of
 * List<CollegeItem>, because the element type would otherwise be lost to erasure.
 */
package com.mellaro.merchant.android.retail.main.homepage

import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.AnalysisServer
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.home.CollegeItem
import java.lang.reflect.Type

class CollegePresenter(var view: CollegeContract.CollegeView) :
    CollegeContract.CollegePresenter {
    var model: MvpContracts.DataLoader = HttpModel(BaseApplication.context)

    override fun loadColleges() {
        // Only the first page is requested, so at most 100 items come back and no later page is
        // fetched.
        val request = RequestFactory.getInstance(BaseApplication.context)
            .createRequest(AnalysisServer()
                .path("operate/content/list")
                .param("pageCurr", 1)
                .param("location", 2)
                .param("pageSize", 100), HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON)
        model.toLoadData(object : HttpDataListener<MutableList<CollegeItem>>() {
            override fun onLoadDataSuccess(data: MutableList<CollegeItem>) {
                view.showColleges(data)
            }

            // The parser needs the wrapped type, not just the listener's own type argument.
            override fun getClassType(): Type {
                return CollegeListTypeToken().type
            }

            // Any failure, whatever its message or code, shows the empty state and drops the error
            // details.
            override fun onLoadDataFail(msg: String, code: Int) {
                view.showEmpty()
            }
        }, request)
    }
}
