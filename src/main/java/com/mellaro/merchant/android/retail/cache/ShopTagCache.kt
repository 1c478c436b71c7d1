/*
 * Serves the merchant tag page from a JSON copy kept in CacheManager for three hours, and falls
 * back to the merchant/queryDictData request when that copy is stale or empty. loadTags compares
 * the stored fetch time with now, then either parses the cached string or starts a request. A
 * successful request hands the result to the caller and then stores both the JSON and the current
 * time, so the next call inside the window skips the network. The optional view is used only
 * around network requests.
 */
package com.mellaro.merchant.android.retail.cache

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts.MvpView
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.common.util.CacheManager
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.shop.MerchantTag
import java.lang.reflect.Type

// 店铺标签缓存（3小时有效），支持无 View 场景
@SuppressLint("StaticFieldLeak")
object ShopTagCache {

    private const val cacheKey = "retailShopTagCacheKey"
    private const val cacheTimeKey = "retailShopTagCacheTimeKey"
    /**
     * 3 × 60 × 60 × 1000 = 10,800,000 ms, which fits in Int and is widened when compared with the
     * Long elapsed time.
     */
    private const val cacheDurationMs = 3 * 60 * 60 * 1000
    private var httpModel: HttpModel = HttpModel(BaseApplication.context)

    private var appContext: Context = BaseApplication.context

    fun setContext(context: Context = BaseApplication.context) {
        httpModel = HttpModel(BaseApplication.context)
        appContext = context
    }

    class ShopTagPageType : TypeToken<PageBean<MerchantTag>>()
    private class ShopTagFetchListener(
        val view: MvpView?,
        private val listener: HttpDataListener<PageBean<MerchantTag>>?
    ) : HttpDataListener<PageBean<MerchantTag>>() {

        class ShopTagResponseType : TypeToken<HttpResponse<PageBean<MerchantTag>>>()

        override fun getClassType(): Type = ShopTagResponseType().type

        override fun onLoadDataSuccess(result: PageBean<MerchantTag>?) {
            view?.dismissLoading()
            listener?.onLoadDataSuccess(result)
            // The caller sees the result before it is cached. A null result is written as the JSON
            // text null, which later parses back to a null bean.
            CacheManager.getInstance().putString(cacheKey(), GsonProvider.getGson().toJson(result))
            CacheManager.getInstance().putLong(cacheTimeKey, System.currentTimeMillis())
        }

        override fun onLoadDataFail(msg: String, code: Int) {
            view?.dismissLoading()
            listener?.onLoadDataFail(msg, code)
        }
    }

    private fun cacheKey() = cacheKey

    /**
     * Cached hits never touch the view, so no loading indicator is shown or dismissed.
     */
    private fun deliverCached(
        listener: HttpDataListener<PageBean<MerchantTag>>?,
        view: MvpView?,
        cached: String
    ) {
        val bean = GsonProvider.getGson().fromJson<PageBean<MerchantTag>>(cached, ShopTagPageType().type)
        listener?.onLoadDataSuccess(bean)
    }

    private fun fetchFromServer(
        listener: HttpDataListener<PageBean<MerchantTag>>?,
        view: MvpView?
    ) {
        view?.showLoading()
        val request = RequestFactory.getInstance(BaseApplication.context)
            .build(RetailServer().path("merchant/queryDictData"))
        HttpModel(BaseApplication.context).toLoadData(
            ShopTagFetchListener(view, listener),
            request
        )
    }

    // 加载店铺标签：缓存未过期且不为空时使用缓存，否则请求网络
    // view 为 null 时不显示/隐藏 loading
    fun loadTags(
        listener: HttpDataListener<PageBean<MerchantTag>>?,
        view: MvpView? = null
    ) {
        val now = System.currentTimeMillis()
        val cachedTime = CacheManager.getInstance().getLong(cacheTimeKey)
        // The test is strictly greater, so a copy exactly three hours old is still used. For
        // example, a copy fetched at T and read at T+2h gives 7,200,000 ms, which is inside the
        // window.
        if (now - cachedTime > cacheDurationMs) {
            fetchFromServer(listener, view)
        } else {
            val cached = CacheManager.getInstance().getString(cacheKey())
            // A fresh timestamp with an empty stored string still goes to the network.
            if (cached.isNotEmpty()) {
                deliverCached(listener, view, cached)
            } else {
                fetchFromServer(listener, view)
            }
        }
    }

}
