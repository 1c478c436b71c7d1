/*
 * One guide entry; the same type fills every list of GuideHomeIndexData, and id is null when
 * absent.
 */
package com.mellaro.merchant.android.retail.bean.home

//指南内容（横幅、视频、文章、案例）
class GuideItem {
    var id: Int? = null
    var title: String? = null
    var introduction: String? = null
    var imageUrl: String? = null
    var linkUrl: String? = null
    var contentType: Int = 0
    var createTime: String? = null
}
