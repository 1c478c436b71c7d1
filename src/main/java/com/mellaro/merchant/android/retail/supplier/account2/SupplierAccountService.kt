/*
 * Default methods that call the supplier server and report back through an optional MvpView and a
 * callback. Each one shows a loading indicator, builds a request with RequestFactory from a
 * SupplierServer path and params, and passes it to an HttpModel along with an anonymous
 * HttpDataListener. That listener's getClassType gives the Gson type of HttpResponse<T> used to
 * parse the reply. On success the method dismisses loading and runs the callback; on failure it
 * dismisses loading and shows msg as a toast. The login and account-info calls also store the
 * returned SupplierAccount in AccountManager before their callback runs.
 */
package com.mellaro.merchant.android.retail.supplier.account2

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts.MvpView
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.SupplierAccount
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.WechatSubscribInfo
import java.lang.reflect.Type

interface SupplierAccountService {
    /**
     * An interface cannot hold state, so this getter builds a new HttpModel from
     * BaseApplication.context on every access. Each request below therefore gets its own instance.
     */
    private val httpModel: HttpModel
        get() = HttpModel(BaseApplication.context)

    /**
     * 短信验证码
     */
    fun sendVerifyCode(
        view: MvpView? = null,
        phone: String?,
        verificationCodeType: String? = "reset_password",
        countryCode: String? = "86",
        callback: (() -> Unit)? = null
    ) {
        // This method, passwordLogin and selectAccountInfo call showLoading, while the other three
        // call showDefaultLoading. Every branch ends in dismissLoading.
        view?.showLoading()
        // With only phone given, the request carries phoneNumber=phone, nationCode=86 and
        // verificationCodeType=reset_password.
        val request = RequestFactory.getInstance(BaseApplication.context).buildJson(
            SupplierServer().path(
                "sendVerifyCode"
            ).param(
                "phoneNumber", phone
            ).param(
                "nationCode", countryCode
            ).param(
                "verificationCodeType", verificationCodeType
            )
        )
        // The listener is typed by the expected payload, here a plain String that the success
        // branch does not use.
        httpModel.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(baseBean: String) {
                view?.dismissLoading()
                // The callback is optional and runs only on success; failures never reach it.
                callback?.invoke()
            }

            override fun getClassType(): Type {
                // Kotlin nullability marks do not reach the Java Type, so this resolves to the
                // same HttpResponse<String> as the other String calls.
                return object : TypeToken<HttpResponse<String?>?>() {}.type
            }

            // errorCode is ignored here and in every other failure handler; only msg is shown.
            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    fun saveAccountInfo(
        view: MvpView? = null,
        map: Map<String, Any>,
        callback: () -> Unit
    ) {
        view?.showDefaultLoading()
        val server = SupplierServer().path("mchid/save/basicInfo")
        // Every map entry becomes a request param under its own key, with its value passed through
        // as Any.
        map.forEach {
            server.param(it.key, it.value)
        }
        // Unlike the other calls here, this is a POST with a FILE body type rather than a
        // buildJson.
        val request = RequestFactory.getInstance(BaseApplication.context).createRequest(
            server, HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.FILE
        )
        httpModel.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String) {
                view?.dismissLoading()
                // Here the callback is required, and it receives no data from the reply.
                callback.invoke()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * 查询公众号信息
     */
    fun queryWechatSubscriptionInfo(
        view: MvpView? = null,
        callback: (WechatSubscribInfo) -> Unit
    ) {
        view?.showDefaultLoading()
        // The request has only the path and no params.
        val request = RequestFactory.getInstance(BaseApplication.context).buildJson(
            SupplierServer().path(
                "wechat/info"
            )
        )
        httpModel.toLoadData(object : HttpDataListener<WechatSubscribInfo>() {
            override fun onLoadDataSuccess(data: WechatSubscribInfo) {
                view?.dismissLoading()
                // The parsed WechatSubscribInfo is handed straight to the callback.
                callback.invoke(data)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<WechatSubscribInfo>>() {}.type
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
    /**
     * 保存公众号信息
     */
    fun saveWechatSubscriptionInfo(
        view: MvpView? = null,
        headImgUrl: String?,
        nickName: String?,
        openId: String?,
        unionId: String?,
        callback: () -> Unit
    ) {
        view?.showDefaultLoading()
        // All four WeChat fields are nullable and go to param as given, with no check here.
        val request = RequestFactory.getInstance(BaseApplication.context).buildJson(
            SupplierServer().path(
                "wechat/save"
            ).param(
                "headImgUrl", headImgUrl
            ).param(
                "nickName", nickName
            ).param(
                "openId", openId
            ).param(
                "unionId", unionId
            )
        )
        httpModel.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String) {
                view?.dismissLoading()
                callback.invoke()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * 密码登录
     */
    fun passwordLogin(
        view: MvpView? = null,
        loginName: String?,
        password: String?,
        callback: (SupplierAccount) -> Unit
    ) {
        view?.showLoading()
        // platform is fixed to Android, and the Authorization header is removed from this request
        // only.
        val request = RequestFactory.getInstance(BaseApplication.context).buildJson(
            SupplierServer().path(
                "login/password"
            ).param(
                "loginName", loginName
            ).param(
                "password", password
            ).param(
                "platform", "Android"
            ).removeHeader(
                "Authorization"
            )
        )
        httpModel.toLoadData(object : HttpDataListener<SupplierAccount>() {
            override fun onLoadDataSuccess(account: SupplierAccount) {
                view?.dismissLoading()
                //登录成功，保存信息
                AccountManager.getInstance().saveSupplierAccount(account)
                // The account is saved before the callback runs, so code in the callback reads the
                // new account from AccountManager.
                callback.invoke(account)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<SupplierAccount>?>() {}.type
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * 查询账号信息
     */
    fun selectAccountInfo(view: MvpView? = null, callback: (SupplierAccount) -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(BaseApplication.context).buildJson(
            SupplierServer().path(
                "supplier/getSupplierInfo"
            )
        )
        httpModel.toLoadData(object : HttpDataListener<SupplierAccount>() {
            override fun onLoadDataSuccess(account: SupplierAccount) {
                view?.dismissLoading()
                // The returned account takes AccountManager's current token2 before it is saved.
                // Saving therefore keeps that token in place of whatever the response set.
                account.token = AccountManager.getInstance().token2
                AccountManager.getInstance().saveSupplierAccount(account)
                callback.invoke(account)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<SupplierAccount>>() {}.type
            }

            // On failure nothing is saved, so the stored account stays as it was.
            override fun onLoadDataFail(msg: String, errorCode: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }
}
