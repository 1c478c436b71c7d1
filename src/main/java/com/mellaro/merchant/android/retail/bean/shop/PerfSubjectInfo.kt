/*
 * Subject step of the onboarding data: licence and legal ID details with their picture URLs and
 * card validity period.
 */
package com.mellaro.merchant.android.retail.bean.shop

import com.elmetec.live.common.json.gson.GsonExclude
import java.io.File

//主体信息
class PerfSubjectInfo {
    var businessCode: String? = null
    var subjectType: String? = null //SUBJECT_TYPE_ENTERPRISE / SUBJECT_TYPE_INDIVIDUAL
    var merchantName: String? = null
    var licenseNumber: String? = null
    var legalPerson: String? = null
    var licenseUrl: String? = null
    var idCardName: String? = null
    var idCardNumber: String? = null
    var cardPeriodBegin: String? = null
    var cardPeriodEnd: String? = null
    var idCardUrl: String? = null
    var idCardNationalUrl: String? = null

    /**
     * Local picture files, one for each Url field; GsonExclude keeps them out of the JSON form, so
     * only the URLs travel.
     */
    @GsonExclude
    var licenseCopyFile: File? = null
    @GsonExclude
    var idCardCopyFile: File? = null
    @GsonExclude
    var idCardNationalFile: File? = null
}
