/*
 * One certificate type from the dictionary, with its saved picture URLs. ConfigCondition pairs
 * such URLs with a dictionary key.
 */
package com.mellaro.merchant.android.retail.supplier.bean

/**
 * A qualification certificate type (dictionary entry); urls holds the saved pictures, comma-joined.
 */
class CertificateConfig {
    var dictValue: String? = null
    var dictLabel: String? = null
    var urls: String? = null

    /**
     * The saved pictures of one certificate type, as sent and read by supplier/qualification.
     */
    class ConfigCondition(var urls: String? = null, var dictKey: String? = null)
}
