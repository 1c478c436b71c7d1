/*
 * A home-page card for one promotion type, chosen by templateTag. inflateInto builds it once and
 * inserts it into the parent, with a title, cover image and child index picked for that tag.
 * bindData then switches the card between a cover-only state and a stats state, using the HomeData
 * entries whose tag matches. Every click target leads to navigateToActivity, which opens the
 * management screen for the same tag. inflateInto must come first, because bindData reads views
 * from the lateinit rootView.
 */
package com.mellaro.merchant.android.retail.main.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.common.widget.RateImageView
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.groupbuy.GroupBuyManagerAct
import com.mellaro.merchant.android.retail.activities.rebate.RebateManagerAct
import com.mellaro.merchant.android.retail.activities.seckill.SeckillManagerAct
import com.mellaro.merchant.android.retail.bean.home.HomeData
import com.mellaro.merchant.android.utils.ActivityLauncher

class ActivityWidget(private val templateTag: String = "TTPT") : BaseWidget(),
    HomeDataConsumer {
    lateinit var rootView: View
    /**
     * Set only in inflateInto from the parent; until then navigateToActivity does nothing, because
     * each branch goes through context?.let.
     */
    private var context: Context? = null
    override fun inflateInto(parent: ViewGroup) {
        // Keeps repeated inflateInto calls from adding the view to the parent twice.
        if (isInflated()) {
            return
        }
        setInflated(true)
        context = parent.context
        rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_widget_activity, null, true)
        rootView.findViewById<ImageView>(R.id.ivMore).setOnClickListener(this::onMoreClick)
        rootView.findViewById<RateImageView>(R.id.ivCover).setOnClickListener(this::onCoverClick)
        rootView.findViewById<LinearLayout>(R.id.layData).setOnClickListener(this::onDataClick)
        // position of this widget inside the parent layout
        var insertIndex = 3
        // For a tag outside these three, the title and cover from the layout stay unchanged and
        // insertIndex stays 3; for example, "TJFL" gives index 5 and "JSMS" gives index 4.
        when(templateTag){
            "TTPT"->{
                rootView.findViewById<TextView>(R.id.tvTitle).text = "天天拼团"
                rootView.findViewById<RateImageView>(R.id.ivCover).setImageResource(R.mipmap.ic_activity_group_buy)
            }
            "TJFL"->{
                insertIndex = 5
                rootView.findViewById<TextView>(R.id.tvTitle).text = "邀三退一"
                rootView.findViewById<RateImageView>(R.id.ivCover).setImageResource(R.mipmap.ic_activity_rebate)
            }
            "JSMS"->{
                insertIndex = 4
                rootView.findViewById<TextView>(R.id.tvTitle).text = "急速秒杀"
                rootView.findViewById<RateImageView>(R.id.ivCover).setImageResource(R.mipmap.ic_activity_seckill)
            }
        }
        val params =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        params.topMargin = DeviceUtils.dpToPxInt(10)
        params.marginStart = DeviceUtils.dpToPxInt(10)
        params.marginEnd = DeviceUtils.dpToPxInt(10)
        // The parent must already hold at least insertIndex children, for example 5 before a
        // "TJFL" card, or ViewGroup rejects the index.
        parent.addView(rootView, insertIndex, params)
    }

    /**
     * All three handlers ignore which view was clicked and lead to the same destination.
     */
    private fun onMoreClick(view: View) {
        navigateToActivity()
    }

    private fun onCoverClick(view: View) {
        navigateToActivity()
    }

    private fun onDataClick(view: View) {
        navigateToActivity()
    }

    /**
     * Any unrecognised tag falls back to the rebate screen. Nothing opens before inflateInto has set
     * context.
     */
    private fun navigateToActivity() {
        when(templateTag){
            "TTPT"->{
                context?.let { ActivityLauncher.start(it, GroupBuyManagerAct::class.java) }
            }
            "TJFL"->{
                context?.let { ActivityLauncher.start(it, RebateManagerAct::class.java) }
            }
            "JSMS"->{
                context?.let { ActivityLauncher.start(it, SeckillManagerAct::class.java) }
            }
            else->{
                context?.let { ActivityLauncher.start(it, RebateManagerAct::class.java) }
            }

        }

    }

    /**
     * rootView is lateinit, so this must run after inflateInto. Matching is case-sensitive against
     * the upper-cased tag: "ttpt" becomes "TTPT", and only entries tagged exactly "TTPT" match.
     */
    override fun bindData(data: HomeData) {
        // The result is null when activityData is null and empty when no entry matches, and the
        // isNullOrEmpty check below treats both as the cover-only state.
        val activityData = data.activityData?.filter { it.templateTag.equals(this.templateTag.toUpperCase(),false) }
        if(activityData.isNullOrEmpty()){
            rootView.findViewById<RateImageView>(R.id.ivCover).visibility = View.VISIBLE
            rootView.findViewById<RelativeLayout>(R.id.layTitle).visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.layData).visibility = View.GONE
        }else{
            rootView.findViewById<RateImageView>(R.id.ivCover).visibility = View.GONE
            rootView.findViewById<RelativeLayout>(R.id.layTitle).visibility = View.VISIBLE
            rootView.findViewById<LinearLayout>(R.id.layData).visibility = View.VISIBLE

            // Only the first matching entry is shown; any later matches are ignored.
            val homeActivityData = activityData[0]
            rootView.findViewById<TextView>(R.id.tvEarnMoney).text =
                homeActivityData.salesMoney.toString()
            rootView.findViewById<TextView>(R.id.tvOrderCount).text =
                homeActivityData.orderCount.toString()
            rootView.findViewById<TextView>(R.id.tvActivityCount).text =
                homeActivityData.activityCount.toString()
        }
    }
}
