/*
 * Holds a merchant account as read by Gson, whose SerializedName alternates let either key
 * spelling for the token, invite code, nickname and head image fill the same field. Several
 * getters derive display values from other fields: the nickname gives way to appletName when that
 * is set, and avatarUrl prefers logoPic over headimgurl. The current hotel is picked lazily:
 * currHotel falls back to the first entry of hotelList, and currHotelId caches that hotel's id.
 * Assigning a hotel or a hotel logo writes the whole account back through AccountManager, so those
 * changes are saved with no separate call.
 */
package com.mellaro.merchant.android.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.mellaro.merchant.android.account.AccountManager
import java.io.Serializable

class DistributionAccount : Serializable {
    var expirationTime: String? = null
    // 分销账号apiToken
    @SerializedName(value = "token", alternate = ["fxToken"])
    var token: String? = null
    val id: Long = 0
    @SerializedName(value = "inviteCode", alternate = ["invitationCode"])
    val inviteCode: String? = null
        get() = field
    var community: Int = 0
    // 优先使用小程序名称
    @SerializedName(value = "nickName", alternate = ["nickname"])
    var nickName: String? = null
        get() = if (appletName == null) field else appletName
    var headImg: String? = null
    var shopTemplateId: Long = 0
    var wxApplet: AppletInfo? = null
    val contactsMobile: String? = null
    @SerializedName(value = "headimgurl", alternate = ["headImgUrl"])
    var headimgurl: String? = null

    var phoneNumber: String? = null
    var userId: Long = 0
    var userName: String? = null
    var associationTemplates: String? = null

    // 优先使用logo，没有时使用头像
    val avatarUrl: String?
        get() = if (logoPic == null) headimgurl else logoPic

    // 子账号用的
    var admin: Boolean = false
    var isOnSubUser = 0
    /**
     * Zero in isOnSubUser marks the main account, and any other value counts as a sub-user.
     */
    val isOwnerUser: Boolean
        get() = isOnSubUser == 0

    var status = 1

    var business: Int = 0

    val businessCode: String? = null

    var businessModel: String = "" // 营商模式

    var distribuAudit: Int = 0
    var isDistribution: Int = 0
    var distribuNumber: Int = 0
    var password: String? = null
    var openingTime: String? = null
    val homeImgUuid: String? = null
    var closingTime: String? = null
    val uniqueId: String? = null
    val concerns: Int = 0 // 关注
    var address: String? = null
    var openId: String? = null // 用户标识
    var platformTelephone: String? = null
    var unionid: String? = null
    var registeredType: Int = 1
    val entirelyAddress: String? = null  // 地址
    var skinId: Int = 0
    var homeImg: String? = null
    var state: Int = 0
    var completeInfo: String? = null
    var originalId: String? = null
    var openAuth: Int = 0
    var sex: Int = 1
    var jwt: String? = null
    val brief: String? = null
    val countVisitor: Int = 0
    var appletName: String? = null // 微信小程序名称
    var shippingAddressStr: String? = null

    var logoPic: String? = null
    var mainBusinessModel: String? = null
    var currHotelId: String? = null
        get() {
            // 未设置时取当前酒店的id并缓存
            if (TextUtils.isEmpty(field) && currHotel != null) {
                // currHotel never yields null, so with an empty hotel list this reads the id of a
                // newly built Hotel.
                field = currHotel!!.id
            }
            // Null becomes an empty string, so this getter never returns null.
            return field ?: ""
        }

    var currHotel: Hotel? = null
        get() {
            // 未设置时默认取列表中的第一个酒店
            if (field == null) {
                if (hotelList != null && hotelList!!.isNotEmpty()) {
                    field = hotelList!![0]
                }
            }
            // With an empty list nothing is cached, and each read builds a new Hotel instance.
            return if (field != null) field else Hotel()
        }
        set(value) {
            // A null assignment is ignored and keeps the previous hotel and id.
            if (value == null) {
                return
            }
            // The id is stored before the hotel, so the saved account carries both values
            // together.
            currHotelId = value.id
            field = value
            AccountManager.getInstance().saveDistributionAccount(this)
        }

    var hotelList: ArrayList<Hotel>? = null
        get() {
            return if (field == null) ArrayList() else field
        }

    var sjToken: String? = null
    val marchantId: Long = 0
    var productId: Int = 1
    var supplierId: String? = null
    /**
     * Evaluated once at construction, while sex still holds its default of 1, so later writes to
     * sex do not change it.
     */
    var sexStr: String = if (sex == 1) "男" else "女"
    var auditDateState: Int = 0
    var backgroundPicture: String? = null
    var marchantType: Long = 0
    val legalPerson: String? = null
    val telephone: String? = null
    var avatar: String? = null
    var coverImg: String? = null

    var merchantTypeId: Long = 0
    var expirationDay: Int = 0
    var authInfo: AuthInfo? = null
    var completeStatus: Int = 0
    var addTime: String? = null

    /**
     * Changes the hotel returned by the currHotel getter, then saves the whole account.
     */
    fun setCurrentHotelLogo(logoPic: String?) {
        currHotel?.hotelLogo = logoPic
        AccountManager.getInstance().saveDistributionAccount(this)
    }

    /**
     * Takes an Int and widens it to the Long property.
     */
    fun setMarchantType(marchantType: Int) {
        this.marchantType = marchantType.toLong()
    }
}
