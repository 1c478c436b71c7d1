/*
 * Searches shops by number, sends the SMS code and binds a shop. setCorrelationQuery stores source
 * and tel in fields that createRequest reads for every page, so each page repeats the last search.
 * Until a search is set, tel is null. bindShop is a separate one-off request through the same
 * loader, and sendSms delegates to the SmsApi interface this class implements.
 */
package com.mellaro.merchant.android.retail.shop.union

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts.DataLoader
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.shop.UnionShop
import com.mellaro.merchant.android.retail.confirm.SmsApi
import java.lang.reflect.Type

class UnionShopSearchPresenter(model: DataLoader) :
    PagingPresenter<UnionShopSearchC.View, PageBean<UnionShop>>(model),
    UnionShopSearchC.Presenter, SmsApi {

    /**
     * The last searched number and source, kept between pages so every page request repeats the
     * same query.
     */
    private var tel: String? = null
    private var source = 1

    /**
     * correlationId here is the found shop's id; unlike cancelCorrelation in
     * CorrelationListPresenter, no merchant id is sent.
     */
    override fun bindShop(correlationId: String?, source: Int, tel: String?, code: String, position: Int) {
        view?.showLoading()

        val request = RequestFactory.getInstance(mContext).build(
            RetailServer().path("marchant/correlation")
                .param("correlationId", correlationId)
                .param("source", source)
                .param("tel", tel)
                .param("code", code)
        )

        loader.toLoadData(object : HttpDataListener<String>() {

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            // The String payload is ignored; the view is told of success before the loading state
            // is cleared.
            override fun onLoadDataSuccess(data: String) {
                view?.onBindShopSuc(position)
                view?.dismissLoading()
            }

            override fun onLoadDataFail(msg: String, status: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    override fun sendSms(tel: String?, areaCode: String?, source: Int) {
        // sendRegisterSmsCode comes from SmsApi; the trailing lambda only shows a fixed toast.
        sendRegisterSmsCode(tel, source, view, areaCode) {
            view?.showToast("正在发送短信给对方，请耐心等待")
        }
    }

    override fun setCorrelationQuery(source: Int, tel: String) {
        // The parameters shadow the fields, hence this.; both fields are set before
        // onUpdateCheckDone, so anything it triggers sees the new query.
        this.tel = tel
        this.source = source
        onUpdateCheckDone()
    }

    override fun createRequest(): RepoRequest {
        // pageCurr and pageSize come from PagingPresenter; source and tel are whatever
        // setCorrelationQuery last stored.
        return RequestFactory.getInstance(mContext)
            .build(
                RetailServer().path("marchant/correlation/correlationInfo")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
                    .param("source", source)
                    .param("tel", tel)
            )
    }

    override fun getDataType(): Type {
        return object : TypeToken<HttpResponse<PageBean<UnionShop>>>() {}.type
    }

}
