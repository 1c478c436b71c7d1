/*
 * Holds one gift record with name, quantity, image, points and state; most setters are private, so
 * outside code can only read them. The disbursement code is private and reaches callers only as
 * text through disbursementStr.
 */
package com.mellaro.merchant.android.retail.bean.basicactivity

import com.mellaro.merchant.android.bean.BaseBean
import java.util.Date

class IntegralPresent : BaseBean() {
    var id: Long? = null
        private set

    /**
     * 赠品名称
     */
    var presentName: String? = null
        private set

    /**
     * 数量
     */
    var number: Int = 0
        private set

    /**
     * 分发方式(1到店自取，2店铺配送，3到店自取/店铺配送)
     */
    private val disbursement: Int = 0

    /**
     * 大设备，广告图
     */
    var imageUuid: String? = null
        private set

    /**
     * 大于消费金额
     */
    var consume: Int = 0

    /**
     * 满赠说明
     */
    var description: String? = null
        private set

    var addTime: Date? = null
        private set

    /**
     * 状态：1未启用，2已启用，3已删除 ，
     */
    private val state: Int = 0

    var marchantId: Long? = null
        private set
    var integralId: Long? = null
        private set

    /**文字积分，积分获取*/
    var score: Int = 0
        private set

    /**
     * Codes 1, 2 and 3 map to pickup, delivery and either. Any other value gets the pickup text,
     * including 0 when the field was never set.
     */
    val disbursementStr: String
        get() = when (disbursement) {
            1 -> "到店自取"
            2 -> "店铺配送"
            3 -> "到店自取/店铺配送"
            else -> "到店自取"
        }
}
