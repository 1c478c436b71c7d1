/*
 * Looks up branch banks by bank name and region, and hands the list to a caller callback.
 * getBranchBankList shows loading, builds a request without the token header and passes it to the
 * loader together with a BranchBankListener. The listener dismisses loading on both success and
 * failure, and on failure it also toasts the message. The TypeToken subclass supplies the generic
 * response type used to parse the reply.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.supplier.bean.BranchBank
import java.lang.reflect.Type

class MerchantInfoPresenter(model: MvpContracts.DataLoader) :
    BasePresenter<MerchantInfoContract.ContractView>(model),
    MerchantInfoContract.ContractPresenter {

    override fun getBranchBankList(
        bankName: String,
        region: String?,
        callback: ((MutableList<BranchBank>) -> Unit)?
    ) {
        view?.showLoading()
        // The region loses every 市 and 省, so 广东省 becomes 广东 and 深圳市 becomes 深圳. A null region
        // stays null.
        val req = RequestFactory.getInstance(context)
            .build(
                RetailServer().path("common/bank/name/list").param("bankName", bankName)
                    .removeHeader("token")
                    .param("regionName", region?.replace("市", "")?.replace("省", ""))
            )
        loader.toLoadData(BranchBankListener(callback, this), req)
    }

    override fun onUpdateCheckDone() {
    }

    /**
     * Subclassing TypeToken keeps HttpResponse<List<BranchBank>> available at runtime despite
     * erasure.
     */
    private class BranchBankResponseType : TypeToken<HttpResponse<List<BranchBank>>>()
    private class BranchBankListener(
        private val callback: ((MutableList<BranchBank>) -> Unit)?,
        private val presenter: MerchantInfoPresenter
    ) :
        HttpDataListener<MutableList<BranchBank>>() {
        /**
         * The callback runs before loading is dismissed, so it sees the dialog still up.
         */
        override fun onLoadDataSuccess(data: MutableList<BranchBank>) {
            callback?.invoke(data)
            presenter.view?.dismissLoading()
        }

        override fun getClassType(): Type = BranchBankResponseType().type

        override fun onLoadDataFail(msg: String, code: Int) {
            presenter.view?.dismissLoading()
            presenter.view?.showToast(msg)
        }
    }
}
