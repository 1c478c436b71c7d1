/*
 * Holds an activity's descriptive fields as vals fixed at 0 or null, so only reflective
 * deserialization can set them.
 */
package com.mellaro.merchant.android.retail.bean.basicactivity

class ActivityModel {
    val id = 0
    val uniqueId: String? = null
    val templateTag: String? = null
    val name: String? = null
    val icon: String? = null
    val remark: String? = null
    val classifyId: String? = null
    val price: String? = null
    val classifyTag: String? = null
    val isPay = 0
}
