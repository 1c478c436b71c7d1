/*
 * Posts the subject info form and reports the outcome through the view. saveSubjectInfo shows
 * loading, copies the license, legal person and ID card fields onto a RetailServer, picks the save
 * or update path by businessCode, then gives the request and a listener to the loader. The
 * listener dismisses loading on both outcomes, then runs the caller's block on success or toasts
 * the error message on failure. SubjectResponseType gives the generic reply type for parsing. The
 * class implements ShopQualificationContract, not a subject-specific contract. onUpdateCheckDone
 * reloads the perf info with 2, where the business presenter passes 3.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts.DataLoader
import com.elmetec.live.common.http.BaseServer
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.shop.PerfSubjectInfo
import java.lang.reflect.Type

class SubjectInfoPresenter(model: DataLoader) : BasePresenter<ShopQualificationContract.ShopQualificationView>(model), ShopQualificationContract.ShopQualificationPresenter {

    /**
     * block runs only after a successful response, once loading is dismissed.
     */
    override fun saveSubjectInfo(subjectInfo: PerfSubjectInfo, block: () -> Unit) {
        view?.showLoading()
        val requestFactory = RequestFactory.getInstance(context)
        // owner is always sent as 1, whatever subjectInfo holds; every other value is read from
        // subjectInfo.
        val server: BaseServer =
            RetailServer().param("subjectType", subjectInfo.subjectType )
                .param("licenseNumber", subjectInfo.licenseNumber)
                .param("licenseCopyFile", subjectInfo.licenseCopyFile)
                .param("legalPerson", subjectInfo.legalPerson)
                .param("merchantName", subjectInfo.merchantName)
                .param("owner",1)
                .param("cardPeriodBegin", subjectInfo.cardPeriodBegin)
                .param("cardPeriodEnd", subjectInfo.cardPeriodEnd)
                .param("idCardCopyFile", subjectInfo.idCardCopyFile)
                .param("idCardName", subjectInfo.idCardName)
                .param("idCardNationalFile", subjectInfo.idCardNationalFile)
                .param("idCardNumber", subjectInfo.idCardNumber)
                .param("businessCode",subjectInfo.businessCode)
        // No business code yet means the subject info is saved for the first time
        val url = if (subjectInfo?.businessCode.isNullOrEmpty()) "marchant/register/save/subjectInfo" else "marchant/register/update/subjectInfo"
        // Both paths are posted with a FILE body type, the same as the business info request.
        val request = requestFactory.createRequest(server.path(url), HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.FILE)
        loader.toLoadData(object: HttpDataListener<String>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                block.invoke()
            }

            override fun getClassType(): Type {
                return SubjectResponseType().type
            }

            // On failure only msg is shown; code is not used and block is not called.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }

    /**
     * view fills both the first and the third argument.
     */
    override fun onUpdateCheckDone() {
        loadPerfInfo(view, 2, view)
    }
}
