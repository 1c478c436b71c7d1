/*
 * Drives the cash withdrawal screen with two independent requests. onUpdateCheckDone fetches the
 * merchant balance and withdraw submits a withdrawal. Both show loading first and dismiss it on
 * either outcome, then hand the result to the view or show the error as a toast. Each listener's
 * type token matches its generic argument, so the loader can parse the wrapped HttpResponse.
 */
package com.mellaro.merchant.android.retail.data.finance

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.finance.CashInfo
import java.lang.reflect.Type

class CashApplyPresenterImpl(loader: MvpContracts.DataLoader) : BasePresenter<CashContract.View2>(loader),
    CashContract.Presenter {
    /**
     * Fetches the balance with no parameters; the view receives the CashInfo, which may be null.
     */
    override fun onUpdateCheckDone() {
        view?.showLoading()
        val request: RepoRequest = RequestFactory.getInstance(mContext).build(RetailServer().path("merchant/selectMerchantBalance"))
        loader.toLoadData(object : HttpDataListener<CashInfo>() {
            override fun onLoadDataSuccess(info: CashInfo?) {
                view?.dismissLoading()
                view?.onCashInfoLoaded(info)
            }

            // Failure only reports errorMsg; the numeric code is ignored here and in withdraw.
            override fun onLoadDataFail(errorMsg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(errorMsg)
            }

            override fun getClassType(): Type {
                return BalanceTypeToken().type
            }

        }, request)
    }

    /**
     * way is the chosen account's type (2 WeChat, 3 bank card); the other values map one to one
     * onto the request fields.
     */
    override fun withdraw(
        i: Int?, money: Double, account: String?, bank: String?, branch: String?,
        master: String?
    ) {
        // The arguments are sent without checks, so validation of the amount and account fields
        // must happen before this call.
        view?.showLoading()
        val request: RepoRequest = RequestFactory.getInstance(mContext)
            .build(RetailServer().path("merchant/updateMerchantsWithdrawal")
                .param("way", i)
                .param("money", money)
                .param("accountNumber", account)
                .param("bankName", bank)
                .param("bankAddr", branch)
                .param("cardholder", master)
            )
        // The reply is read as a plain String, not a structured bean.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(info: String?) {
                view?.dismissLoading()
                // onCashApplySuccess receives the server's string payload as is, which may be
                // null.
                view?.onCashApplySuccess(info)
            }

            override fun onLoadDataFail(errorMsg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(errorMsg)
            }

            override fun getClassType(): Type {
                // WithdrawTypeToken gives HttpResponse<String>, matching HttpDataListener<String>.
                return WithdrawTypeToken().type
            }

        }, request)
    }

}
