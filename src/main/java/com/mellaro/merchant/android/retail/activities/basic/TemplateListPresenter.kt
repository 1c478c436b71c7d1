/*
 * Pages through activity templates filtered by isPay and classifyTag, and requests payment
 * parameters for one chosen template. pay sends the template id. On success it returns the
 * WxPayReq together with the same model, so the view knows which template the parameters belong
 * to. Failures surface as a toast. Both filters are fixed for the presenter's lifetime.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.WxPayReq
import com.mellaro.merchant.android.retail.bean.basicactivity.ActivityModel
import java.lang.reflect.Type

class TemplateListPresenter(model:MvpContracts.DataLoader?, private val isPay:Int, private val classifyTag:String?) :
        PagingPresenter<ActivityPayContract.PayView, PageBean<ActivityModel>>(model), ActivityPayContract.PayPresenter {


    /**
     * A null model returns at once, before loading is shown, so no spinner is left open and no
     * request is sent.
     */
    override fun pay(model:ActivityModel?) {
        if (null == model)
            return
        view!!.showLoading()
        val request = RequestFactory.getInstance(mContext).build(RetailServer().path("activity/pay")
                .param("templateId", model.id))
        loader.toLoadData(object: HttpDataListener<WxPayReq>() {
            override fun onLoadDataSuccess(info:WxPayReq) {
                if (!isViewAttached) return
                view!!.dismissLoading()
                view!!.showPayParams(model, info)
            }

            override fun getClassType(): Type = WxPayType().type

            override fun onLoadDataFail(msg:String, code:Int) {
                if (!isViewAttached) return
                view!!.dismissLoading()
                view!!.showToast(msg)
            }

        }, request)
    }

    /**
     * pageCurr and pageSize come from PagingPresenter; isPay goes out as an Int, and a null
     * classifyTag is passed as it is.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(RetailServer()
                .path("activity/templateList")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
                .param("classifyTag", classifyTag)
                .param("isPay", isPay))
    }

    override fun getDataType(): Type = TemplateListType().type
}
