/*
 * A serializable holder; companyName, companyDp and email all stay null when the answer omits
 * them.
 */
package com.mellaro.merchant.android.bean

import java.io.Serializable

/**
 * The invoice an order asks for: title, tax number and e-mail.
 */
class Invoice : Serializable {
    var companyName: String? = null
    var companyDp: String? = null
    var email: String? = null
}
