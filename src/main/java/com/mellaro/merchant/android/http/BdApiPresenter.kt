/*
 * Reads bank cards, ID cards and business licences through a remote OCR service, from either an
 * image URL or image data passed as a string. Each public method first rejects a call with neither
 * input, then asks getBdApiToken for an access token and, inside that callback, builds a
 * BdApiServer request with the token in the path. The request goes through HttpModel, and the JSON
 * is parsed into the matching bean via a TypeToken. The token and its expiry time are kept in
 * CacheManager, so later calls can skip the token request until it expires.
 */
package com.mellaro.merchant.android.http

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.util.AppConfig
import com.elmetec.live.common.util.CacheManager
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.BdBankCardData
import com.mellaro.merchant.android.bean.BdIDCardData
import com.mellaro.merchant.android.bean.BdLicenceData
import com.mellaro.merchant.android.bean.BdTokenData
import java.lang.reflect.Type

/**
 * As an interface it holds no state; classes that implement it get these default method bodies.
 * The token helper and model getter are private, so only the three OCR calls are visible.
 */
interface BdApiPresenter {

    /**
     * 百度ApiToken获取
     */
    private fun getBdApiToken(
        mView: MvpContracts.MvpView? = null,
        success : (String)-> Unit,
        fail : ((msg : String, code : Int) -> Unit)? = null
    ) {
        mView?.showLoading()

        // 已缓存的token直接使用
        val saveToken = CacheManager.getInstance().getString("bdTokenSaveKey")
        // A cached token is used until the expiry stored with it; after that a new one is fetched.
        if (saveToken.isNotEmpty()
            && System.currentTimeMillis() < CacheManager.getInstance().getLong("bdTokenExpireKey")) {
            // The callback runs synchronously here, before this method returns, and no network
            // request is made.
            success(saveToken)
            return
        }

        // Uses the client-credentials grant, with the key and secret read from AppConfig under
        // fixed names.
        val bdApiServer : BdApiServer = BdApiServer().apply {
            path("oauth/2.0/token")
            param("grant_type", "client_credentials")
            param("client_id", AppConfig.getValue(BaseApplication.context, "bd_ocr_api_key"))
            param("client_secret", AppConfig.getValue(BaseApplication.context, "bd_ocr_api_secret"))
        }

        mModel.toLoadData(
            object : HttpDataListener<BdTokenData>() {
                override fun onLoadDataSuccess(data: BdTokenData) {
                    mView?.dismissLoading()
                    // The caller's success runs before the token is cached, so a token request
                    // started from inside that callback would still miss the cache.
                    success("${data.access_token}")
                    CacheManager.getInstance().putString("bdTokenSaveKey", data.access_token)
                    // expires_in is converted from seconds to milliseconds. For example,
                    // expires_in 3600 stores the current time plus 3,600,000 ms, which is the
                    // bound checked at the top of this method.
                    CacheManager.getInstance().putLong("bdTokenExpireKey",
                        System.currentTimeMillis() + data.expires_in * 1000)
                }

                // The public OCR methods pass no fail callback, so a token failure only hides the
                // loading indicator and the caller is never told.
                override fun onLoadDataFail(msg: String, code: Int) {
                    mView?.dismissLoading()
                    if (fail != null) {
                        fail(msg, code)
                    }
                }

                // The TypeToken keeps the generic argument of HttpResponse, which is otherwise
                // erased at runtime, so the response can be parsed into BdTokenData.
                override fun getClassType(): Type {
                    return object : TypeToken<HttpResponse<BdTokenData>>() {}.type
                }
            },
            RequestFactory.getInstance(BaseApplication.context).build(bdApiServer)
        )
    }

    /**
     * 百度银行卡ocr
     * @param success （银行卡信息)->Unit
     */
    fun getBankCardInfo(
        mView: MvpContracts.MvpView? = null,
        url: String? = null,
        image: String? = null,
        success : ((BdBankCardData)->Unit)? = null
    ) {
        // Null and empty count as missing. A toast is shown and no token or OCR request is made.
        if (url.isNullOrEmpty() && image.isNullOrEmpty()) {
            mView?.showToast("请选择图片")
            return
        }

        getBdApiToken(mView, {
            mView?.showLoading()
            var bdApiServer = BdApiServer().apply {
                // The token is appended to the path as a query string, while the image source is
                // sent through param.
                path("rest/2.0/ocr/v1/bankcard?access_token=$it")
                // If both are given, url wins and image is not sent.
                if (!url.isNullOrEmpty()) {
                    param("url", url)
                } else if (!image.isNullOrEmpty()) {
                    param("image", image)
                }
            }
            mModel.toLoadData(
                object : HttpDataListener<BdBankCardData>() {
                    override fun onLoadDataSuccess(data: BdBankCardData) {
                        mView?.dismissLoading()
                        if (success != null) {
                            success(data)
                        }
                    }

                    // On a failed recognition only the loading indicator is dismissed. success is
                    // not called, so the caller gets no result and no error.
                    override fun onLoadDataFail(msg: String, code: Int) {
                        mView?.dismissLoading()
                    }

                    override fun getClassType(): Type {
                        return object : TypeToken<HttpResponse<BdBankCardData>>() {}.type
                    }
                },
                RequestFactory.getInstance(BaseApplication.context).build(bdApiServer)
            )
        })
    }

    /**
     * 身份证信息自动识别
     * @param success （身份证信息)->Unit
     */
    fun getIDCardInfo(
            mView: MvpContracts.MvpView? = null,
            url: String? = null,
            image: String? = null,
            /** 身份证面，默认front正面 */
            idCardSide: String= "front",
            success : ((BdIDCardData)->Unit)? = null
    ) {
        // Same input check as the bank card call: at least one non-empty source is required.
        if (url.isNullOrEmpty() && image.isNullOrEmpty()) {
            mView?.showToast("请选择图片")
            return
        }
        getBdApiToken(mView, {
            mView?.showLoading()
            var bdApiServer = BdApiServer().apply {
                path("rest/2.0/ocr/v1/idcard?access_token=$it")
                // The side is sent unchanged, defaulting to "front" when the caller omits it.
                param("id_card_side", idCardSide)
                // As with the bank card call, url takes precedence over image.
                if (!url.isNullOrEmpty()) {
                    param("url", url)
                } else if (!image.isNullOrEmpty()) {
                    param("image", image)
                }
            }
            mModel.toLoadData(
                    object : HttpDataListener<BdIDCardData>() {
                        override fun onLoadDataSuccess(data: BdIDCardData) {
                            mView?.dismissLoading()
                            if (success != null) {
                                success(data)
                            }
                        }

                        // Failures are dropped apart from hiding the loading indicator.
                        override fun onLoadDataFail(msg: String, code: Int) {
                            mView?.dismissLoading()
                        }

                        override fun getClassType(): Type {
                            return object : TypeToken<HttpResponse<BdIDCardData>>() {}.type
                        }
                    },
                    RequestFactory.getInstance(BaseApplication.context).build(bdApiServer)
            )
        })
    }

    /**
     * 营业执照ocr
     * @param success （营业执照字段信息)->Unit
     */
    fun getLicenceInfo(
            mView: MvpContracts.MvpView?,
            url: String? = null,
            image: String? = null,
            success : ((BdLicenceData)->Unit)? = null
    ) {
        if (url.isNullOrEmpty() && image.isNullOrEmpty()) {
            mView?.showToast("请选择图片")
            return
        }
        getBdApiToken(mView, {
            mView?.showLoading()
            var bdApiServer = BdApiServer().apply {
                // The same token-in-path pattern, pointed at the business licence endpoint.
                path("rest/2.0/ocr/v1/business_license?access_token=$it")
                if (!url.isNullOrEmpty()) {
                    param("url", url)
                } else if (!image.isNullOrEmpty()) {
                    param("image", image)
                }
            }
            mModel.toLoadData(
                    object : HttpDataListener<BdLicenceData>() {
                        override fun onLoadDataSuccess(data: BdLicenceData) {
                            mView?.dismissLoading()
                            if (success != null) {
                                success(data)
                            }
                        }

                        // As in the other OCR calls, a failure reaches the caller only as the
                        // loading indicator disappearing.
                        override fun onLoadDataFail(msg: String, code: Int) {
                            mView?.dismissLoading()
                        }

                        override fun getClassType(): Type {
                            return object : TypeToken<HttpResponse<BdLicenceData>>() {}.type
                        }
                    },
                    RequestFactory.getInstance(BaseApplication.context).build(bdApiServer)
            )
        })
    }

    /**
     * Each read builds a new HttpModel from the application context, so every request, including
     * the token request, uses its own instance.
     */
    private val mModel: HttpModel
        get() = HttpModel(BaseApplication.context)
}
