/*
 * Holds one salesperson's detail record, with private setters so outside code can only read the
 * values. Several fields accept an alternate JSON key. The nickname getter falls back to a masked
 * form of the mobile number when the stored name is empty.
 */
package com.mellaro.merchant.android.retail.bean.dist

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.mellaro.merchant.android.bean.BaseBean
import java.util.Date

/**
 * @Dest 业务员管理 详情 -- 业务员信息
 */
class DistSaler : BaseBean() {
    var id = 0
        private set

    /**
     * Gson fills this from either the addTime or the newTime key.
     */
    @SerializedName(value = "addTime", alternate = ["newTime"])
    var addTime: Date? = null
        private set
    var source = 0
        private set
    var sourceStr: String? = null
        private set
    var uniqueId: String? = null
        private set
    var userId: String? = null
        private set
    private var state = 0
    var integralTotal: String? = null
        private set

    @SerializedName(value = "headimgurl", alternate = ["headImgUrl"])
    var headimgurl: String? = null
        private set
    /**
     * Reading nickname returns the stored value when it is non-empty, otherwise getLastMobile(4);
     * an empty nickname with mobile 13800001234 reads as 用户1234.
     */
    var nickname: String? = null
        private set
        get() = if (!TextUtils.isEmpty(field)) field else getLastMobile(4)

    @SerializedName(value = "mobile", alternate = ["phoneNumber"])
    var mobile: String? = null
        private set
    var saleUniqueId: String? = null
        private set
    var score: String? = null
        private set

    /**
     * 获取后4位
     */
    fun getLastMobile(len: Int): String? {
        // When mobile is non-empty and at least len long, the result is 用户 followed by its last
        // four characters; a null, empty or shorter mobile is returned as it is.
        return if (!TextUtils.isEmpty(mobile) && mobile!!.length >= len) {
            "用户" + mobile!!.substring(mobile!!.length - 4)
        } else mobile
    }
}
