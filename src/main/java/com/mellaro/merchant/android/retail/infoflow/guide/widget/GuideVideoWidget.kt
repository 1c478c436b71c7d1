/*
 * Inflates a grid of guide videos into a parent layout and opens the tapped video in
 * GuideWebActivity. inflateInto builds the view and attaches the adapter with its click handler,
 * and bindData later gives that adapter the shortened list.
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
import kotlinx.android.synthetic.main.layout_guide_widget_video.view.recyclerView

/**
 * Shows at most four guide videos in a four-column grid. inflateInto must run before bindData,
 * which reads the lateinit rootView.
 */
class GuideVideoWidget(val context: Context?) : BaseWidget() {

    lateinit var rootView: View

    override fun inflateInto(parent: ViewGroup) {
        // With a null root the attachToRoot flag has no effect, so the view comes back unattached
        // and takes its layout params from the addView call at the end.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_guide_widget_video, null, true)
        // The recyclerView label lets the click lambda pass the RecyclerView, not the adapter, to
        // onVideoClick, which uses its context to start the activity.
        rootView.recyclerView.apply recyclerView@{
            addItemDecoration(
                GridDividerItemDecoration(
                    context,
                    4,
                    DeviceUtils.dpToPxInt(8)
                )
            )

            layoutManager = GridLayoutManager(context, 4)
            adapter = VideoAdp().apply {
                setOnItemClickListener { parent, view, position, viewType ->
                    onVideoClick(this@recyclerView, parent, view, position, viewType)
                }
            }
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height sized to the
        // grid.
        parent.addView(rootView, LinearLayout.LayoutParams(-1, -2))
    }

    private fun onVideoClick(recyclerView: RecyclerView, parent: GuideItem, view: View, position: Int, viewType: Int){
        GuideWebActivity.start(recyclerView.context, parent.linkUrl.toString(), parent.contentType, parent.id)
    }

    fun bindData(data: GuideHomeIndexData) {
        // A null videoList leaves the grid as it was. subList(0, 4) keeps indices 0 to 3, so six
        // videos show the first four while three videos show all three.
        data.videoList?.let { videoList ->
            // 最多展示前4个视频
            (rootView.recyclerView.adapter as VideoAdp).setItems2(if (videoList.size > 4)
                videoList.subList(0, 4)
            else videoList
            )
        }
    }

}
