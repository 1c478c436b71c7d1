/*
 * Groups the application into one object per step, so each step screen reads and writes only its
 * own part. subjectInfo always starts as an empty SubjectInfo, while the other parts stay null
 * until a load fills them, so readers must check them. Within SubjectInfo, each picture has a
 * transient File for a new pick beside a URL string, and only the URL survives serialization.
 */
package com.mellaro.merchant.android.retail.supplier.bean

import java.io.File

/**
 * The WeChat-Pay merchant application (mchid/view/mchInfo), one part per step.
 */
class MchidApplyInfo {
    var basicInfo: BasicInfo? = null
    /**
     * Non-null from the start, so picked files can be set on it before any load returns.
     */
    var subjectInfo: SubjectInfo = SubjectInfo()
    var businessInfo: BusinessInfo? = null
    var bankAccountInfo: BankAccountInfo? = null
    var contactInfo: ContactInfo? = null

    class BasicInfo {
        var supplierName: String? = null
        var industryId: String? = null
        var industryName: String? = null
    }

    /**
     * The *File fields hold pictures picked on this device; they are uploaded with the step.
     */
    class SubjectInfo {
        var subjectType: String? = null
        var licenseNumber: String? = null
        @Transient
        var licenseCopyFile: File? = null
        var licenseUrl: String? = null
        var legalPerson: String? = null
        var merchantName: String? = null
        var cardPeriodBegin: String? = null
        var cardPeriodEnd: String? = null
        @Transient
        var idCardCopyFile: File? = null
        var idCardUrl: String? = null
        var idCardName: String? = null
        @Transient
        var idCardNationalFile: File? = null
        var idCardNationalUrl: String? = null
        var idCardNumber: String? = null
        /**
         * Every part except BasicInfo has its own businessCode, and each step save sends its own
         * copy.
         */
        var businessCode: String? = null
    }

    class BusinessInfo {
        var merchantShortName: String? = null
        var servicePhone: String? = null
        var qualificationType: String? = null
        var businessCode: String? = null
    }

    class BankAccountInfo {
        var bankAccountType: String? = null
        var accountName: String? = null
        var accountBank: String? = null
        var accountNumber: String? = null
        var bankAddressCode: String? = null
        var bankAddress: String? = null
        var bankName: String? = null
        var businessCode: String? = null
    }

    class ContactInfo {
        var contactName: String? = null
        var contactIdNumber: String? = null
        var mobilePhone: String? = null
        var contactEmail: String? = null
        var businessCode: String? = null
    }
}
