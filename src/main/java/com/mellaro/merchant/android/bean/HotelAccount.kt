/*
 * Serializable account model, filled by Gson, holding the merchant or user profile, its hotel list
 * and the chosen current hotel. Several getters derive values instead of returning the stored
 * field: nickName prefers appletName, currHotel falls back to the first listed hotel, and
 * currHotelId falls back to that hotel's id. Assigning currHotel or calling setCurrentHotelLogo
 * writes the whole account through AccountManager.saveHotelAccount.
 */
package com.mellaro.merchant.android.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.mellaro.merchant.android.account.AccountManager
import java.io.Serializable

class HotelAccount : Serializable {
    var userId: Long = 0L
    val id: Long = 0L
    var status: Int =1
    var openId: String? = null
    /**
     * 接口返回的参数名不一致,使用alternate注解兼容
     */
    @SerializedName(value = "nickName", alternate = ["nickname"])
    var nickName: String? = null
        get() {
            // Whenever appletName is non-null it hides the stored nickname, so a JSON nickName of
            // "A" reads back as "B" once appletName is "B".
            return if (null == appletName) field else appletName
        }
    /**
     * 接口返回的参数名不一致,使用alternate注解兼容
     */
    @SerializedName(value = "headimgurl", alternate = ["headImgUrl"])
    var headimgurl: String? = null
    var supplierId: String? = null
    var unionid: String? = null
    var state: Int = 0
    var userName: String? = null
    var password: String? = null
    var phoneNumber: String? = null
    var merchantTypeId: Long = 0
    /**
     * 注册来源
     */
    var registeredType: Int = 1
    /**
     * 产品来源
     */
    var productId: Int = 1
    var jwt: String? = null
    /**
     * Gson reads either key into this field and writes it back under "token".
     */
    @SerializedName(value = "token", alternate = ["fxToken"])
    var token: String? = null
    var expirationTime: String? = null
    var completeStatus: Int = 0
    var completeInfo: String? = null
    var headImg: String? = null
    var admin: Boolean = false
    var avatar: String? = null
    var logoPic: String? = null
    /**
     * 主营业务
     */
    var mainBusinessModel: String? = null
    /**
     * 联系方式
     */
    val contactsMobile: String? = null
    var associationTemplates: String? = null
    /**
     * 主页背景
     */
    var backgroundPicture: String? = null
    /**
     * 性别(0:女1:男)
     */
    var sex: Int = 1

    /**
     * 性别展示
     */
    var sexStr: String = "男"
    var isDistribution: Int = 0
    var distribuNumber: Int = 0
    var distribuAudit: Int = 0
    var auditDateState: Int = 0 //是否有待审核分销
    var shopTemplateId: Long = 0L
    var skinId: Int = 0

    var addTime: String? = null
    var closingTime: String? = null

    var expirationDay: Int = 0

    var openAuth: Int = 0

    /**
     * 商户Id
     */
    val marchantId: Long = 0L

    /**
     * 按Int设置商家类型
     */
    fun setMarchantType(marchantType: Int) {
        this.marchantType = marchantType.toLong()
    }

    /**
     * 商家类型
     */
    var marchantType: Long = 0L

    /**
     * 收货地址
     */
    var shippingAddressStr: String? = null

    @SerializedName(value = "inviteCode", alternate = ["invitationCode"])
    val inviteCode: String? = null
        get() = field
    /**
     * 商店首页配置 uuid
     */
    val uniqueId: String? = null
    /**
     * 商店Id(店铺标识code)
     */
    val businessCode: String? = null
    /**
     * 营业状态
     */
    var business: Int = 0
    /**
     * 联系电话
     */
    val telephone: String? = null
    /**
     * 公告信息
     */
    val brief: String? = null
    /**
     * 粉丝数
     */
    val concerns: Int = 0
    /**
     * 访客统计
     */
    val countVisitor: Int = 0
    val legalPerson: String? = null
    /**
     * 商家类型
     */
    var businessModel: String = ""
    var homeImg: String? = null
    /**
     * 商家底部显示,首页头图
     */
    val homeImgUuid: String? = null
    val entirelyAddress: String? = null
    /**
     * 用户类型(0:商家用户 1:普通用户)
     */
    var isOnSubUser: Int = 0
    /**
     * Only an isOnSubUser of 0 counts as the owner; any other value, not just 1, gives false.
     */
    val isOwnerUser: Boolean
        get() = isOnSubUser == 0
    var openingTime: String? = null
    var sjToken: String? = null
    var originalId: String? = null
    var platformTelephone: String? = null
    /**
     * 是否社群
     */
    var community: Int = 0
    var coverImg: String? = null
    var appletName: String? = null
    /**
     * 小程序信息
     */
    var wxApplet: AppletInfo? = null
    var authInfo: AuthInfo? = null
    var address: String? = null
    /**
     * A null field yields a new empty list on each read and is not stored, so items added to that
     * returned list are not kept.
     */
    var hotelList: ArrayList<Hotel>? = null

        get() = field ?: ArrayList()
    /**
     * 未设置时默认取列表中第一个酒店,设置后保存账号
     */
    var currHotel: Hotel? = null
        get() {
            // The first read with no selection caches index 0; with an empty list a new Hotel() is
            // returned each time without being cached.
            if (null == field && !hotelList.isNullOrEmpty()) {
                field = hotelList!![0]
            }
            return field ?: Hotel()
        }
        set(value) {
            // A null assignment is ignored, so the selection cannot be cleared; otherwise the id
            // is synced before the field changes and the account is saved on every assignment.
            if (null == value) return
            currHotelId = value.id
            field = value
            AccountManager.getInstance().saveHotelAccount(this)
        }

    var currHotelId: String? = null
        get() {
            // An empty id is filled from currHotel, which may itself pick the first hotel, and the
            // result is cached in the field.
            if (TextUtils.isEmpty(field)) field = currHotel?.id
            return field ?: ""
        }

    /**
     * Changes the logo on the current hotel object, then saves the whole account so the change
     * persists.
     */
    fun setCurrentHotelLogo(logoPic: String?) {
        currHotel?.hotelLogo = logoPic
        AccountManager.getInstance().saveHotelAccount(this)
    }

    /**
     * Only a null logoPic falls back to headimgurl.
     */
    val avatarUrl: String?
        get() = if (null == logoPic) headimgurl else logoPic
}
