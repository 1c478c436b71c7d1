/*
 * Loads paged statistics from bigData/dataStatis for a time range and an optional commodity. The
 * view shows a loading state before the request; each outcome dismisses it, then either passes the
 * page to the view or shows the error message as a toast. The loader parses the reply through
 * BigDataTypeToken.
 */
package com.mellaro.merchant.android.retail.data.finance

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.BigData
import java.lang.reflect.Type

class BigDataPresenter(loader: MvpContracts.DataLoader) :
    BasePresenter<ActivityPrizeContract.View2>(loader), ActivityPrizeContract.Presenter {

    /**
     * Left empty: nothing loads here, and data arrives only when loadBigData is called.
     */
    override fun onUpdateCheckDone() {

    }

    override fun loadBigData(beginTime: String?, endTime: String?, commodityid: Long?) {
        view?.showLoading()
        val server = RetailServer().path("bigData/dataStatis")
            .param("beginTime", beginTime)
            .param("endTime", endTime)
        // Elvis binds tighter than the comparison, so this reads (commodityid ?: 0) > 0: null, 0
        // or negative ids leave commodityId out of the request, while 15 adds it.
        if (commodityid ?: 0L > 0L) {
            server.param("commodityId", commodityid)
        }
        val request: RepoRequest = RequestFactory.getInstance(mContext).build(server)
        loader.toLoadData(object : HttpDataListener<PageBean<BigData>>() {
            override fun onLoadDataSuccess(info: PageBean<BigData>?) {
                view?.dismissLoading()
                // A null page is still passed on, so the view must handle it.
                view?.onBigDataLoaded(info)
            }

            override fun onLoadDataFail(errorMsg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(errorMsg)
            }

            // Tells the loader to parse the body as HttpResponse<PageBean<BigData>>, which matches
            // the listener's type argument.
            override fun getClassType(): Type {
                return BigDataTypeToken().type
            }

        }, request)
    }

}
