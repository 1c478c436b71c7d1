/*
 * Builds a contact-picker intent and reads the chosen contact's phone number from the picker's
 * result, with spaces and hyphens removed and cut to the last 11 characters.
 */
package com.mellaro.merchant.android.retail.chart

import android.content.Context
import android.content.Intent
import android.provider.ContactsContract

object ContactHelper {

    fun createPickIntent(): Intent {
        // setType clears the data URI given to the constructor, so the picker is resolved by the
        // phone MIME type alone.
        return Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            .addCategory(Intent.CATEGORY_DEFAULT)
            .setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
    }

    fun getPhoneNumber(context: Context?, data: Intent?): String? {
        var phone: String? = null
        if (null == data || null == context) {
            return null
        } else {
            val cursor = data.data?.let { context.contentResolver.query(it, arrayOf("data1", "display_name"), null, null, null) }
            // Each row overwrites phone, so the last row wins; an intent with no data, a null
            // cursor or no rows gives null.
            while (cursor?.moveToNext() == true) {
                phone = cursor.getString(0)
                phone = phone.replace(" ".toRegex(), "")
                phone = phone.replace("-".toRegex(), "")
                // Keep only the last 11 digits
                if (phone.length > 11) {
                    // Example: "+86 138-0013-8000" becomes "+8613800138000" (14 chars), then
                    // "13800138000".
                    phone = phone.substring(phone.length - 11, phone.length)
                }
            }
            cursor?.close()
            return phone
        }
    }
}
