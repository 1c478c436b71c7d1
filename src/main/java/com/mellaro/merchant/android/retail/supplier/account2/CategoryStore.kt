/*
 * Caches the supplier's commodity category list in CacheManager for one hour, with keys scoped to
 * the current supplier id. loadCategories checks the stored timestamp and cached JSON. It either
 * parses the cache back into a PageBeanObj for the listener or falls through to requestCategories.
 * requestCategories fetches categories through the shared HttpModel, stores a non-empty result via
 * saveCategories, then forwards it. clearCache makes the next load go to the network.
 */
package com.mellaro.merchant.android.retail.supplier.account2

import android.annotation.SuppressLint
import android.content.Context
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.common.util.CacheManager
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.Category
import java.lang.reflect.Type

/**
 * 分类缓存管理类
 */
@SuppressLint("StaticFieldLeak")
object CategoryStore {
    // 缓存有效期（1小时）
    private const val CACHE_DURATION = 1000 * 60 * 60
    private const val CATEGORY_KEY = "retailCategoryKey"
    private const val CATEGORY_TIME_KEY = "retailCategoryTimeKey"
    /**
     * Both keys end with the current supplier id, so each supplier account reads and writes its
     * own cache entry and timestamp.
     */
    private fun cacheKey() = "$CATEGORY_KEY" + "_" + AccountManager.getInstance().supplierAccount.supplierId
    private fun timeKey() = CATEGORY_TIME_KEY + "_" + AccountManager.getInstance().supplierAccount.supplierId

    // 单例初始化
    private var httpModel: HttpModel? = HttpModel(BaseApplication.context)
    private var appContext: Context = BaseApplication.context

    /**
     * Replaces both the HttpModel and the context that requestCategories uses; with no argument it
     * resets them to the application context.
     */
    fun setContext(context: Context = BaseApplication.context) {
        httpModel = HttpModel(context)
        appContext = context
    }

    /**
     * 强制清除缓存
     */
    fun clearCache() {
        // The "[]" marker and a zero timestamp force the next loadCategories to request: with
        // lastUpdateTime 0 the elapsed time far exceeds 3,600,000 ms.
        CacheManager.getInstance().putString(cacheKey(), "[]")
        CacheManager.getInstance().putLong(timeKey(), 0L)
    }

    /**
     * 加载数据（自动判断缓存）
     */
    fun loadCategories(
        listener: HttpDataListener<PageBeanObj<Category>>? = null,
        view: MvpContracts.MvpView? = null,
    ) {
        // 判断缓存是否有效
        val currentTime = System.currentTimeMillis()
        val lastUpdateTime = CacheManager.getInstance().getLong(timeKey())

        // 缓存已过期，重新请求网络
        if (currentTime - lastUpdateTime > CACHE_DURATION) {
            requestCategories(listener, view)
            return
        }

        // 读取缓存
        val cacheData = CacheManager.getInstance().getString(cacheKey())
        // A fresh timestamp is not enough: a missing string or the cleared marker "[]" also
        // triggers a network request.
        if (cacheData.isNullOrEmpty() || cacheData == "[]") {
            requestCategories(listener, view)
            return
        }

        // 返回缓存数据
        notifyCachedCategories(listener, view, cacheData)
    }

    /**
     * 通知缓存数据
     */
    private fun notifyCachedCategories(
        listener: HttpDataListener<PageBeanObj<Category>>?,
        @SuppressLint("StaticFieldLeak") view: MvpContracts.MvpView? = null,
        cacheData: String
    ) {
        // The cached string is the JSON that saveCategories wrote from a PageBeanObj, so it is
        // parsed back with a PageBeanObj type token; the view is not used on this path.
        listener?.onLoadDataSuccess(
            GsonProvider.getGson().fromJson(
                cacheData, object : TypeToken<PageBeanObj<Category?>?>() {}.type
            )
        )
    }

    /**
     * 网络请求实现
     */
    fun requestCategories(
        listener: HttpDataListener<PageBeanObj<Category>>? = null,
        view: MvpContracts.MvpView? = null,
    ) {
        view?.showLoading()
        // Only page 1 with pageSize 100 is requested; no further pages are fetched.
        val request = RequestFactory.getInstance(appContext).buildJson(
            SupplierServer().param("pageSize", 100).param("pageNum", 1)
                .path("commodity/category/list")
        )

        if (httpModel == null) {
            httpModel = HttpModel(BaseApplication.context)
        }

        httpModel?.toLoadData(object : HttpDataListener<PageBeanObj<Category>>() {
            override fun getClassType(): Type {
                return object :
                    TypeToken<HttpResponse<PageBeanObj<Category>>?>() {}.type
            }

            override fun onLoadDataSuccess(pageObj: PageBeanObj<Category>) {
                view?.dismissLoading()
                // Saving runs before the listener is called, so a listener that calls
                // loadCategories again reads the fresh cache.
                saveCategories(pageObj)
                listener?.onLoadDataSuccess(pageObj)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                listener?.onLoadDataFail(msg, code)
            }

        }, request)
    }

    /**
     * 保存到缓存
     */
    fun saveCategories(pageObj: PageBeanObj<Category>) {
        // An empty result writes nothing, so the previous cache and timestamp stay as they were.
        if (pageObj.isEmpty()) return

        CacheManager.getInstance().putString(cacheKey(), GsonProvider.getGson().toJson(pageObj))
        CacheManager.getInstance().putLong(timeKey(), System.currentTimeMillis())
    }
}
