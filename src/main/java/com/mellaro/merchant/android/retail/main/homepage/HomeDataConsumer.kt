/*
 * Home widgets implementing this get the HomeData response through bindData.
 */
package com.mellaro.merchant.android.retail.main.homepage

import com.mellaro.merchant.android.retail.bean.home.HomeData

interface HomeDataConsumer {
    fun bindData(data: HomeData)
}
