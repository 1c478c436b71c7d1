/*
 * Keeps the goods tag list in one CacheManager entry shared by every account, and refreshes it
 * from the retail server after three hours. load checks the timestamp and then the stored JSON. It
 * either parses the JSON into a PageBean for the caller or calls fetchFromNetwork.
 * fetchFromNetwork is public, so a caller can force a refresh that skips the age check. Its
 * GoodsTagLoadListener closes the loading view, forwards the result and overwrites the cache with
 * every successful page.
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
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsTag
import java.lang.reflect.Type

@SuppressLint("StaticFieldLeak")
object GoodsTagCache {
    private const val cacheKey = "retailTagCacheKey"
    private const val cacheTimeKey = "retailTagCacheTimeKey"
    // 3 hours
    private const val cacheDurationMs = 3 * 60 * 60 * 1000

    private var httpModel: HttpModel? = HttpModel(BaseApplication.context)

    private var appContext: Context = BaseApplication.context

    /**
     * Rebuilds the HttpModel from BaseApplication.context and stores the argument, which
     * fetchFromNetwork then uses to build requests.
     */
    fun setContext(context: Context = BaseApplication.context) {
        httpModel = HttpModel(BaseApplication.context)
        appContext = context
    }

    /**
     * Both writes force the next load to hit the network. "[]" is read as a miss, and a timestamp
     * of 0 makes the elapsed time exceed the cache duration.
     */
    fun clearCache() {
        CacheManager.getInstance().putString(buildCacheKey(), "[]")
        // The timestamp goes to the fixed cacheTimeKey; this object has no per-account time key.
        CacheManager.getInstance().putLong(cacheTimeKey, 0)
    }

    fun load(
        listener: HttpDataListener<PageBean<GoodsTag>>?,
        view: MvpView? = null
    ) {
        // Three hours are 10,800,000 ms. A fetch two hours ago (7,200,000 ms) is served from the
        // cache, while one four hours ago goes to the network.
        val elapsedTime =
            System.currentTimeMillis() - CacheManager.getInstance().getLong(cacheTimeKey)
        if (elapsedTime > cacheDurationMs) {
            fetchFromNetwork(listener, view)
        } else {
            val tagJson = CacheManager.getInstance().getString(buildCacheKey())
            // Null, empty and the "[]" written by clearCache all count as misses.
            if (tagJson.isNullOrEmpty() || "[]" == tagJson) {
                fetchFromNetwork(listener, view)
            } else {
                dispatchCached(listener, view, tagJson)
            }
        }
    }

    private fun dispatchCached(
        listener: HttpDataListener<PageBean<GoodsTag>>?,
        view: MvpView? = null,
        tagJson: String?
    ) {
        // Reads the text with GoodsTagPageToken, the same PageBean shape that GoodsTagLoadListener
        // wrote with toJson.
        listener?.onLoadDataSuccess(
            GsonProvider.getGson().fromJson(
                tagJson,
                GoodsTagPageToken().type
            )
        )
    }

    /**
     * Shows the loading view and requests the "commodity/queryLabelsList" path;
     * GoodsTagLoadListener handles the reply.
     */
    fun fetchFromNetwork(
        listener: HttpDataListener<PageBean<GoodsTag>>? = null,
        view: MvpView? = null
    ) {
        view?.showLoading()
        val request: RepoRequest =
            RequestFactory.getInstance(appContext).build(
                RetailServer()
                    .path("commodity/queryLabelsList")
            )
        if (null == httpModel) httpModel = HttpModel(BaseApplication.context)
        httpModel?.toLoadData(GoodsTagLoadListener(view, listener), request)
    }

    /**
     * Returns the constant unchanged, so all accounts on the device read and write the same tag
     * entry.
     */
    private fun buildCacheKey(): String {
        return cacheKey
    }

    private class GoodsTagLoadListener(
        private val view: MvpView?,
        private val delegate: HttpDataListener<PageBean<GoodsTag>>?
    ) : HttpDataListener<PageBean<GoodsTag>>() {
        class GoodsTagResponseToken : TypeToken<HttpResponse<PageBean<GoodsTag>>>()

        override fun onLoadDataSuccess(pageObj: PageBean<GoodsTag>) {
            view?.dismissLoading()
            /**
             * The caller hears the result before the cache write happens.
             */
            delegate?.onLoadDataSuccess(pageObj)
            /**
             * There is no empty check here. Each successful page, including an empty one, replaces
             * the stored JSON and restarts the three-hour window.
             */
            CacheManager.getInstance().putString(
                buildCacheKey(),
                GsonProvider.getGson().toJson(pageObj)
            )
            CacheManager.getInstance()
                .putLong(cacheTimeKey, System.currentTimeMillis())
        }

        /**
         * Failures leave the cached JSON and its timestamp untouched.
         */
        override fun onLoadDataFail(msg: String, code: Int) {
            view?.dismissLoading()
            delegate?.onLoadDataFail(msg, code)
        }

        /**
         * Supplies the HttpResponse-wrapped page type that the HTTP layer uses to parse the reply.
         */
        override fun getClassType(): Type {
            return GoodsTagResponseToken().type
        }

    }

    /**
     * Gives Gson the generic PageBean<GoodsTag> type for reading cached JSON.
     */
    class GoodsTagPageToken : TypeToken<PageBean<GoodsTag>>()

}
