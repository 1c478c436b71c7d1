/*
 * Serves the shop's express freight list from a per-merchant CacheManager entry, and goes to the
 * retail server when that entry is older than three days or empty. load chooses between the two
 * paths. On the cached path the JSON is parsed with Gson and handed straight to the caller's
 * listener. On the network path fetchFromNetwork sends the request through a shared HttpModel.
 * ExpressFreightLoadListener then closes the loading view, forwards the result, and stores each
 * non-empty page with the current time.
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
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.order.ExpressFreight
import java.lang.reflect.Type

@SuppressLint("StaticFieldLeak")
object ExpressFreightCache {
    private const val cacheKey = "retailExpressFreightKey"
    private const val cacheTimeKey = "retailExpressFreightTimeKey"
    // 3 days
    private const val cacheDurationMs = 3 * 24 * 60 * 60 * 1000

    /**
     * Created eagerly from the application context; fetchFromNetwork recreates it whenever it is
     * null.
     */
    private var httpModel: HttpModel? = HttpModel(BaseApplication.context)

    private var appContext: Context = BaseApplication.context

    /**
     * The HttpModel is rebuilt from BaseApplication.context, not from the argument; the argument
     * only goes into appContext.
     */
    fun setContext(context: Context = BaseApplication.context) {
        httpModel = HttpModel(BaseApplication.context)
        appContext = context
    }

    /**
     * Both writes force the next load to hit the network: an empty string is read as a miss, and
     * a timestamp of 0 makes the elapsed time exceed the cache duration.
     */
    fun clearCache() {
        CacheManager.getInstance().putString(buildCacheKey(), "")
        CacheManager.getInstance().putLong(buildCacheTimeKey(), 0)
    }

    /**
     * Answers synchronously from the cache, with no loading indicator, or starts a request whose
     * result arrives through ExpressFreightLoadListener.
     */
    fun load(
        listener: HttpDataListener<PageBean<ExpressFreight>>?,
        view: MvpView? = null
    ) {
        // Three days are 259,200,000 ms, so a timestamp written 100,000,000 ms ago is still fresh,
        // while a cleared timestamp of 0 yields the whole epoch time and forces a fetch.
        val elapsedTime = System.currentTimeMillis() - CacheManager.getInstance().getLong(buildCacheTimeKey())
        if (elapsedTime > cacheDurationMs) {
            fetchFromNetwork(listener, view)
        } else {
            val freightJson = CacheManager.getInstance().getString(buildCacheKey())
            // An empty string, as left by clearCache, counts as a miss even while the timestamp is
            // fresh.
            if (freightJson.isEmpty()) {
                fetchFromNetwork(listener, view)
            } else {
                dispatchCached(listener, view, freightJson)
            }
        }
    }

    /**
     * Parses the stored JSON with ExpressFreightPageToken and delivers it through the listener's
     * success callback.
     */
    private fun dispatchCached(
        listener: HttpDataListener<PageBean<ExpressFreight>>?,
        view: MvpView? = null,
        freightJson: String?
    ) {
        listener?.onLoadDataSuccess(
            GsonProvider.getGson().fromJson<PageBean<ExpressFreight>>(
                freightJson,
                ExpressFreightPageToken().type
            )
        )
    }

    private fun fetchFromNetwork(
        listener: HttpDataListener<PageBean<ExpressFreight>>? = null,
        view: MvpView? = null
    ) {
        // ExpressFreightLoadListener hides this indicator again on both success and failure.
        view?.showLoading()
        val request: RepoRequest =
            RequestFactory.getInstance(BaseApplication.context).build(
                RetailServer()
                    .path("logistics/freightList")
            )
        if (null == httpModel) httpModel = HttpModel(BaseApplication.context)
        httpModel?.toLoadData(ExpressFreightLoadListener(view, listener), request)
    }


    /**
     * Appends the merchant id with no separator, so id 12 gives "retailExpressFreightKey12". The
     * id is read on every call, so switching accounts switches entries.
     */
    private fun buildCacheKey(): String {
        return cacheKey + AccountManager.getInstance().shopAccount.marchantId
    }

    private fun buildCacheTimeKey(): String {
        return cacheTimeKey + AccountManager.getInstance().shopAccount.marchantId
    }

    /**
     * Wraps the caller's listener so that each network result closes the loading view and
     * refreshes the cache.
     */
    private class ExpressFreightLoadListener(
        private val view: MvpView?,
        private val delegate: HttpDataListener<PageBean<ExpressFreight>>?
    ) :
        HttpDataListener<PageBean<ExpressFreight>>() {
        /**
         * Keeps the full generic type HttpResponse<PageBean<ExpressFreight>>, which erasure would
         * otherwise drop, for getClassType.
         */
        class ExpressFreightResponseToken :
            TypeToken<HttpResponse<PageBean<ExpressFreight>>>()

        override fun onLoadDataSuccess(pageObj: PageBean<ExpressFreight>) {
            view?.dismissLoading()
            /**
             * The caller receives the page before anything is stored, even when the page is then
             * left out of the cache.
             */
            delegate?.onLoadDataSuccess(pageObj)
            /**
             * An empty page is not stored, so the previous JSON and its timestamp stay in place.
             */
            if (pageObj.isEmpty) {
                return
            }
            CacheManager.getInstance().putString(
                buildCacheKey(),
                GsonProvider.getGson().toJson(pageObj)
            )
            CacheManager.getInstance()
                .putLong(buildCacheTimeKey(), System.currentTimeMillis())
        }

        /**
         * Failures touch neither cache entry.
         */
        override fun onLoadDataFail(msg: String, code: Int) {
            view?.dismissLoading()
            delegate?.onLoadDataFail(msg, code)
        }

        override fun getClassType(): Type {
            return ExpressFreightResponseToken().type
        }

    }


    /**
     * Gives Gson the generic type PageBean<ExpressFreight> when dispatchCached reads the stored
     * JSON.
     */
    class ExpressFreightPageToken : TypeToken<PageBean<ExpressFreight>>()
}
