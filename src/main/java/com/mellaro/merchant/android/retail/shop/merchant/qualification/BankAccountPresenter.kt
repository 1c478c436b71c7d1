/*
 * Drives the bank-account step of merchant qualification: it looks up branch banks for a bank name
 * and region, saves or updates the account, and when the update check is done it reloads the
 * stored qualification info. Each request shows the view's loading state and hands a request and a
 * typed listener to the loader. The listener dismisses loading on success or failure, and toasts
 * the server message on failure.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.shop.BranchBank
import com.mellaro.merchant.android.retail.bean.shop.PerfBankAccount
import java.lang.reflect.Type

class BankAccountPresenter(model: MvpContracts.DataLoader) : BasePresenter<BankInfoContract.BankInfoView>(model),
    BankInfoContract.BankInfoPresenter {

    /**
     * The list reaches the caller only through callback; if callback is null the result is
     * dropped, but loading is still dismissed.
     */
    override fun getBranchBankList(
        bankName: String,
        region: String?,
        callback: ((List<BranchBank>) -> Unit)?
    ) {
        view?.showLoading()

        // Every 市 and 省 character is removed from the region before sending, so 浙江省杭州市 becomes
        // 浙江杭州; a null region passes through as null.
        val request = RequestFactory.getInstance(context).build(
            RetailServer()
                .path("common/bank/name/list")
                .param("bankName", bankName)
                .param("regionName", region?.replace("市", "")?.replace("省", ""))
        )

        val listener = object : HttpDataListener<List<BranchBank>>() {
            override fun onLoadDataSuccess(data: List<BranchBank>) {
                callback?.invoke(data)
                view?.dismissLoading()
            }

            // The loader decodes the body with this type, so it must match the listener's
            // List<BranchBank> payload wrapped in HttpResponse.
            override fun getClassType(): Type {
                return BankBranchListType()
                    .getType()
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }
        loader.toLoadData(listener, request)
    }

    /**
     * Subclassing TypeToken keeps the full generic type HttpResponse<List<BranchBank>> at runtime,
     * which a plain class literal would lose to erasure.
     */
    class BankBranchListType : TypeToken<HttpResponse<List<BranchBank>>>() {
    }

    override fun onUpdateCheckDone() {
        // The cast throws ClassCastException if a non-null view does not implement
        // PerfInfoCallback; a null view simply casts to null.
        loadPerfInfo(view, 4, view as PerfInfoCallback?)
    }

    /**
     * Sends every field of bankAccount, businessCode included, and calls block only after the
     * server reports success; block runs before loading is dismissed.
     */
    override fun submitBankAccount(bankAccount: PerfBankAccount, block: () -> Unit) {
        view?.showLoading()
        val request =
            RequestFactory.getInstance(context).build(
                RetailServer()
                    .param("accountBank", bankAccount.accountBank)
                    .param("accountName", bankAccount.accountName)
                    .param("accountNumber", bankAccount.accountNumber)
                    .param("bankAddressCode", bankAccount.bankAddressCode)
                    .param("bankAccountType", bankAccount.bankAccountType)
                    .param("bankName", bankAccount.bankName)
                    .param("businessCode", bankAccount.businessCode)
                    .param("bankAddress", bankAccount.bankAddress)
                    .path(
                        // no business code yet: save a new record, otherwise update the existing one
                        (if (bankAccount.businessCode.isNullOrEmpty()) "marchant/register/save/bankAccount" else "marchant/register/update/bankAccount")
                    )
            )
        val listener = object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String) {
                block.invoke()
                view?.dismissLoading()
            }

            override fun getClassType(): Type {
                return BankAccountSaveType().getType()
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }
        loader.toLoadData(listener, request)
    }

    class BankAccountSaveType : TypeToken<HttpResponse<String?>>()


}
