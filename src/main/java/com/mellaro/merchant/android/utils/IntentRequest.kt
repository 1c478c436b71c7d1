/*
 * Intent subclass whose setters return itself, so a launch can be written as one chain ending in
 * startActivityForResult. Construction obtains a RequestFragment for the given activity.
 * startActivityForResult hands that fragment the request code, the intent to launch and a
 * listener, so the class and extras must be set before that call.
 */
package com.mellaro.merchant.android.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import java.io.Serializable

class IntentRequest(context: FragmentActivity) : Intent() {
    /**
     * Runs the lambda on this request, so any Intent method can be called inside a chain; the
     * default lambda does nothing.
     */
    fun putExtra(block: (Intent) -> Unit = {}): IntentRequest {
        block(this)
        return this
    }

    private val activity: FragmentActivity
    private val fragment: RequestFragment
    private var intent: Intent? = null

    override fun putExtra(name: String?, value: Int): IntentRequest {
        super.putExtra(name, value)
        return this
    }

    override fun putExtra(name: String?, value: Serializable?): IntentRequest {
        super.putExtra(name, value)
        return this
    }

    override fun putExtra(name: String?, value: String?): IntentRequest {
        super.putExtra(name, value)
        return this
    }

    override fun putExtra(name: String?, value: Boolean): IntentRequest {
        super.putExtra(name, value)
        return this
    }

    override fun putExtra(name: String?, value: ByteArray): IntentRequest {
        super.putExtra(name, value)
        return this
    }

    override fun putExtras(name: Bundle): IntentRequest {
        super.putExtras(name)
        return this
    }

    override fun setAction(action: String?): IntentRequest {
        super.setAction(action)
        return this
    }

    override fun setClass(packageContext: Context, cls: Class<*>): IntentRequest {
        super.setClass(packageContext, cls)
        return this
    }

    inline fun <reified T> setClass(): IntentRequest {
        setClass(context, T::class.java)
        return this
    }

    fun setTargetClass(tCLass: Class<*>): IntentRequest {
        setClass(context, tCLass)
        return this
    }

    /**
     * Stores only a reference, so extras added to this request afterwards do not reach the stored
     * intent.
     */
    fun setIntent(intent: Intent): IntentRequest {
        this.intent = intent
        return this
    }

    private var requestCode = 18

    fun startActivityForResult(code: Int = requestCode, listener: (Int, Intent?) -> Unit) {
        // Launches the intent set through setIntent, or this request itself when none was set
        fragment.requestIntent(code, intent ?: this, listener)
    }

    /**
     * Public because the public inline setClass cannot read the private activity field.
     */
    val context: FragmentActivity
        get() = activity

    init {
        activity = context
        fragment = RequestFragment.getInstance(context)
    }
}
