/*
 * Loads the store menu entries and reports them to a HomeMenuContract view. loadData builds a
 * request without parameters and passes it to the model with a listener. The listener parses the
 * response as a HomeMenu list through HomeMenuTypeToken. It then calls either showMenus or
 * showMenuError. Each call to loadData sends a new request.
 */
package com.mellaro.merchant.android.retail.main.homepage

import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.home.HomeMenu
import java.lang.reflect.Type

class HomeMenuPresenter(val view: HomeMenuContract.View2) : HomeMenuContract.Presenter {
    var model: MvpContracts.DataLoader = HttpModel(BaseApplication.context)

    override fun loadData() {
        val request = RequestFactory.getInstance(BaseApplication.context)
            .build(RetailServer().path("store/menu/list"))

        model.toLoadData(object : HttpDataListener<List<HomeMenu>>() {
            override fun onLoadDataSuccess(data: List<HomeMenu>) {
                view.showMenus(data)
            }

            override fun getClassType(): Type {
                return HomeMenuTypeToken().type
            }

            // The error message and code are dropped; the view only learns that loading failed.
            override fun onLoadDataFail(msg: String, code: Int) {
                view.showMenuError()
            }

        }, request)
    }
}
