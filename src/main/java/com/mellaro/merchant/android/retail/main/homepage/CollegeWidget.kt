/*
 * A home-page widget that shows a horizontal RecyclerView of college items and fetches them
 * through its own presenter. inflateInto builds the list and its adapter, appends the card to the
 * parent, and then calls refreshData. refreshData shows a loading state and asks the presenter to
 * load. The presenter answers through showColleges, which fills the adapter and hides the loading
 * state, or through showEmpty, which switches to the error state. Tapping an item routes to a web
 * page with the item's linkUrl, and "more" opens CollegeAct.
 */
package com.mellaro.merchant.android.retail.main.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.fragment.EmptyLayout
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.CollegeItem
import com.mellaro.merchant.android.retail.infoflow.colloge.CollegeAct
import com.mellaro.merchant.android.utils.ActivityLauncher

/**
 * Horizontal list of college items on the home page. It loads its own data through
 * CollegePresenter instead of taking HomeData.
 */
class CollegeWidget : BaseWidget(), CollegeContract.CollegeView {
    private lateinit var rootView: View
    private var context: Context? = null
    /**
     * Built together with the widget and given this as its view, so callbacks can arrive whenever
     * a load finishes, and they always read rootView.
     */
    private val presenter = CollegePresenter(this)
    /**
     * Each call inflates a new rootView, appends it and starts a load, so it is meant to run once.
     */
    override fun inflateInto(parent: ViewGroup) {
        context = parent.context
        rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_widget_college, null, true)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter is only installed when the layout provides the RecyclerView, and
        // showColleges relies on it being a CollegeAdp.
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(
                recyclerView.context,
                LinearLayoutManager.HORIZONTAL, false
            )
            val adapter = CollegeAdp()
            adapter.setOnItemClickListener { item, view, position, subPosition ->
                onItemClick(
                    item,
                    view,
                    position,
                    subPosition
                )
            }
            recyclerView.adapter = adapter
        }
        rootView.findViewById<TextView>(R.id.tvMore).setOnClickListener(this::onMoreClick)
        val params =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        params.topMargin = DeviceUtils.dpToPxInt(10)
        params.marginStart = DeviceUtils.dpToPxInt(10)
        params.marginEnd = DeviceUtils.dpToPxInt(10)
        // Appended at the end of the parent's children, unlike ActivityWidget's fixed index.
        parent.addView(rootView, params)

        // Must come after rootView is assigned, since refreshData reads views from it.
        refreshData()
    }

    /**
     * A null item passes a null url extra to the "/common/web" route; the other arguments are
     * unused.
     */
    private fun onItemClick(item: CollegeItem?, view: View, position: Int, subPosition: Int) {
        RouteUtils.parseRoute("/common/web")
            .withString("url", item?.linkUrl)
            .navigation()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun refreshData() {
        super.refreshData()
        // This loading state stays until the presenter calls showColleges or showEmpty.
        rootView.findViewById<EmptyLayout>(R.id.empty).showLoading()
        presenter.loadColleges()
    }

    private fun onMoreClick(view: View) {
        context?.let {
            ActivityLauncher.start(it, CollegeAct::class.java)

        }
    }

    /** Called when the load fails: the error state replaces the loading one. */
    override fun showEmpty() {
        rootView.findViewById<EmptyLayout>(R.id.empty).showError()
    }

    override fun showColleges(list: MutableList<CollegeItem>) {
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        // The cast holds only because inflateInto installed a CollegeAdp on this RecyclerView.
        val adapter = recyclerView.adapter as CollegeAdp
        adapter.setItems2(list)

        rootView.findViewById<EmptyLayout>(R.id.empty).hide()
    }
}
