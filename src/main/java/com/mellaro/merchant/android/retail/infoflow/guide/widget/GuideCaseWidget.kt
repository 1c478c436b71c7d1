/*
 * Lists merchant case items in a vertical RecyclerView and opens a mini program page when a child
 * view inside an item is clicked. inflateInto sets up the layout manager, a spacing decoration and
 * a CaseAdp with the click handler, then adds the view to the parent. bindData later gets that
 * adapter by casting and fills it from GuideHomeIndexData.merchantCase, so it must be called after
 * inflateInto.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.util.AppConfig
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.common.widget.decoration.NoColorDecoration
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.GuideHomeIndexData
import com.mellaro.merchant.android.retail.bean.home.GuideItem
import com.mellaro.merchant.android.wxapi.WeChatApiManager
import com.mellaro.umeng.ShareHelper

class GuideCaseWidget(val context: Context?) : BaseWidget() {

    /**
     * Assigned in inflateInto and read again by bindData to find the RecyclerView.
     */
    lateinit var rootView: View

    /**
     * Passes the item's linkUrl unchanged as the mini program path, with the id that AppConfig
     * holds under wx_min_orgid, which is a different key from the one the banner and tab widgets
     * use.
     */
    private fun onCaseItemClick(
        recyclerView: RecyclerView,
        item: GuideItem,
        itemView: View?,
        position: Int,
        extra: Int
    ) {
        val wxapi = WeChatApiManager.getInstance().api
        ShareHelper.launchMiniProgram(
            wxapi,
            recyclerView.context,
            AppConfig.getValue(recyclerView.context, "wx_min_orgid"),
            item.linkUrl
        )
    }

    override fun inflateInto(parent: ViewGroup) {
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_guide_widget_case, null, true)

        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.getContext())
        // The spacing is 6 dp converted to pixels by DeviceUtils.dpToPxInt.
        recyclerView.addItemDecoration(NoColorDecoration(DeviceUtils.dpToPxInt(6), 1))

        val caseAdp = CaseAdp()
        // Uses the child-click listener, whereas the other list widgets here use the item-click
        // listener.
        caseAdp.setOnItemChildClickListener { item, itemView, position, extra ->
            onCaseItemClick(
                recyclerView,
                item,
                itemView,
                position,
                extra
            )
        }
        recyclerView.adapter = caseAdp

        parent.addView(rootView, LinearLayout.LayoutParams(-1, -2))
    }

    fun bindData(data: GuideHomeIndexData) {
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        // The cast throws if inflateInto has not installed a CaseAdp.
        val adapter = recyclerView.adapter as CaseAdp
        adapter.setItems2(data.merchantCase)
    }


}
