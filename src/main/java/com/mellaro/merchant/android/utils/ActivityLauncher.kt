/*
 * Builds an explicit Intent for the given Activity class and starts it from the supplied Context,
 * optionally attaching a Bundle's entries as extras first.
 */
package com.mellaro.merchant.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

object ActivityLauncher {

    fun <T : Activity> start(context: Context, clazz: Class<T>) {
        val intent = Intent(context, clazz)
        // No launch flags are set here.
        context.startActivity(intent)
    }

    /**
     * android 跳转页面，并携带参数
     */
    fun <T : Activity> startWithBundle(context: Context, clazz: Class<T>, bundle: Bundle) {
        val intent = Intent(context, clazz)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }
}
