/*
 * Caches goods category lists separately for each category type and merchant, with a one-hour
 * lifetime. loadCategories reads the stored time and JSON for a type. It then either delivers the
 * parsed cache directly or calls fetchFromNetwork, which picks the endpoint by type.
 * GoodsCategoryLoadListener forwards the result and stores it through saveToCache. On failure it
 * clears that type's entry with clearCache before forwarding the error. fetchFromNetwork and
 * saveToCache can also be called directly, which skips the freshness check.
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
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import java.lang.reflect.Type

@SuppressLint("StaticFieldLeak")
internal object GoodsCategoryCache {

    /**
     * 分类缓存key值
     */
    private const val categoryKey = "retailCategoryKey"
    /**
     * Timestamp key prefix; each category type and merchant gets its own freshness time.
     */
    private const val categoryTimeKey = "retailCategoryTimeKey"

    /**
     * 缓存有效时间
     */
    private const val CACHE_DURATION = (60 * 60 * 1000).toInt()

    private var model: HttpModel = HttpModel(BaseApplication.context)
    private var context: Context = BaseApplication.context


    /**
     * 缓存key值
     */
    private fun cacheKey(type: Int): String =
        categoryKey + type + "_" + AccountManager.getInstance().shopAccount.marchantId

    /**
     * Example: type 1 with merchant id 23 gives "1_23" after the prefix, while type 12 with
     * merchant 3 gives "12_3". Without the underscore, both would read "123" and collide.
     */
    private fun timeKey(type: Int): String =
        categoryTimeKey + type + "_" + AccountManager.getInstance().shopAccount.marchantId


    /**
     * 清空缓存
     */
    fun clearCache(type: Int = 0) {
        // The default is type 0, so a call with no arguments clears only the queryClassify entry.
        val categoryKey = cacheKey(type)
        // Writing "[]" marks the entry as a miss, since loadCategories treats "[]" like an empty
        // string. Zeroing this type's timestamp expires it.
        CacheManager.getInstance().putString(categoryKey, "[]")
        CacheManager.getInstance().putLong(timeKey(type), 0L)
    }


    /**
     * Replaces the shared HttpModel and the context that fetchFromNetwork passes to
     * RequestFactory.
     */
    fun init(context: Context = BaseApplication.context) {
        model = HttpModel(context)
        this.context = context
    }

    fun loadCategories(
        type: Int = 0,
        listener: HttpDataListener<PageBean<GoodsCategory>>? = null,
        view: MvpView? = null
    ) {
        val elapsedTime = System.currentTimeMillis() - CacheManager.getInstance().getLong(timeKey(type))
        // CACHE_DURATION is 60*60*1000 = 3,600,000 ms. Example: data saved at T and loaded at T +
        // 30 min gives 1,800,000 ms, so the cache is read; at T + 61 min it is refetched.
        if (elapsedTime > CACHE_DURATION) {
            // 缓存已过期，重新从服务器获取
            fetchFromNetwork(type, listener, view)
        } else {
            // 在缓存期内，从缓存获取数据
            val cachedData = CacheManager.getInstance().getString(cacheKey(type))
            // Unlike CityFreightCache, a null string also counts as a miss, as does the "[]"
            // marker that clearCache writes.
            if (cachedData.isNullOrEmpty() || cachedData == "[]") {
                // 缓存未命中
                fetchFromNetwork(type, listener, view)
            } else {
                // 缓存命中，直接返回缓存数据
                deliverCachedData(listener, view, cachedData)
            }
        }
    }

    private fun deliverCachedData(
        listener: HttpDataListener<PageBean<GoodsCategory>>?, view: MvpView? = null, cachedData: String
    ) {
        // Delivered synchronously inside loadCategories with no loading indicator; view is unused
        // here.
        listener?.onLoadDataSuccess(GsonProvider.getGson().fromJson(cachedData, GoodsCategoryPageType().type))
    }

    fun fetchFromNetwork(
        type: Int = 0,
        listener: HttpDataListener<PageBean<GoodsCategory>>? = null,
        view: MvpView? = null
    ) {
        view?.showLoading()
        // 按分类类型选择接口路径
        val url = when (type) {
            0 -> {
                "commodity/queryClassify"
            }

            1 -> "commodity/warehouse/classify/list"
            2 -> "activity/recommendRebate/commodity/classify/list"
            3 -> "activity/secondsKill/commodity/classify/list"
            4 -> "activity/groupBooking/commodity/classify/list"
            5 -> "file/group/list"
            else -> {
                ""
            }
        }

        val request = RequestFactory.getInstance(context).build(RetailServer().path(url))
        val httpModel = model
        // The listener is given the type so that its success and failure handlers write to, or
        // clear, the matching cache entry.
        httpModel.toLoadData(GoodsCategoryLoadListener(view, listener, type), request)
    }

    fun saveToCache(
        pageObj: PageBean<GoodsCategory>,
        type: Int = 0
    ) {
        // An empty page is not saved, so the existing entry and timestamp for this type stay as
        // they are.
        if (pageObj.isEmpty()) {
            return
        }
        val gson = GsonProvider.getGson()
        val strRes = gson.toJson(pageObj)
        CacheManager.getInstance().putString(cacheKey(type), strRes)
        CacheManager.getInstance().putLong(timeKey(type), System.currentTimeMillis())
    }

    class GoodsCategoryPageType : TypeToken<PageBean<GoodsCategory>>()

    class GoodsCategoryLoadListener(
        private val view: MvpView?,
        private val listener: HttpDataListener<PageBean<GoodsCategory>>?,
        private val type: Int
    ) : HttpDataListener<PageBean<GoodsCategory>>() {

        class GoodsCategoryResponseType : TypeToken<HttpResponse<PageBean<GoodsCategory>>>()

        /**
         * Gives the HTTP layer the full HttpResponse<PageBean<GoodsCategory>> type for this
         * request.
         */
        override fun getClassType(): Type = GoodsCategoryResponseType().type

        override fun onLoadDataSuccess(pageObj: PageBean<GoodsCategory>) {
            view?.dismissLoading()
            listener?.onLoadDataSuccess(pageObj)
            // Saving happens after the listener is notified.
            saveToCache(pageObj, type)
        }

        override fun onLoadDataFail(msg: String, code: Int) {
            view?.dismissLoading()
            // On failure the cache entry for this type is cleared and its timestamp reset
            // before the listener is told.
            clearCache(type)
            listener?.onLoadDataFail(msg, code)
        }
    }
}
