/*
 * Sends the five answers for step two of an experience application, keyed by applyId, to the step2
 * endpoint and reports the outcome to the attached view. Loading is shown first and dismissed in
 * both the success and the failure callback. On success the SimpleRespBean goes to onStep2Success;
 * on failure the message is shown as a toast.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.experience

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.SimpleRespBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.infoflow.guide.experience.ExperienceContract2.ExperienceStep2Presenter
import com.mellaro.merchant.android.retail.infoflow.guide.experience.ExperienceContract2.ExperienceStep2View
import java.lang.reflect.Type

class ExperienceStep2PresenterImpl(model: MvpContracts.DataLoader) :
    BasePresenter<ExperienceStep2View>(model),
    ExperienceStep2Presenter {

    override fun submitStep2(
        applyId: String?, problem1: String?, problem2: String?,
        problem3: String?, problem4: String?, problem5: String?
    ) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer()
                    .path("experience/apply/commit/step2")
                    .param("applyId", applyId)
                    .param("problem1", problem1)
                    .param("problem2", problem2)
                    .param("problem3", problem3)
                    .param("problem4", problem4)
                    .param("problem5", problem5)
            )
        loader.toLoadData(object : HttpDataListener<SimpleRespBean>() {
            override fun onLoadDataSuccess(bean: SimpleRespBean?) {
                view?.dismissLoading()
                // Because the view is reached with a safe call, a result that arrives after the
                // view is gone is dropped.
                view?.onStep2Success(bean)
            }

            // Step2ResponseType wraps SimpleRespBean in HttpResponse, so it must change together
            // with the listener's type argument.
            override fun getClassType(): Type = Step2ResponseType().type

            // errorCode is not used, and the user sees only msg.
            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun onUpdateCheckDone() {
    }
}
