/*
 * Extra home tiles as a list of HomeBigData.
 */
package com.mellaro.merchant.android.retail.bean.home

//首页更多数据
class HomeDataMore {
    var bigDataList: List<HomeBigData>? = null
}
