package com.mellaro.merchant.android.retail.main.homepage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.common.widget.decoration.ColorDecoration
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.HomeData
import com.mellaro.merchant.android.retail.bean.home.Todo
import com.mellaro.merchant.android.utils.ActivityLauncher
import shared.common.badge.TabBadge

class HomeTodoWidget : BaseWidget(), HomeDataConsumer {

    /**
     * Created on first use in inflateInto, so the click handler's context!! relies on inflateInto
     * having already stored the context.
     */
    private val todoAdapter by lazy {
        HomeWidgetTodoAdp().apply {
            setOnItemClickListener { todo, view, i, i2 ->
                TodoNavigator.navigate(todo, context!!)
            }
        }
    }

    /**
     * Set once in inflateInto; bindData reads it, so calling bindData first throws.
     */
    private lateinit var rootView: View
    /**
     * Null until inflateInto runs; openTodoList and openActivity check it, while bindData and the
     * item click force it with !!.
     */
    private var context: Context? = null


    /**
     * Call only after inflateInto: rootView is lateinit and context must be non-null for the
     * colour lookup.
     */
    override fun bindData(data: HomeData) {
        // The count sits right after a two-character lead, and the span below depends on that
        // position; changing the wording moves the span.
        val todoMore = "查看${data.remindTotal}项待办事项"
        val foregroundSpan =
            SpannableStringBuilder(todoMore).apply {
                // Colours only the count after the two-character prefix. For remindTotal 12, the
                // span covers characters 2 to 4.
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context!!, R.color._ec1919)),
                    2,
                    2 + data.remindTotal.toString().length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        rootView.findViewById<TextView>(R.id.tvTodoMore).text = foregroundSpan
        data.todoList?.run {
            todoAdapter.setItems2(if (this.size > 6) subList(0, 6) else this)
        }
        // The badge takes the full remindTotal, even when the list shown here is cut to 6.
        TabBadge.badgeUpdater.updateBadge(data.remindTotal)
    }

    override fun inflateInto(parent: ViewGroup) {
        context = parent.context
        rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_widget_todo, null, true)
        rootView.findViewById<RecyclerView>(R.id.recyclerView).run {
            adapter = todoAdapter
            // Inside run, this.context is the RecyclerView's context, not the field.
            layoutManager = LinearLayoutManager(this.context)
            // Draws a 0.6dp _f3f3f3 divider between the to-do rows.
            addItemDecoration(
                ColorDecoration(
                    R.color._f3f3f3, DeviceUtils.dpToPx(0.6F)
                )
            )
        }

        rootView.findViewById<TextView>(R.id.tvTodoMore).run {
            setOnClickListener { openTodoList(it) }
        }

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the block spans the full column width at
        // its own height, with 10dp side margins.
        parent.addView(rootView, LinearLayout.LayoutParams(-1, -2).apply {
            // The negative top margin pulls this widget 5dp up over the widget above it.
            topMargin = DeviceUtils.dpToPxInt(-5)
            marginStart = DeviceUtils.dpToPxInt(10)
            marginEnd = DeviceUtils.dpToPxInt(10)
        })

        // Triggers the first show as soon as the view is attached.
        onShow()
    }

    private fun openTodoList(view: View) {
        // Does nothing before inflateInto has run.
        context?.run {
            ActivityLauncher.start(this, TodoListAct::class.java)
        }
    }

    /**
     * Does nothing when inflateInto has not yet supplied a context.
     */
    fun openActivity(clazz: Class<out Activity>?) {
        if (context != null) {
            context!!.startActivity(Intent(context, clazz), null)
        }
    }

    // Intentionally does nothing with the data.
    fun updateData(data: HomeData) {
    }


}
