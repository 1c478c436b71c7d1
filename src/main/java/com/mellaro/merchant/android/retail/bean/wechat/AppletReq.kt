/*
 * Request body for quick applet registration: company name and code, the code's type, and the
 * legal person's name and WeChat id.
 */
package com.mellaro.merchant.android.retail.bean.wechat

//快速注册小程序
class AppletReq {
    var name: String? = null //企业名称
    var code: String? = null //企业代码
    var codeType: Int = 0 //1 统一社会信用代码 2 组织机构代码 3 营业执照注册号
    var legalPersonaName: String? = null
    var legalPersonaWechat: String? = null
}
