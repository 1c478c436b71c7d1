/*
 * Starts an Activity for a result from a UI-less Fragment and routes the result to a per-call
 * lambda. getInstance must run first: it reuses or adds the Fragment under one tag and executes
 * the transaction at once, so the Fragment is attached before requestIntent calls
 * startActivityForResult.
 */
package com.mellaro.merchant.android.utils

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 用来传递 Activity Result 的没有 UI 的 Fragment
 * */
class RequestFragment : Fragment() {
    /** 存储监听对象 */
    private val requestIntents = HashMap<Int, (code: Int, intent: Intent?) -> Unit>()

    /** 请求跳转 */
    fun requestIntent(code: Int, intent: Intent, listener: (code: Int, intent: Intent?) -> Unit) {
        // Reusing a request code before its result arrives replaces the earlier listener.
        requestIntents[code] = listener
        startActivityForResult(intent, code)

    }

    /** 获取 Activity 返回结果 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            if (requestIntents[requestCode] != null) {
                val listener = requestIntents[requestCode]
                // The listener gets resultCode, not requestCode, as its first argument, and it is
                // removed after running so each listener fires once.
                listener?.invoke(resultCode, data)
                requestIntents.remove(requestCode)
            }
        } catch (e: NullPointerException) {
        }
    }

    companion object {
        fun getInstance(context: FragmentActivity): RequestFragment {
            val fragment = context.supportFragmentManager.findFragmentByTag("RequestFragment")
            // 使用 safeCast 检查 fragment 是否为 RequestFragment 的实例
            var result = fragment as? RequestFragment

            if (result == null) {
                result = RequestFragment()
                context.supportFragmentManager.beginTransaction().add(result, "RequestFragment").commitAllowingStateLoss()
                context.supportFragmentManager.executePendingTransactions()
            }

            return result
        }
    }
}
