package com.mellaro.merchant.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * The Class is passed explicitly, and the Intent carries no extras.
 */
inline fun <T : Activity> Context.startActivity(clazz: Class<T>) {
    val intent = Intent(this, clazz)
    startActivity(intent)
}

/**
 * android 跳转页面，并携带参数
 */
inline fun <T : Activity> Context.startActivityWithExtras(clazz: Class<T>, bundle: Bundle) {
    val intent = Intent(this, clazz)
    // putExtras copies the bundle's entries into the intent.
    intent.putExtras(bundle)
    startActivity(intent)
}
