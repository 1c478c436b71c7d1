/*
 * Business-school article or video entry with author, time and a tag.
 */
package com.mellaro.merchant.android.retail.bean.home

//商学院文章
class CollegeItem {
    var title: String? = null
    var imageUrl: String? = null
    var linkUrl: String? = null
    /**
     * isVideo is an Int flag, not a Boolean.
     */
    var isVideo: Int = 0
    var createBy: String? = null
    var createTime: String? = null
    var paramObjReal: ParamObj? = null

    class ParamObj {
        var tag: String? = null
    }
}
