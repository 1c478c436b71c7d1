/*
 * Caches the merchant's city delivery fee list for callers of loadFreight. loadFreight checks the
 * stored save time and then the stored JSON. It either parses the cached JSON on the spot or goes
 * to the network. On success, the network listener passes the result on and then writes the JSON
 * and the current time back. Both entries are keyed by the current merchant id, so each account
 * has its own copy. A failed request leaves the stored entries untouched.
 */
package com.mellaro.merchant.android.retail.cache

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts.MvpView
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.util.CacheManager
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.order.CityFreight
import java.lang.reflect.Type

@SuppressLint("StaticFieldLeak")
internal object CityFreightCache {

    /**
     * 运费缓存key值
     */
    private const val cityFreightKey = "retailCityFreightKey"
    /**
     * Timestamp key prefix; the merchant id is appended, like the data key.
     */
    private const val cityFreightTimeKey = "retailCityFreightTimeKey"

    /**
     * 缓存有效时间
     */
    private const val CACHE_DURATION = (60 * 60 * 1000 * 72).toInt()

    private var model: HttpModel = HttpModel(BaseApplication.context)
    private var context: Context = BaseApplication.context

    /**
     * 缓存key值
     */
    private fun buildCacheKey(): String {
        // The merchant id is read on every call, so after the shop account changes, the keys point
        // at that account's entries.
        return cityFreightKey + AccountManager.getInstance().shopAccount.marchantId
    }

    private fun buildCacheTimeKey(): String {
        return cityFreightTimeKey + AccountManager.getInstance().shopAccount.marchantId
    }


    /**
     * Replaces the shared HttpModel and the context that fetchFromNetwork hands to RequestFactory.
     */
    fun init(context: Context = BaseApplication.context) {
        model = HttpModel(BaseApplication.context)
        this.context = context
    }

    /**
     * Both writes force the next load to hit the network: an empty string is read as a miss, and
     * a timestamp of 0 makes the elapsed time exceed the cache duration.
     */
    fun clearCache() {
        CacheManager.getInstance().putString(buildCacheKey(), "")
        CacheManager.getInstance().putLong(buildCacheTimeKey(), 0)
    }

    fun loadFreight(listener: HttpDataListener<PageBean<CityFreight>>?, view: MvpView? = null) {
        // Example: data saved at T and loaded at T + 2 h gives 7,200,000 ms. That is within the
        // duration, so the stored JSON is checked next.
        val elapsedTime = System.currentTimeMillis() - CacheManager.getInstance().getLong(
            buildCacheTimeKey())
        // CACHE_DURATION is 60*60*1000*72 = 259,200,000 ms. The test is strictly greater, so data
        // exactly that old is still served from the cache.
        if (elapsedTime > CACHE_DURATION) {
            // 缓存已过期，重新从服务器获取
            fetchFromNetwork(listener, view)
        } else {
            // 在缓存期内，从缓存获取数据
            val cachedData = CacheManager.getInstance().getString(buildCacheKey())
            if (cachedData.isEmpty()) {
                // 缓存未命中
                fetchFromNetwork(listener, view)
            } else {
                // 缓存命中，直接返回缓存数据
                deliverCachedData(listener, view, cachedData)
            }
        }
    }

    private fun deliverCachedData(
        listener: HttpDataListener<PageBean<CityFreight>>?,
        view: MvpView? = null,
        cachedData: String
    ) {
        // Runs synchronously inside the loadFreight call and shows no loading indicator; the view
        // argument is not used on this path.
        listener?.onLoadDataSuccess(GsonProvider.getGson().fromJson(cachedData, CityFreightPageType().type))
    }

    private fun fetchFromNetwork(
        listener: HttpDataListener<PageBean<CityFreight>>? = null, view: MvpView? = null
    ) {
        // CityFreightLoadListener dismisses this indicator on both success and failure.
        view?.showLoading()
        val request =
            RequestFactory.getInstance(context).build(RetailServer().path("deliveryFee/list"))
        if (model == null) {
            model = HttpModel(BaseApplication.context)
        }
        model?.toLoadData(CityFreightLoadListener(view, listener), request)
    }

    /**
     * A concrete TypeToken subclass keeps the PageBean<CityFreight> type arguments available to
     * Gson when it parses cached JSON.
     */
    class CityFreightPageType : TypeToken<PageBean<CityFreight>>()

    class CityFreightLoadListener(
        private val view: MvpView?, private val listener: HttpDataListener<PageBean<CityFreight>>?
    ) : HttpDataListener<PageBean<CityFreight>>() {

        class CityFreightResponseType : TypeToken<HttpResponse<PageBean<CityFreight>>>()

        /**
         * Gives the HTTP layer the full HttpResponse<PageBean<CityFreight>> type for this request.
         */
        override fun getClassType(): Type = CityFreightResponseType().type

        override fun onLoadDataSuccess(bean: PageBean<CityFreight>?) {
            view?.dismissLoading()
            // The listener is told before the cache write, so it sees the network result even when
            // nothing gets stored.
            listener?.onLoadDataSuccess(bean)
            // A null or empty page is not stored, so the next loadFreight goes back to the network
            // rather than serving an empty list for three days.
            if (bean != null && !bean.isEmpty()) {

                CacheManager.getInstance().putString(buildCacheKey(), GsonProvider.getGson().toJson(bean))
                CacheManager.getInstance().putLong(buildCacheTimeKey(), System.currentTimeMillis())
            }
        }

        /**
         * Unlike GoodsCategoryCache, a failure here keeps the cached JSON and timestamp and only
         * forwards the error.
         */
        override fun onLoadDataFail(msg: String, code: Int) {
            view?.dismissLoading()
            listener?.onLoadDataFail(msg, code)
        }
    }
}
