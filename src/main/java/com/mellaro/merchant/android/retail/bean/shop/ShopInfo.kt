/*
 * Holds one shop's record as parsed by Gson, and turns its numeric codes into display values. Most
 * fields have private setters, so other code can read them but not assign them; Gson still fills
 * them because it writes the backing fields directly. The opening and closing time getters return
 * an empty string while the stored value is null. The id and personnel fields also accept an
 * alternate JSON key. Three computed getters read audit and state to give a label, a background
 * drawable and a state text.
 */
package com.mellaro.merchant.android.retail.bean.shop

import com.google.gson.annotations.SerializedName
import com.mellaro.merchant.android.bean.BaseBean
import com.mellaro.merchant.android.retail.R

/**
 * 店铺信息
 *
 */
class ShopInfo : BaseBean() {
    /** 网点id */
    @SerializedName(value = "id", alternate = ["marchantId"])
    var id: Long? = null
        /**
         * The private setter only limits Kotlin callers. Parsed JSON still sets this value through
         * reflection, and fields without it, such as businessName, can also be changed after
         * parsing.
         */
        private set

    /** 网点代码 */
    var businessCode: String? = null
        private set

    /** 部门id */
    var deptId: Long? = null
        private set

    /** 网点名称 */
    var businessName: String? = null

    /** 商户类型 */
    var marchantType: Int = 0
        private set

    /** 状态 */
    var status: Int? = null
        private set

    /** 橱窗状态：1已加入 2申请中 3未通过，其余为未加入 */
    var audit: Int = -1

    /** 营业状态：1营业中 2暂停营业 3筹建中 4已关门 */
    var state: Int = 1

    /** 备注 */
    var remark: String? = null

    /** 密码 */
    var pwd: String? = null

    /** 招牌名 */
    var nickName: String? = null

    /** 标签 */
    var labels: String? = null

    /** 电话 */
    var telephone: String? = null

    /** 网点地址 */
    var address: String? = null

    /** 开业时间 */
    var openingTime: String? = null
        get() = field ?: ""

    /** 关门时间 */
    var closingTime: String? = null
        get() = field ?: ""

    /** 省份id */
    var province: String? = null
        private set

    /** 城市id */
    var city: String? = null
        private set

    /** 地区id */
    var area: String? = null
        private set

    /** 添加时间 */
    var addTime: String? = null
        private set

    /** 到期时间 */
    var expirationTime: String? = null
        private set

    /** 联系人手机 */
    var contactsMobile: String? = null
        private set

    /** 法定代表人 */
    var legalPerson: String? = null
        private set

    /** 法定代表人-身份证 */
    var legalPersonCardId: String? = null
        private set

    var thepointSin: String? = null
        private set

    /**
     * When parsing, either the "personnel" or the "saleUniqueId" key fills this field; when
     * writing, Gson uses "personnel". The id field follows the same pattern with "marchantId".
     */
    @SerializedName(value = "personnel", alternate = ["saleUniqueId"])
    var personnel: String? = null
        private set

    /** 开户名 */
    var bankUser: String? = null
        private set

    /** 开户银行 */
    var bankName: String? = null
        private set

    /** 网点详细地址 */
    var entirelyAddress: String? = null
        private set

    /** 唯一标识 */
    var uniqueId: String? = null
        private set

    /** 访问次数 */
    var accessNumber: Int? = null
        private set

    /** 营业执照uuid */
    var licenseImgUuid: String? = null
        private set

    /** 是否已进入分销 */
    var distribuAudit: Int = 0


    var acknowledgment: String? = null
        private set

    var associationTemplates: String? = null
        private set

    /** 营业类别 */
    var category: String? = null
        private set

    /** 卫生许可证uuid */
    var sanitationImgUuid: String? = null
        private set

    var shippingAddressStr: String? = null

    /** 首页图片 */
    var homeImg: String? = null

    var homeImgList: List<String>? = null
        private set

    var isStatus: String? = null

    /** 网点的logo图片 */
    var logoPic: String? = null

    /** 业务模式 */
    var businessModel: String? = null

    /** 网点介绍 */
    var brief: String? = null

    var personalDetails: String? = null

    var reason: String? = null
        private set

    var latitude: Double? = null
        private set

    var longitude: Double? = null
        private set

    var dictData: List<String>? = null

    var homeImgUuid: String? = null
        private set

    var concerns: Int = 0 // 是否关注
        private set

    var countVisitor: Int = 0 // 游览量
        private set

    var openAuth: Int = 0 // 是否开通认证

    /**
     * This is a non-null Long starting at 0, so a missing key reads as 0 rather than null, unlike
     * the nullable id and deptId.
     */
    var marchantTypeId: Long = 0 // 商户类型id
        private set

    /**
     * Codes 1, 2 and 3 each get their own label. Any other value, including the default of -1 used
     * before the server sends one, falls to the else label; for example, audit 0 and audit 7 give
     * the same text.
     */
    val auditStr: String
        get() {
            return when (audit) {
                1 -> {
                    "\u53d6\u6d88\u6a71\u7a97"
                }
                2 -> {
                    "\u7533\u8bf7\u4e2d"
                }
                3 -> {
                    "\u672a\u901a\u8fc7"
                }
                else -> "\u52a0\u5165\u6a71\u7a97"
            }
        }

    /**
     * Codes 2 and 3 return the same drawable, so those two states share a background while showing
     * different text from auditStr. Code 1 has its own drawable, and every other value shares the
     * else drawable.
     */
    val auditBackResource: Int
        get() {
            return when (audit) {
                1 -> {
                    R.drawable.sel_101010_f3f3f8_c50
                }
                2 -> {
                    R.drawable.sel_efefef_f3f3f8_c50
                }
                3 -> {
                    R.drawable.sel_efefef_f3f3f8_c50
                }
                else -> R.drawable.sel_ec1919_f3f3f8_c50
            }
        }

    /**
     * The else branch returns the same text as case 1. An unknown code such as 0 or 5 therefore
     * displays like the default state 1 instead of showing a separate label.
     */
    val stateStr: String
        get() {
            return when (state) {
                1 -> {
                    "\u8425\u4e1a\u4e2d"
                }
                2 -> {
                    "\u6682\u505c\u8425\u4e1a"
                }
                3 -> {
                    "\u7b79\u5efa\u4e2d"
                }
                4 -> {
                    "\u5df2\u5173\u95e8"
                }
                else -> "\u8425\u4e1a\u4e2d"
            }
        }
}
