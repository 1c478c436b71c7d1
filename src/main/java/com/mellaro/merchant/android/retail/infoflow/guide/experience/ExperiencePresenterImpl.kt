/*
 * Looks up and submits step one of an experience application for a phone number, and reports each
 * outcome to the attached view. Each request follows the same order: show loading, build a
 * RetailServer request from a path and parameters, and hand it to the loader with a listener. Both
 * listener callbacks then dismiss loading before they pass on the bean or the error text. Each
 * endpoint has its own TypeToken class that describes the response to parse. SMS codes come from
 * the SmsApi sendSmsCode call.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.experience

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.experience.ExperienceBean
import com.mellaro.merchant.android.retail.confirm.SmsApi
import com.mellaro.merchant.android.retail.infoflow.guide.experience.ExperienceContract.ExperiencePresenter
import com.mellaro.merchant.android.retail.infoflow.guide.experience.ExperienceContract.ExperienceView
import java.lang.reflect.Type

class ExperiencePresenterImpl(model: MvpContracts.DataLoader) :
    BasePresenter<ExperienceView>(model),
    ExperiencePresenter, SmsApi {
    override fun fetchExperience(phone: String?) {
        // Loading is shown before the request is built, so every callback below must dismiss it,
        // and both do.
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer()
                    .path("experience/apply/commit/query")
                    .param("phone", phone)
            )
        // A successful query is reported through onExperienceInfo, a submitted step one through
        // onExperienceSubmitted.
        loader.toLoadData(object : HttpDataListener<ExperienceBean>() {
            override fun onLoadDataSuccess(bean: ExperienceBean?) {
                view?.dismissLoading()
                // The view is reached through a safe call, so a result that arrives after the view
                // is gone is dropped without effect.
                view?.onExperienceInfo(bean)
            }

            override fun getClassType(): Type {
                // This must describe HttpResponse wrapping ExperienceBean, matching the listener's
                // type argument; changing one without the other breaks parsing.
                return QueryResponseType().type
            }

            // errorCode is ignored, and the user sees only msg.
            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * The step one parameters go in as given, and nothing here checks them for null or empty
     * values first.
     */
    override fun submitExperience(name: String?, phone: String?, smsCode: String?, licenseImg: String?) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer()
                    .path("experience/apply/commit/step1")
                    .param("name", name)
                    .param("phone", phone)
                    .param("smsCode", smsCode)
                    .param("licenseImg", licenseImg)
            )
        loader.toLoadData(object : HttpDataListener<ExperienceBean>() {
            override fun onLoadDataSuccess(bean: ExperienceBean?) {
                view?.dismissLoading()
                view?.onExperienceSubmitted(bean)
            }

            override fun getClassType(): Type {
                return Step1ResponseType().type
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun requestSmsCode(phone: String?, block: () -> Unit) {
        // code type 5, fourth argument left at its default
        sendSmsCode(phone, 5, view) { block() }
    }

    override fun onUpdateCheckDone() {
    }


}
