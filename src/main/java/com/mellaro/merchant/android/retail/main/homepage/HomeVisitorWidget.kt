/*
 * Shows a home-page card of visitors: inflateInto builds and attaches the card, then calls onShow,
 * whose presenter load reports back through showVisitors or showEmpty. Lists of more than ten
 * visitors get a Runnable posted on the RecyclerView that advances one row every six seconds,
 * wraps to the top at the end and reposts itself; onStop cancels it. rootView is lateinit, so the
 * other methods assume inflateInto ran first.
 */
package com.mellaro.merchant.android.retail.main.homepage

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.fragment.EmptyLayout
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.common.widget.decoration.ColorDecoration
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.Visitor
import com.mellaro.merchant.android.retail.shop.customer.VisitorMonthAct
import com.mellaro.merchant.android.retail.shop.customer.VisitorMonthCountAct
import com.mellaro.merchant.android.utils.ActivityLauncher
import java.util.Date

class HomeVisitorWidget : BaseWidget(), VisitorContract.VisitorView {

    var scrollIndex = 0
    private lateinit var rootView: View
    private val presenter = HomeVisitorPresenter(this)
    private var context: Context? = null
    /**
     * Pixel height of one row (66 dp), used both as the scroll step and to estimate the list's
     * total height; at density 3 it is 198 px.
     */
    val itemHeight = DeviceUtils.dpToPxInt(66)

    override fun inflateInto(parent: ViewGroup) {
        this.context = parent.context
        this.rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_widget_visitor, null, true)
        rootView.run {
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView?.let {
                it.layoutManager = LinearLayoutManager(it.context)
                it.addItemDecoration(
                    ColorDecoration(
                        R.color._f3f3f3, DeviceUtils.dpToPx(0.6F)
                    )
                )
                it.adapter =
                    VisitorAdp().apply { setOnItemClickListener { visitor, view, position, viewType -> onVisitorItemClick(it, visitor, view, position, viewType) } }
            }

            // The context is captured above, so the message is set only when it is non-null;
            // otherwise setErrorText receives null.
            findViewById<EmptyLayout>(R.id.empty).setErrorText(
                this@HomeVisitorWidget.context?.run {
                    getString(R.string.retail_home_widget_no_visitor)
                }
            )

            findViewById<TextView>(R.id.tvDateTime).text =
                DateUtils.formatDateOnly(Date())
        }

        parent.addView(rootView, LinearLayout.LayoutParams(-1, -2).apply {
            topMargin = DeviceUtils.dpToPxInt(10)
            marginStart = DeviceUtils.dpToPxInt(10)
            marginEnd = DeviceUtils.dpToPxInt(10)
            bottomMargin = DeviceUtils.dpToPxInt(10)
        })

        rootView.findViewById<TextView>(R.id.tvMoreVisitor).setOnClickListener { onMoreClick(it) }

        onShow()
    }

    private fun onVisitorItemClick(
        recyclerView: RecyclerView,
        visitor: Visitor,
        view: View,
        position: Int,
        viewType: Int
    ) {
        val context: Context = recyclerView.context
        // The clicked visitor is passed whole as a Serializable under the "user" key, so Visitor
        // must stay Serializable.
        val params = Bundle().apply { putSerializable("user", visitor) }
        ActivityLauncher.startWithBundle(context, VisitorMonthCountAct::class.java, params)
    }

    override fun onStop() {
        super.onStop()
        // Cancels the pending post so the self-reposting loop stops while the widget is stopped;
        // onShow reloads and may schedule it again.
        rootView.findViewById<RecyclerView>(R.id.recyclerView).removeCallbacks(autoScrollTask)
    }

    override fun onShow() {
        super.onShow()
        presenter.loadData()
    }

    override fun showVisitors(list: MutableList<Visitor>) {
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val visitorAdp = recyclerView.adapter as VisitorAdp
        visitorAdp.setItems2(list)
        scrollIndex = 0
        if (visitorAdp.itemCount > 10) {
            scheduleAutoScroll()
        }
        if (list.isEmpty()) {
            rootView.findViewById<EmptyLayout>(R.id.empty).showError()
        } else {
            rootView.findViewById<EmptyLayout>(R.id.empty).hide()
        }
    }

    override fun showEmpty() {
        rootView.findViewById<EmptyLayout>(R.id.empty).showError()
    }

    private fun onMoreClick(view: View) {
        ActivityLauncher.start(rootView.context, VisitorMonthAct::class.java)
    }

    private fun scheduleAutoScroll() {
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        // Removing first keeps at most one pending post, so repeated loads do not stack several
        // scrolling loops.
        recyclerView.removeCallbacks(autoScrollTask)
        recyclerView.postDelayed(autoScrollTask, 6000L)
    }

    private fun autoScroll() {
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        val adp = rootView.findViewById<RecyclerView>(R.id.recyclerView).adapter!!

        // Estimates content height as itemCount times itemHeight. If that is shorter than the
        // view, e.g. 11 rows × 198 px = 2178 px in a 2400 px view, it returns without
        // rescheduling, so the loop ends until the next load.
        if (adp.itemCount * itemHeight < recyclerView.height) return

        val m = recyclerView.layoutManager as LinearLayoutManager
        val position = m.findLastVisibleItemPosition()

        // When the last visible index plus one equals the item count, the final row is on screen
        // (e.g. index 11 of 12), so it jumps back to row 0 instead of scrolling further.
        if (position + 1 == recyclerView.adapter?.itemCount) {
            recyclerView.scrollToPosition(0)
        } else {
            recyclerView.smoothScrollBy(0, itemHeight)
        }
        scheduleAutoScroll()
    }


    /**
     * A single instance is needed so removeCallbacks can cancel the same Runnable that postDelayed
     * queued.
     */
    private val autoScrollTask = Runnable { autoScroll() }

}
