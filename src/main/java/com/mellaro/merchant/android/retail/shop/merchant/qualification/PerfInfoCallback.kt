package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.mellaro.merchant.android.retail.bean.shop.PerfInfo

/**
 * Presenters hand loaded PerfInfo to views through this interface, after casting the view to it.
 */
interface PerfInfoCallback {
    // does nothing unless the implementing view overrides it
    fun onLoadInfoSuc(info: PerfInfo) {}
}
