/*
 * Home-page notice bar that shows the current notice and opens its linked page when tapped. Unlike
 * the other widgets it fetches nothing itself. bindData receives shared HomeData and keeps its
 * notify entry, which the click handler then reads. inflateInto must run first, because bindData
 * writes into rootView.
 */
package com.mellaro.merchant.android.retail.main.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.common.widget.AutoScrollTextView
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.HomeData
import com.mellaro.merchant.android.retail.bean.home.Notify
import com.xuexiang.xui.widget.layout.XUIRelativeLayout

class HomeNotifyWidget : BaseWidget(), HomeDataConsumer {
    /**
     * Holds the latest notice from bindData so that a later tap uses current data.
     */
    private var notify: Notify? = null
    /**
     * Calling bindData before inflateInto throws, because this field is not yet set.
     */
    private lateinit var rootView: View
    private var context: Context? = null

    override fun bindData(data: HomeData) {
        notify = data.notify
        // A null notice or null content shows a fixed placeholder text instead.
        rootView.findViewById<AutoScrollTextView>(R.id.tvNotify).text = notify?.content ?: "暂无公告"
    }

    override fun inflateInto(parent: ViewGroup) {
        val context = parent.context
        this.context = context
        rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_widget_notify, null, true)
        rootView.findViewById<XUIRelativeLayout>(R.id.llHomeNotify).setOnClickListener {
            // A snapshotText of null gives null != false, which is true, and empty gives true;
            // either case stops here, so only non-empty text navigates.
            if (notify?.snapshotText?.isEmpty() != false) return@setOnClickListener
            // Opens the shared web page route with the notice title and uses snapshotText as the
            // URL.
            RouteUtils.parseRoute("/common/web").withString("title", notify?.title)
                .withString("url", notify?.snapshotText).navigation()
        }
        val layout = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layout.marginStart = DeviceUtils.dpToPxInt(10)
        layout.marginEnd = DeviceUtils.dpToPxInt(10)
        parent.addView(rootView, layout)
        refreshData()
    }
}
