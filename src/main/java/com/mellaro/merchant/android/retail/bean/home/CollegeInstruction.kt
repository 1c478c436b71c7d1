/*
 * Title and detail link of a business-school notice.
 */
package com.mellaro.merchant.android.retail.bean.home

//商学院说明
class CollegeInstruction {
    var title: String? = null
    var snapshotText: String? = null //详情链接
}
