/*
 * Fetches the merchant home summary and passes it to a HomeDataContract view. loadData builds a
 * request that carries the shop account's association templates. The model runs it, and the
 * listener parses the result through HomeDataTypeToken. On success the data goes to the view's
 * onDataMore.
 */
package com.mellaro.merchant.android.retail.main.homepage

import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.home.HomeDataMore
import java.lang.reflect.Type

class HomeDataPresenter(val view: HomeDataContract.View2) : HomeDataContract.Presenter {
    var model: MvpContracts.DataLoader = HttpModel(BaseApplication.context)

    override fun loadData() {
        // The shop account is read each time loadData runs, so a change of account takes effect on
        // the next refresh.
        val request2 = RequestFactory.getInstance(BaseApplication.context)
            .build(RetailServer().path("merchant/home")
                .param("associationTemplates", AccountManager.getInstance().shopAccount.associationTemplates))

        model.toLoadData(object : HttpDataListener<HomeDataMore>() {
            override fun onLoadDataSuccess(data: HomeDataMore) {
                view.onDataMore(data)
            }

            override fun getClassType(): Type {
                return HomeDataTypeToken().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
            }
        }, request2)
    }
}
