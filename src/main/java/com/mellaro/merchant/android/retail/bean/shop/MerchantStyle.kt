/*
 * Plain holder of an added time and a picture list, both null until set.
 */
package com.mellaro.merchant.android.retail.bean.shop

import com.mellaro.merchant.android.retail.bean.picture.Picture
import java.util.Date

//店铺风采
class MerchantStyle {
    var addTime: Date? = null
    var pictureList: MutableList<Picture>? = null
}
