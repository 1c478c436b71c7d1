/*
 * Wraps retail server login, merchant-info, shop-update and distribution endpoints as default
 * interface methods inherited by any implementer. Each method shows loading on the optional view,
 * builds a request from a RetailServer path and parameters via RequestFactory, and passes it to a
 * fresh HttpModel with an anonymous HttpDataListener. The listener's getClassType gives the full
 * HttpResponse generic type for parsing, and its success or failure hook dismisses loading before
 * calling back or toasting. Login and account lookups store the parsed account in AccountManager,
 * and openSupplier chains into selectAccountInfo.
 */
package com.mellaro.merchant.android.retail.data

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountHistory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.ShopAccount
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.shop.ShopInfo
import java.lang.reflect.Type

interface ShopApi {

    /**
     * Builds a new HttpModel on the application context at every call; none is cached, so each
     * request gets its own instance.
     */
    fun getHttpModel2(): HttpModel {
        return HttpModel(BaseApplication.context)
    }

    /**
     * The phone number is sent as both phoneNumber and userName, and the callback fires only for
     * an account whose productId is 1.
     */
    fun passwordLogin(view: MvpContracts.MvpView? = null, phone: String?, password: String?, callback: (ShopAccount) -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(BaseApplication.context).build(
                RetailServer().path("userRegister/passwordLogin")
                        .param("phoneNumber", phone)
                        .param("userName", phone)
                        .param("password", password)
                        .param("platform", "Android")
        )

        getHttpModel2().toLoadData(object : HttpDataListener<ShopAccount>() {
            override fun onLoadDataSuccess(account: ShopAccount) {
                view?.dismissLoading()

                // productId 1 saves the account and records its contact mobile under the retail
                // recent-account key before the callback; 2 and any other value go to
                // onLoadDataFail with code 500, so nothing is stored and the user only sees a
                // toast.
                if (account.productId == 1) {
                    AccountManager.getInstance().saveShopAccount(account)
                    AccountHistory.addRecentAccount(AccountHistory.retailAccountKey, account.contactsMobile)
                    callback.invoke(account)
                } else if (account.productId == 2) {
                    // Reusing onLoadDataFail here means dismissLoading runs a second time after
                    // the call above.
                    onLoadDataFail("您是分销商家，请登录分销选择分销商家登录", 500)
                } else {
                    onLoadDataFail("您不是零售商家黄金版账号", 500)
                }
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                // The anonymous TypeToken subclass keeps the generic HttpResponse<ShopAccount>
                // type at runtime, which a plain class reference would lose to erasure.
                val type: Type = object : TypeToken<HttpResponse<ShopAccount>?>() {}.type
                return type
            }

        }, request)
    }

    /**
     * The callback is nullable, so callers may use this just to refresh the stored account; the
     * save happens first, so a callback already sees AccountManager updated.
     */
    fun selectAccountInfo(view: MvpContracts.MvpView? = null, callback: ((ShopAccount) -> Unit)?) {
        view?.showDefaultLoading()
        val request = RequestFactory.getInstance(BaseApplication.context).build(
                RetailServer().path("merchant/selectMarchantInfo")
        )

        getHttpModel2().toLoadData(object : HttpDataListener<ShopAccount>() {
            override fun onLoadDataSuccess(account: ShopAccount) {
                view?.dismissLoading()
                AccountManager.getInstance().saveShopAccount(account)
                callback?.invoke(account)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                val type: Type = object : TypeToken<HttpResponse<ShopAccount>>() {}.type
                return type
            }

        }, request)
    }

    /**
     * Calls the same endpoint as selectAccountInfo but parses the response as ShopInfo and stores
     * nothing.
     */
    fun selectShopInfo(view: MvpContracts.MvpView? = null, callback: (ShopInfo) -> Unit) {
        view?.showDefaultLoading()
        val request = RequestFactory.getInstance(BaseApplication.context).build(
                RetailServer().path("merchant/selectMarchantInfo")
        )

        getHttpModel2().toLoadData(object : HttpDataListener<ShopInfo>() {
            override fun onLoadDataSuccess(account: ShopInfo) {
                view?.dismissLoading()
                callback.invoke(account)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                val type: Type = object : TypeToken<HttpResponse<ShopInfo>>() {}.type
                return type
            }

        }, request)
    }

    // 更新店铺信息
    fun updateShopInfo(view: MvpContracts.MvpView? = null, map: Map<String, String>, callback: (() -> Unit)? = null) {
        view?.showDefaultLoading()
        // Each map entry becomes one request parameter under its own key; an empty map sends the
        // request with no parameters.
        val server = RetailServer().path("userRegister/setMerchantInfo")
        for (entry in map.entries) {
            server.param(entry.key, entry.value)
        }
        val request = RequestFactory.getInstance(BaseApplication.context).build(
                server
        )

        // The String payload is ignored; only reaching the success hook matters.
        getHttpModel2().toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(account: String) {
                view?.dismissLoading()
                callback?.invoke()
            }

            // On failure the message is shown as a toast; the callback runs only on success.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                val type: Type = object : TypeToken<HttpResponse<String>>() {}.type
                return type
            }

        }, request)
    }

    fun openSupplier(view: MvpContracts.MvpView? = null, callback: ((supplierPhone: String) -> Unit)) {
        view?.showDefaultLoading()
        val request = RequestFactory.getInstance(BaseApplication.context).build(
                RetailServer().path("merchant/openDistribution")
        )

        // On success the account info is reloaded before the callback, so the stored account
        // already reflects the change when callers receive the returned phone string.
        getHttpModel2().toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String) {
                view?.dismissLoading()
                // selectAccountInfo shows its own loading indicator right after the one dismissed
                // above.
                selectAccountInfo(view) {
                    callback.invoke(data)
                }
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                // Failure still invokes the callback, with an empty string, before the toast, so
                // an empty phone value reaches callers whenever opening fails.
                callback.invoke("")
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun getClassType(): Type {
                val type: Type = object : TypeToken<HttpResponse<String>>() {}.type
                return type
            }

        }, request)
    }

}
