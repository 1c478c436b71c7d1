/*
 * Home-page card for three onboarding tasks, each with a status button and a completion dot. It is
 * fed from shared HomeData through bindData and builds no data itself. inflateInto builds and
 * attaches the card once and wires each button to its management screen. bindData then looks up
 * each task by code and maps its status to a label and an icon. rootView must be set by
 * inflateInto before bindData runs.
 */
package com.mellaro.merchant.android.retail.main.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.HomeData
import com.mellaro.merchant.android.retail.goods.basic.GoodsManagerAct
import com.mellaro.merchant.android.retail.shop.merchant.applet.AppletManagerAct
import com.mellaro.merchant.android.retail.shop.merchant.qualification.MerchantStepMgrAct
import com.mellaro.merchant.android.utils.ActivityLauncher
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class HomeTaskWidget : BaseWidget(), HomeDataConsumer {
    private var context: Context? = null
    lateinit var rootView: View
    override fun bindData(data: HomeData) {
        // A task missing from the list, or a null list, counts as status 0 and shows the default
        // "to do" label.
        val task1 = data.newHandTask?.find { it.taskCode == "bind_applet" }
        val task1State = task1?.status ?: 0
        rootView.findViewById<SuperButton>(R.id.btn1).text = getButtonText(task1State)
        // Only status 2 gets the completed icon; statuses 1 and 3 still show the plain dot.
        rootView.findViewById<ImageView>(R.id.dot1).setImageResource(if (task1State == 2) R.mipmap.ic_task_complete else R.drawable.shp_ovil_e4e4e4)

        val task2 = data.newHandTask?.find { it.taskCode == "bind_mch" }
        val task2State = task2?.status ?: 0
        rootView.findViewById<SuperButton>(R.id.btn2).text = getButtonText(task2State)
        rootView.findViewById<ImageView>(R.id.dot2).setImageResource(if (task2State == 2) R.mipmap.ic_task_complete else R.drawable.shp_ovil_e4e4e4)

        val task3 = data.newHandTask?.find { it.taskCode == "put_away_commodity" }
        val task3State = task3?.status ?: 0
        rootView.findViewById<SuperButton>(R.id.btn3).text = getButtonText(task3State)
        rootView.findViewById<ImageView>(R.id.dot3).setImageResource(if (task3State == 2) R.mipmap.ic_task_complete else R.drawable.shp_ovil_e4e4e4)
    }

    override fun inflateInto(parent: ViewGroup) {
        // Guards against a second inflation, which would add a duplicate card and listeners.
        if (isInflated()) return
        setInflated(true)
        val context = parent.context
        this.context = context
        rootView = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_widget_task, null, true)
        rootView.findViewById<SuperButton>(R.id.btn1).setOnClickListener {
            this.context?.apply {
                ActivityLauncher.start(this, AppletManagerAct::class.java)
            }
        }
        rootView.findViewById<SuperButton>(R.id.btn2).setOnClickListener {
            this.context?.apply {
                ActivityLauncher.start(this, MerchantStepMgrAct::class.java)
            }
        }
        rootView.findViewById<SuperButton>(R.id.btn3).setOnClickListener {
            this.context?.apply {
                ActivityLauncher.start(this, GoodsManagerAct::class.java)
            }
        }
        val layout = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layout.marginStart = DeviceUtils.dpToPxInt(10)
        layout.marginEnd = DeviceUtils.dpToPxInt(10)
        layout.topMargin = DeviceUtils.dpToPxInt(10)
        // The card goes in at child index 3, so the parent needs at least three children already,
        // or ViewGroup throws IndexOutOfBoundsException.
        parent.addView(rootView, 3, layout)
    }

    /**
     * Maps a task status to its button label: 2 completed, 1 under review, 3 review failed,
     * anything else including 0 the default "to do" label.
     */
    private fun getButtonText(state: Int): String {
        return when (state) {
            2 -> {
                "已完成"
            }
            1 -> {
                "审核中"
            }
            3 -> {
                "审核失败"
            }
            else -> {
                "去完成"
            }
        }
    }
}
