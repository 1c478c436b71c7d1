package com.mellaro.merchant.android.retail.bean.home

/**
 * One row of the industry-info / feature-introduction lists (operate/content/list).
 */
class CollegeInfo {
    var title: String? = null
    var introduction: String? = null
    var imageUrl: String? = null
    var linkUrl: String? = null
    var createTime: String? = null
}
