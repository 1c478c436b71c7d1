/*
 * Shows up to four operateSkill items in a four-column grid and opens a tapped item in
 * GuideWebActivity. inflateInto adds a grid divider and a GridLayoutManager, both given four
 * columns. It then installs a SkillVideoAdp with the click handler and attaches the view to the
 * parent. bindData gets that adapter by casting and passes it at most the first four entries of
 * operateSkill, so it must be called after inflateInto.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.GuideHomeIndexData
import com.mellaro.merchant.android.retail.bean.home.GuideItem
import com.mellaro.merchant.android.retail.infoflow.guide.GuideWebActivity
import com.xuexiang.xui.adapter.recyclerview.GridDividerItemDecoration

/**
 * @Description 运营技巧
 */
class GuideSkillWidget(val context: Context?) : BaseWidget() {

    lateinit var rootView: View

    /**
     * Routes the same way as the article list: linkUrl as a string, contentType and id, started
     * from the RecyclerView's context.
     */
    private fun onSkillItemClick(
        recyclerView: RecyclerView,
        item: GuideItem,
        itemView: View?,
        position: Int,
        extra: Int
    ) {
        GuideWebActivity.start(
            recyclerView.context,
            item.linkUrl.toString(),
            item.contentType,
            item.id
        )
    }

    override fun inflateInto(parent: ViewGroup) {
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_guide_widget_skill, null, true)

        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        // Uses the same column count of 4 as the GridLayoutManager below, with a gap of 8 dp
        // converted to pixels.
        recyclerView.addItemDecoration(
            GridDividerItemDecoration(
                recyclerView.context, 4,
                DeviceUtils.dpToPxInt(8)
            )
        )
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 4)

        val skillVideoAdp = SkillVideoAdp()
        skillVideoAdp.setOnItemClickListener { item, itemView, position, extra ->
            onSkillItemClick(
                recyclerView,
                item,
                itemView,
                position,
                extra
            )
        }
        recyclerView.adapter = skillVideoAdp

        parent.addView(rootView, LinearLayout.LayoutParams(-1, -2))
    }

    fun bindData(data: GuideHomeIndexData) {
        val skillList = data.operateSkill
        // A null operateSkill leaves the adapter's current items untouched.
        skillList?.let {
            val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
            val adapter = (recyclerView.adapter as SkillVideoAdp)
            // Caps the list at one grid row of four. A list of 7 items becomes indices 0 to 3
            // through subList, which is a view over the original list rather than a copy; a list
            // of 3 items is passed whole.
            adapter.setItems2(if (skillList.size > 4) skillList.subList(0, 4) else skillList)
        }
    }

}
