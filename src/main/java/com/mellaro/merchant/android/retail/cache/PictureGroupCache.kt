/*
 * Caches the merchant's picture groups for one hour under keys that carry the merchant id. The
 * groups are loaded from the retail server when the entry is stale, empty or cleared. load checks
 * the timestamp, then the stored JSON, and either parses it for the caller or calls
 * fetchFromNetwork. PictureGroupLoadListener stores each non-empty result through saveCache before
 * passing it on. saveCache is public, so other code can store a page under the same rules.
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
import com.mellaro.merchant.android.retail.bean.picture.PictureGroup
import java.lang.reflect.Type

@SuppressLint("StaticFieldLeak")
object PictureGroupCache {
    private const val cacheKey = "retailPicGroupKey"
    private const val cacheTimeKey = "retailPicGroupTimeKey"
    // 1 hour
    private const val cacheDurationMs = 60 * 60 * 1000

    /**
     * fetchFromNetwork recreates this whenever it is null.
     */
    private var httpModel: HttpModel? = HttpModel(BaseApplication.context)
    private var appContext: Context = BaseApplication.context

    /**
     * Joins the key and the merchant id with an underscore, so merchant 12 gives
     * "retailPicGroupKey_12". The id is read on each call.
     */
    private fun buildCacheKey(): String {
        return "$cacheKey${'_'}${AccountManager.getInstance().shopAccount.marchantId}"
    }

    private fun buildCacheTimeKey(): String {
        return "$cacheTimeKey${'_'}${AccountManager.getInstance().shopAccount.marchantId}"
    }

    /**
     * Replaces the HttpModel with one built on BaseApplication.context, and keeps the argument as
     * appContext for building requests.
     */
    fun setContext(context: Context = BaseApplication.context) {
        httpModel = HttpModel(BaseApplication.context)
        appContext = context
    }

    /**
     * Writes "[]", which load treats as a miss, and a timestamp of 0, which puts the elapsed time
     * past the one-hour limit.
     */
    fun clearCache() {
        CacheManager.getInstance().putString(buildCacheKey(), "[]")
        CacheManager.getInstance().putLong(buildCacheTimeKey(), 0)
    }

    fun load(
        listener: HttpDataListener<PageBean<PictureGroup>>? = null,
        view: MvpView? = null
    ) {
        // One hour is 3,600,000 ms. A save 30 minutes earlier (1,800,000 ms) is served from the
        // cache, while one 90 minutes earlier is fetched again.
        val elapsedTime =
            System.currentTimeMillis() - CacheManager.getInstance().getLong(buildCacheTimeKey())
        if (elapsedTime > cacheDurationMs) {
            fetchFromNetwork(listener, view)
        } else {
            val picJson = CacheManager.getInstance().getString(buildCacheKey())
            // Null, empty and "[]" all count as misses.
            if (picJson.isNullOrEmpty() || "[]" == picJson) {
                fetchFromNetwork(listener, view)
            } else {
                dispatchCached(listener, view, picJson)
            }
        }
    }

    /**
     * Parses the stored JSON with PictureGroupPageToken and hands it to the listener's success
     * callback without touching the loading view.
     */
    private fun dispatchCached(
        @SuppressLint("StaticFieldLeak") listener: HttpDataListener<PageBean<PictureGroup>>?,
        view: MvpView? = null,
        picJson: String?,
    ) {
        listener?.onLoadDataSuccess(
            GsonProvider.getGson().fromJson<PageBean<PictureGroup>>(
                picJson,
                PictureGroupPageToken().type
            )
        )
    }

    /**
     * Public, so it also works as a forced refresh that bypasses the age check.
     */
    fun fetchFromNetwork(
        listener: HttpDataListener<PageBean<PictureGroup>>? = null,
        view: MvpView? = null
    ) {
        view?.showLoading()
        // Requests the "file/group/list" path through a RequestFactory built on appContext.
        val request: RepoRequest =
            RequestFactory.getInstance(appContext).build(
                RetailServer()
                    .path("file/group/list")
            )
        if (null == httpModel) httpModel = HttpModel(BaseApplication.context)
        httpModel!!.toLoadData(PictureGroupLoadListener(view, listener), request)
    }

    /**
     * Empty pages are skipped, so an earlier non-empty list and its timestamp survive.
     */
    fun saveCache(pageObj: PageBean<PictureGroup>) {
        if (pageObj.isEmpty) {
            return
        }
        CacheManager.getInstance().putString(buildCacheKey(), GsonProvider.getGson().toJson(pageObj))
        // The timestamp is written after the JSON and starts the one-hour window that load
        // measures.
        CacheManager.getInstance().putLong(buildCacheTimeKey(), System.currentTimeMillis())
    }

    /**
     * Generic type that dispatchCached uses to read the cached JSON.
     */
    class PictureGroupPageToken : TypeToken<PageBean<PictureGroup>>()

    /**
     * Public listener that closes the loading view and stores the page through saveCache. It then
     * forwards the result or the failure to the delegate.
     */
    class PictureGroupLoadListener(
        private val view: MvpView?,
        private val delegate: HttpDataListener<PageBean<PictureGroup>>?
    ) : HttpDataListener<PageBean<PictureGroup>>() {
        class PictureGroupResponseToken : TypeToken<HttpResponse<PageBean<PictureGroup>>>()

        override fun onLoadDataSuccess(pageObj: PageBean<PictureGroup>) {
            view?.dismissLoading()
            /**
             * Saving runs before the delegate, so the delegate already sees this page in the cache
             * unless the page was empty.
             */
            saveCache(pageObj)
            delegate?.onLoadDataSuccess(pageObj)
        }

        /**
         * Failures leave both cache entries as they were.
         */
        override fun onLoadDataFail(msg: String, code: Int) {
            view?.dismissLoading()
            delegate?.onLoadDataFail(msg, code)
        }

        /**
         * Returns the HttpResponse-wrapped type so the HTTP layer can parse the whole reply.
         */
        override fun getClassType(): Type {
            return PictureGroupResponseToken().type
        }

    }
}
