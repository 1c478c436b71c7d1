/*
 * Presents the contact-info step: when the update check is done it asks loadPerfInfo to fill the
 * view, and saveContactInfo posts the contact fields to the save or update endpoint. The save
 * shows loading and hands the request and a typed listener to the loader. On success it dismisses
 * loading and then runs the caller's block; on failure it dismisses loading and toasts the server
 * message.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.shop.PerfContactInfo
import java.lang.reflect.Type

class ContactInfoPresenterImpl(model: MvpContracts.DataLoader) :
    BasePresenter<ContactInfoContract.ContactInfoView>(model), ContactInfoContract.Presenter {

    override fun onUpdateCheckDone() {
        // ContactInfoView extends PerfInfoCallback, so the cast holds for any non-null view, and a
        // null view stays null.
        loadPerfInfo(view, 5, view as PerfInfoCallback?)
    }

    override fun saveContactInfo(supperContactInfo: PerfContactInfo, block: () -> Unit) {
        view?.showLoading()

        // The request is built with an explicit POST method and MAP body type instead of through
        // build(meta).
        val request =
            RequestFactory.getInstance(context).createRequest(
                RetailServer()
                    .path(
                        // no business code yet: save a new record, otherwise update the existing one
                        if (supperContactInfo.businessCode.isNullOrEmpty()) "marchant/register/save/contactInfo" else "marchant/register/update/contactInfo"
                    )
                    .param("contactName", supperContactInfo.contactName)
                    .param("contactIdNumber", supperContactInfo.contactIdNumber)
                    .param("mobilePhone", supperContactInfo.mobilePhone)
                    .param("businessCode", supperContactInfo.businessCode)
                    .param("contactEmail", supperContactInfo.contactEmail),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.MAP
            )

        // Loading is dismissed before block runs, the reverse of the order in the bank-account
        // save.
        val listener = object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                block.invoke()
            }

            // ContactInfoSaveType gives the loader the generic HttpResponse<String?> type, which
            // only a TypeToken subclass keeps at runtime.
            override fun getClassType(): Type {
                return ContactInfoSaveType().getType()
            }

            // On failure block is not called; only the server message is shown.
            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }
        loader.toLoadData(listener, request)
    }

    class ContactInfoSaveType : TypeToken<HttpResponse<String?>>()

}
