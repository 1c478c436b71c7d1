/*
 * Shows the points-program home screen for the shop and routes the merchant to its sub-pages. The
 * presenter loads the setting and calls back onSettingLoaded, which stores it in detail and
 * updates the switch and cycle text. The share button and the status switch both read detail, so
 * they only act after that first load. onResume refreshes a badge on the record entry from a
 * cached count. The switch never toggles from a touch; instead, a touch sends the merchant to the
 * first missing setup step.
 */
package com.mellaro.merchant.android.retail.community.integral

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.activity.VideoIntroduceAct
import com.elmetec.live.common.util.CacheManager
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralSetting
import com.mellaro.merchant.android.retail.bean.shop.ShopInfo
import com.mellaro.merchant.android.retail.chart.AppPermsRepository
import com.mellaro.merchant.android.retail.chart.PageRoute
import com.mellaro.merchant.android.retail.chart.PageRouter
import com.mellaro.merchant.android.retail.share.IntegralShareAct
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

class IntegralHomeAct : BaseActivity(), IntegralSettingContract2.SettingView {
    /**
     * Built with this activity as its view, so load results come back through onSettingLoaded.
     */
    var presenter: IntegralSettingLoader = IntegralSettingLoader(this)

    /**
     * Lazy because findViewById needs the inflated layout, which exists only after construction;
     * the first access is in onResume. The badge is pinned to the top end of tvRecord.
     */
    private val qBadge: Badge by lazy {
        QBadgeView(this)
            .setBadgeGravity(Gravity.END or Gravity.TOP)
            .setGravityOffset(10f, 0f, true)
            .bindTarget(findViewById<TextView>(R.id.tvRecord))
    }

    /**
     * Null until the first load returns; the share and switch handlers treat null as still
     * loading.
     */
    var detail: IntegralSetting? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_integral_home
    }

    override fun onSettingLoaded(data: IntegralSetting?) {
        detail = data
        data?.let {
            // Only status 1 shows the switch as on; any other value shows it off.
            findViewById<SwitchButton>(R.id.switchStatus).isChecked = it.status == 1
            // If either date is missing, the cycle text keeps whatever it showed before.
            if (!it.addTime.isNullOrEmpty() && !it.endTime.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvDataTime).text = getString(R.string.retail_integral_cycle, it.addTime, it.endTime)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so a count changed elsewhere shows on return; e.g. 3 shows
        // "3", while 0 or less hides the badge.
        val waitCount: Int = CacheManager.getInstance().getInt("integralConsumeWaitHandler")
        if (waitCount > 0) {
            qBadge.setBadgeText(waitCount.toString())
        } else {
            qBadge.hide(false)
        }
    }

    override fun initData() {
        super.initData()
        presenter.loadSetting()
    }

    override fun initOptions() {
        super.initOptions()
        loadOnResume = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        super.initView()
        // rightText may be null, so the intro entry is added only when the base layout has one.
        rightText?.let {
            it.visibility = View.VISIBLE
            it.text = it.context.getString(R.string.retail_integral_home_introduce_title)
            it.setOnClickListener {
                Bundle().let { bundle ->
                    bundle.putString("videoUrl", "https://video.example/video/jfly_batch.mp4")
                    bundle.putString("introduce", it.context.getString(R.string.retail_integral_introduce))
                    bundle.putString("title", it.context.getString(R.string.retail_integral_home_introduce))
                    openActivityWithBundle(VideoIntroduceAct::class.java, bundle)
                }
            }
        }

        // Each entry is bound with its own permission key through PageRouter.
        PageRouter.bindPermClick(findViewById<TextView>(R.id.tvPresent), "jfly:fblp", this)
        PageRouter.bindPermClick(findViewById<TextView>(R.id.tvTask), "jfly:jfrw", this)
        PageRouter.bindPermClick(findViewById<TextView>(R.id.tvRecord), "jfly:dhjl", this)
        PageRouter.bindPermClick(findViewById<TextView>(R.id.tvSetting), "jfly:jfsz", this)
        PageRouter.bindPermClick(findViewById<TextView>(R.id.tvHistory), "jfly:jfjl", this)

        findViewById<ImageView>(R.id.ivShare).setOnClickListener {
            detail?.let {
                // Sharing needs status 1; a null detail does nothing at all, with no toast.
                if (it.status != 1) {
                    showToast(getString(R.string.retail_integral_no_open_tip))
                } else {
                    if (AppPermsRepository.checkMenuAccess(PageRoute.JFLY_SHARE_PAGE.uriBasePath, this@IntegralHomeAct, false)) {
                        with(Bundle()) {
                            // Four fields of the current shop account are copied into a fresh
                            // ShopInfo and passed as the serializable "merchant" extra.
                            val shopInfo = ShopInfo()
                            shopInfo.logoPic = AccountManager.getInstance().shopAccount.logoPic
                            shopInfo.homeImg = AccountManager.getInstance().shopAccount.homeImg
                            shopInfo.brief = AccountManager.getInstance().shopAccount.brief
                            shopInfo.nickName = AccountManager.getInstance().shopAccount.nickName
                            putSerializable("merchant", shopInfo)
                            openActivityWithBundle(IntegralShareAct::class.java, this)
                        }
                    }
                }
            }
        }

        // Before the switch can be turned on, lead to the first missing setup step
        findViewById<SwitchButton>(R.id.switchStatus).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                detail?.let {
                    // Runs only while the program is off (status 0 or less), and checks the setup
                    // steps in order. Example: taskCount 2 and presentCount 0 open
                    // IntegralPresentAddAct with next=true.
                    if (it.status <= 0) {
                        if (it.taskCount <= 0) {
                            Bundle().let {
                                it.putBoolean("next", true)
                                openActivityWithBundle(InterTaskListAct::class.java, it)
                            }
                        } else if (it.presentCount <= 0) {
                            Bundle().let {
                                it.putBoolean("next", true)
                                openActivityWithBundle(IntegralPresentAddAct::class.java, it)
                            }
                        } else {
                            openActivity(IntegralSettingAct::class.java)
                        }
                    }
                } ?: run {
                    showToast(getString(R.string.retail_integral_is_loading_tip))
                }
            }
            // Consuming every event stops the switch from toggling itself, so its state changes
            // only through onSettingLoaded.
            true
        }

        findViewById<TextView>(R.id.tvSetting).setOnClickListener {
            openActivity(IntegralSettingAct::class.java)
        }
    }
}
