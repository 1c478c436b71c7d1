package com.mellaro.merchant.android.retail.main

import android.app.Activity
import android.view.View
import com.elmetec.live.common.util.CacheManager
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.main.homepage.TodoListAct
import com.mellaro.merchant.android.utils.ActivityLauncher
import floatwindow.badge.core.TabBadge
import floatwindow.badge.core.TabBadgeCallback

object TodoFloatWindow {
    class TodoFloatCallback(private val context: Activity) : TabBadgeCallback {
        override fun setCount(count: Int) {
            CacheManager.getInstance().putInt("todoCount", count)
        }

        override fun hasCount(): Boolean {
            // A count of zero or below counts as nothing to show; for example, a stored 0 gives
            // false.
            return getCount() > 0
        }

        override fun bindView(view: View?) {
            // If view is null or has no tvTodo, no click listener is set.
            view?.findViewById<View>(R.id.tvTodo)
                ?.setOnClickListener { openTodoList(context, it) }
        }

        override fun getCount(): Int {
            return CacheManager.getInstance().getInt("todoCount")
        }

        private fun openTodoList(activity: Activity, view: View) {
            ActivityLauncher.start(activity, TodoListAct::class.java)
        }

    }


    fun show(context: Activity) {
        TabBadge.setLayout(R.layout.layout_todo_window_float)
            .setCountViewId(R.id.tvFloatTodoCount)
            .setPackageNames(listOf("com.mellaro.merchant.android.retail.infoflow"
                , "com.mellaro.merchant.android.shell"
                , "com.mellaro.merchant.android.retail.supplier"
                , "com.mellaro.merchant.android.retail.shop.merchant"
                , "com.mellaro.merchant.android.common"
                    ))
            .setActivities(listOf(TodoListAct::class.java))
            .setCallback(TodoFloatCallback(context))
            .show(context)
    }
}
