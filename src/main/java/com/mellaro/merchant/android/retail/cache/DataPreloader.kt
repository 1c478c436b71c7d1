/*
 * preloadAll empties the goods category, express freight, city freight and goods tag caches, in
 * that order.
 */
package com.mellaro.merchant.android.retail.cache

object DataPreloader {

    fun preloadAll() {
        GoodsCategoryCache.clearCache()
        ExpressFreightCache.clearCache()
        CityFreightCache.clearCache()
        GoodsTagCache.clearCache()
    }
}
