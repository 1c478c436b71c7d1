/*
 * Sends merchant profile changes to the retail server as POST requests with file bodies and
 * reports the outcome to an attached ProfileView. uploadLogo posts only a file to
 * userRegister/setMerchantInfo with type 4, while updateProfile posts name, sex and file to
 * userRegister/setUserInfo. Both hand a listener to the loader, which parses an HttpResponse of
 * String. The listener ignores replies once the view is detached. Otherwise it dismisses loading
 * and shows either a success string resource or the server message.
 */
package com.mellaro.merchant.android.retail.account

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.R
import java.io.File
import java.lang.reflect.Type

class ProfilePresenterImpl2(loader: MvpContracts.DataLoader?) : BasePresenter<ProfileContract.ProfileView>(loader),
    ProfileContract.ProfilePresenter {
    override fun uploadLogo(file: File?) {
        // A null file ends the call without a request or any view callback.
        file ?: return
        val request = RequestFactory.getInstance(context)
            .createRequest(
                RetailServer().path("userRegister/setMerchantInfo")
                    .param("file", file)
                    .param("type", 4),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FILE
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(baseBean: String) {
                // The reply comes back after the request, when the view may have detached. This
                // check keeps the view!! calls below from hitting a null view.
                if (!isViewAttached()) {
                    return
                }
                view!!.dismissLoading()
                // Name and sex are passed as null, so the view is told only about the uploaded
                // file.
                view!!.onProfileUpdated(null, null, file)
                view!!.showToast(context.getString(R.string.retail_merchant_edit_success))
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                if (!isViewAttached()) {
                    return
                }
                view!!.dismissLoading()
                view!!.showToast(msg)
            }
        }, request)
    }

    override fun updateProfile(name: String?, sex: Int?, logo: File?) {
        view?.showLoading()
        val request = RequestFactory.getInstance(context)
            .createRequest(
                RetailServer().path("userRegister/setUserInfo")
                    .param("userName", name)
                    .param("sex", sex)
                    .param("file", logo), HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.FILE
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataSuccess(baseBean: String) {
                if (!isViewAttached()) {
                    return
                }
                view!!.dismissLoading()
                // Reports the arguments captured by this call, not values from the response, so
                // the view shows what was sent.
                view!!.onProfileUpdated(name, sex, logo)
                view!!.showToast(context.getString(R.string.retail_merchant_edit_success))
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                if (!isViewAttached()) {
                    return
                }
                view!!.dismissLoading()
                view!!.showToast(msg)
            }
        }, request)
    }

    override fun onUpdateCheckDone() {}
}
