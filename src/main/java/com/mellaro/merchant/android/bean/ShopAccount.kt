/*
 * Holds the signed-in merchant's account as one Serializable bean that Gson fills from JSON,
 * including alternate key names. Several getters derive values instead of returning the raw
 * fields. currHotel and currHotelId cooperate: reading either one can pick a default hotel and
 * cache it. Assigning a hotel, or changing its logo, immediately persists the whole object through
 * AccountManager.
 */
package com.mellaro.merchant.android.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.mellaro.merchant.android.account.AccountManager
import java.io.Serializable

class ShopAccount : Serializable {
    var status: Int = 1
    var state: Int = 0
    val id: Long = 0 // 用户id
    val uniqueId: String? = null  // 用户id
    var userId: Long = 0
    var userName: String? = null
    var password: String? = null
    var jwt: String? = null
    var isDistribution: Int = 0 // 是否是分销商
    /**
     * Gson accepts either "token" or "fxToken" as the JSON key for this field.
     */
    @SerializedName(value = "token", alternate = ["fxToken"])
    var token: String? = null
    var sjToken: String? = null
    var admin: Boolean = false    // 是否管理员
    var completeInfo: String? = null    // 是否完善信息
    var completeStatus: Int = 0
    var sex: Int = 1
    /**
     * Follows sex: 男 for 1, else 女.
     */
    val sexStr: String get() = ("男".takeIf { sex == 1 } ?: "女")
    var avatar: String? = null    // 头像
    var distribuNumber: Int = 0    // 分销商数量
    var headImg: String? = null    // 头像
    @SerializedName(value = "headimgurl", alternate = ["headImgUrl"])
    var headimgurl: String? = null    // 头像
    var logoPic: String? = null
    var phoneNumber: String? = null    // 手机号
    var appletName: String? = null   // 昵称
    var openId: String? = null
    var originalId: String? = null
    var coverImg: String? = null
    val entirelyAddress: String? = null
    val brief: String? = null
    var homeImg: String? = null
    val homeImgUuid: String? = null
    var backgroundPicture: String? = null
    val legalPerson: String? = null
    var productId: Int = 1
    var merchantTypeId: Long = 0
    var shopTemplateId: Long = 0
    var openAuth: Int = 0
    var unionid: String? = null
    var distribuAudit: Int = 0
    var wxApplet: AppletInfo? = null //  相当于商铺设置中的小程序设置
    val businessCode:String? = null// 商家组织码
    var business: Int = 0
    val concerns: Int = 0
    val countVisitor: Int = 0
     //用户标识 0-商家主账号 1-商家子账号
    var isOnSubUser: Int = 0

    /**
     * A value of 0 marks the main merchant account, and any other value counts as a sub-account.
     */
    val isOwnerUser: Boolean
        get() = isOnSubUser == 0


    /**
     * The fallback happens only when logoPic is null, so an empty logoPic string is still returned
     * as is.
     */
    val avatarUrl: String?
        get() =logoPic ?:headimgurl

    //店铺
   var hotelList: ArrayList<Hotel>? = null
        get() =field?: arrayListOf()

    val marchantId: Long = 0
    var marchantType: Long = 0    //  商家类型

   var associationTemplates: String? = null
    /**
     * 账户单位
     */
    var registeredType = 1
    /**
     * Gson also accepts the key "nickname".
     */
    @SerializedName(value = "nickName", alternate = ["nickname"])
    var nickName: String? = null// 昵称
        get() = appletName ?: field

    var businessModel: String =""

    @SerializedName(value = "inviteCode", alternate = ["invitationCode"])
    val inviteCode: String? = null
        get() = field

    var currHotelId: String? = null //当前用户所选酒店 id
        get() {
            // The currHotel getter never returns null, so an empty id is always refilled from it.
            // For example, with hotelList [A(id "7")] and nothing chosen, this caches "7".
            if (TextUtils.isEmpty(field) && currHotel != null) {
                field = currHotel?.id
            }
            // Null is reported as an empty string, but the null stays stored in the field.
            return field?:""
        }

    var currHotel: Hotel? = null
        get() {
            // 未选择时默认取第一家店铺
            if (field == null && !hotelList.isNullOrEmpty()) {
                field = with(hotelList)  {  this!![0] }
            }
            return field?:Hotel()
        }

        set(value) {
            // Assigning null is ignored, so the previous selection stays.
            if (value == null) {
                return
            } else {
                // The id and the hotel are updated together, and then the account is saved, so the
                // stored copy matches the new selection.
                currHotelId = value.id
                field = value
                AccountManager.getInstance().saveShopAccount(this)
            }
        }

    var addTime: String? = null //开通时间
    var skinId=0//是否开通皮肤功能
    var expirationTime: String? = null// 有效时间
    var expirationDay: Int = 0// 剩余天数


    /**
     * Takes an Int and widens it to the Long field.
     */
    fun setMarchantType(type: Int) {
        marchantType = type.toLong()
    }

    var supplierId:String? = null

    /** 企业工商信息 **/
    var authInfo: AuthInfo? = null

    /**
     * 商家实名状态
     */
    var auditDateState: Int = 0


    /**
     * 营业执照有效日期开始时间
     */
    var openingTime: String? = null

    /**
     * 营业执照有效日期结束时间
     */
    var closingTime: String? = null

    /**
     * 地址
     */
    var address: String? = null

    var shippingAddressStr: String? = null

    val contactsMobile: String? = null


    var mainBusinessModel :String?=null

    /**
     * The logo is written into whatever currHotel returns, which may be the default first hotel,
     * and then the account is saved.
     */
    fun setCurrentHotelLogo(s: String?) {
        this.currHotel?.hotelLogo=s
        AccountManager.getInstance().saveShopAccount(this)
    }




    var platformTelephone: String? = null //管理员电话（客服电话）
    val telephone: String? = null // 联系电话

    var community = 0 //   社区


}
