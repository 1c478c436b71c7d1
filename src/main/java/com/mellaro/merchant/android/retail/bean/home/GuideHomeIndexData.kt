/*
 * Guide home page in four lists of GuideItem: banners, videos, operating skills and merchant
 * cases.
 */
package com.mellaro.merchant.android.retail.bean.home

//指南首页
class GuideHomeIndexData {
    var bannerList: List<GuideItem>? = null
    var videoList: List<GuideItem>? = null
    var operateSkill: List<GuideItem>? = null
    var merchantCase: List<GuideItem>? = null
}
