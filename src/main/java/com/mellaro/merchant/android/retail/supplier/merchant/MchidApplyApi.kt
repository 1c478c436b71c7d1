/*
 * Wraps the merchant-application endpoints: a loader for a step's saved data, one save per step,
 * and a final call that sends the application to audit. Each method shows loading on the optional
 * view, builds its request through RequestFactory on a SupplierServer path, and runs it on a new
 * HttpModel. Its listener then dismisses loading and hands control back through the caller's
 * lambda. The load and the step saves end their failures in a toast, so their lambdas run only on
 * success, while submit reports both outcomes. No state is kept between calls, and the screens
 * that call these methods set the order of the steps.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.MchidApplyInfo
import java.lang.reflect.Type

/**
 * Every method here has a default body, so an implementing presenter gets the whole
 * merchant-application flow just by implementing this interface. When view is null, the request
 * still runs and only the loading and toast calls are skipped.
 */
interface MchidApplyApi {

    /**
     * Each request builds a fresh HttpModel on the application context, so a request does not hold
     * onto the view's context.
     */
    private fun createHttpModel(): HttpModel {
        return HttpModel(BaseApplication.context)
    }

    /**
     * Fetches the saved data for the step named by infoType (MerchantBankAccountInfoAct passes 4).
     * callback gets the whole MchidApplyInfo, and the caller reads its own part from it, which may
     * be null.
     */
    fun loadPerfInfo(
        view: MvpContracts.MvpView? = null,
        infoType: Int,
        callback: (MchidApplyInfo) -> Unit,
    ) {
        view?.showDefaultLoading()
        // infoType is sent under the key "json". loadPerfInfo uses showDefaultLoading, while the
        // submit methods use showLoading.
        val request = RequestFactory.getInstance(BaseApplication.context)
            .buildJson(
                SupplierServer().path("mchid/view/mchInfo")
                    .param("json", infoType)
            )
        // Each call gets a new anonymous listener, so its view and callback are tied to this
        // request alone and overlapping loads share nothing.
        createHttpModel().toLoadData(object : HttpDataListener<MchidApplyInfo>() {
            override fun onLoadDataSuccess(data: MchidApplyInfo) {
                view?.dismissLoading()
                callback(data)
            }

            override fun getClassType(): Type {
                // The anonymous TypeToken subclass keeps the generic argument at runtime. This
                // lets Gson parse HttpResponse<MchidApplyInfo> despite type erasure.
                return object : TypeToken<HttpResponse<MchidApplyInfo>>() {}.type
            }

            // On failure callback is never invoked, so callers only hear about a successful load.
            override fun onLoadDataFail(msg: String, code: Int) {
                // Loading is dismissed before the toast, as in every failure branch here, and
                // callback is not reached, so a waiting screen keeps whatever it already showed.
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Posts the subject step to mchid/save/subjectInfo. The caller fills SubjectInfo first,
     * including any picked files, and moves on inside block.
     */
    fun submitSubjectInfo(
        view: MvpContracts.MvpView? = null,
        subjectInfo: MchidApplyInfo.SubjectInfo,
        block: () -> Unit,
    ) {
        view?.showLoading()
        // The subject step is posted with a FILE body because it carries the licence and ID-card
        // copy files alongside their URLs. owner is always sent as 1.
        val request = RequestFactory.getInstance(BaseApplication.context)
            .createRequest(
                SupplierServer().param("subjectType", subjectInfo.subjectType)
                    .param("licenseNumber", subjectInfo.licenseNumber)
                    .param("licenseCopyFile", subjectInfo.licenseCopyFile)
                    .param("licenseUrl", subjectInfo.licenseUrl)
                    .param("legalPerson", subjectInfo.legalPerson)
                    .param("merchantName", subjectInfo.merchantName)
                    .param("owner", 1)
                    .param("cardPeriodBegin", subjectInfo.cardPeriodBegin)
                    .param("cardPeriodEnd", subjectInfo.cardPeriodEnd)
                    .param("idCardCopyFile", subjectInfo.idCardCopyFile)
                    .param("idCardUrl", subjectInfo.idCardUrl)
                    .param("idCardName", subjectInfo.idCardName)
                    .param("idCardNationalFile", subjectInfo.idCardNationalFile)
                    .param("idCardNationalUrl", subjectInfo.idCardNationalUrl)
                    .param("idCardNumber", subjectInfo.idCardNumber)
                    .param("businessCode", subjectInfo.businessCode)
                    .path("mchid/save/subjectInfo"),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FILE
            )
        // The response payload is ignored, and block only signals that the save finished.
        createHttpModel().toLoadData(object : HttpDataListener<String>() {
            // Success dismisses loading before block, so block can start the next screen with no
            // indicator showing.
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                block()
            }

            // Declares a nullable String payload, the same erasure workaround as in loadPerfInfo;
            // the value is not read.
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            // If the save fails, block is not called, so the caller's next step runs only after a
            // successful save.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Carries no parameters, so what goes to audit is whatever the step saves have already stored
     * on the server.
     */
    fun submit(
        view: MvpContracts.MvpView? = null,
        callback: (Int, String) -> Any,
    ) {
        view?.showLoading()
        val request = RequestFactory.getInstance(BaseApplication.context)
            .buildJson(
                SupplierServer().path("mchid/submit2Audit")
            )
        // submit is the only method that passes failures to its caller as (code, msg) instead of
        // showing a toast. On success it sends a fixed 200 and message, so the caller tells the
        // two outcomes apart by the code.
        createHttpModel().toLoadData(object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                callback(200, "成功")
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                callback(code, msg)
            }
        }, request)
    }

    /**
     * Saves the basic step, the supplier name and industry id, as a FILE POST to
     * mchid/save/basicInfo.
     */
    fun submitBasicInfo(
        view: MvpContracts.MvpView? = null,
        basicInfo: MchidApplyInfo.BasicInfo,
        block: () -> Unit,
    ) {
        view?.showLoading()
        // logoFile is always passed as null, so no logo comes from here, yet the body type stays
        // FILE, as in the subject step.
        val request = RequestFactory.getInstance(BaseApplication.context)
            .createRequest(
                SupplierServer().param("industryId", basicInfo.industryId)
                    .param("supplierName", basicInfo.supplierName)
                    .param("logoFile", null).path("mchid/save/basicInfo"),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FILE,
            )
        createHttpModel().toLoadData(object : HttpDataListener<String>() {
            // The response value is not read; success alone lets block move the caller to the next
            // step.
            override fun onLoadDataSuccess(data: String) {
                view?.dismissLoading()
                block()
            }

            override fun getClassType(): Type{
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * block returns Any and its result is dropped, so any lambda fits. It runs only after the
     * business step has saved.
     */
    fun submitBussinessInfo(
        view: MvpContracts.MvpView? = null,
        businessInfo: MchidApplyInfo.BusinessInfo,
        block: () -> Any,
    ) {
        view?.showLoading()
        // Unlike the subject and basic steps, business, contact and bank data go through
        // buildJson. None of them carries a file.
        val request = RequestFactory.getInstance(BaseApplication.context)
            .buildJson(
                SupplierServer().param("merchantShortName", businessInfo.merchantShortName)
                    .param("servicePhone", businessInfo.servicePhone)
                    .param("qualificationType", businessInfo.qualificationType)
                    .param("businessCode", businessInfo.businessCode)
                    .path("mchid/save/businessInfo")
            )
        createHttpModel().toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                block()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            // code is ignored here. Only msg reaches the user, and block is not called.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Saves the contact step to mchid/save/contactInfo as JSON. On failure the toast shows the
     * server's message and block is skipped.
     */
    fun submitContactInfo(
        view: MvpContracts.MvpView? = null,
        supperContactInfo: MchidApplyInfo.ContactInfo,
        block: () -> Unit,
    ) {
        view?.showLoading()
        val request = RequestFactory.getInstance(BaseApplication.context)
            .buildJson(
                SupplierServer().param("contactName", supperContactInfo.contactName)
                    .param("contactIdNumber", supperContactInfo.contactIdNumber)
                    .param("mobilePhone", supperContactInfo.mobilePhone)
                    .param("businessCode", supperContactInfo.businessCode)
                    .param("contactEmail", supperContactInfo.contactEmail)
                    .path("mchid/save/contactInfo")
            )
        createHttpModel().toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                block()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Saves the settlement account as JSON. MerchantBankAccountInfoAct calls it from its confirm
     * popup, and in block it opens MerchantContactInfoAct and finishes.
     */
    fun submitBankAccountInfo(
        view: MvpContracts.MvpView? = null,
        bankAccount: MchidApplyInfo.BankAccountInfo,
        block: () -> Unit,
    ) {
        view?.showLoading()
        // All eight bank fields are sent, including bankAddressCode from the region picker and
        // bankName from the chosen branch.
        val request = RequestFactory.getInstance(BaseApplication.context)
            .buildJson(
                SupplierServer().param("accountBank", bankAccount.accountBank)
                    .param("accountName", bankAccount.accountName)
                    .param("accountNumber", bankAccount.accountNumber)
                    .param("bankAccountType", bankAccount.bankAccountType)
                    .param("bankAddressCode", bankAccount.bankAddressCode)
                    .param("bankAddress", bankAccount.bankAddress)
                    .param("businessCode", bankAccount.businessCode)
                    .param("bankName", bankAccount.bankName)
                    .path("mchid/save/bankAccount")
            )
        createHttpModel().toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String) {
                // Here block runs before the loading indicator is dismissed, which is the reverse
                // of the order in the other submit methods.
                block()
                view?.dismissLoading()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            // If the bank save fails, block is not called, so MerchantBankAccountInfoAct stays
            // open for another try.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
}
