/*
 * Shows the member management settings screen and keeps three settings in fields: the member-apply
 * status, whether applications need audit, and the money amount per integral point. Rows open
 * pages or dialogs behind permission keys, and each change calls the presenter's saveSettings with
 * all three values, only one of them altered. Results come back through the view callbacks
 * onSettingLoaded and onSettingSaved, which copy the values into the fields and redraw both
 * switches and the integral row, so later saves start from the last reported values. onResume
 * refreshes a badge on the audit row from a cached count.
 */
package com.mellaro.merchant.android.retail.shop.member

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import com.kyleduo.switchbutton.SwitchButton
import com.elmetec.live.common.activity.VideoIntroduceAct
import com.elmetec.live.common.fragment.BaseMvpFragment
import com.elmetec.live.common.util.CacheManager
import com.elmetec.live.common.widget.NormalLeftRightView
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.member.MemberGoodsAct
import com.mellaro.merchant.android.retail.bean.member.MemberMgrInfo
import com.mellaro.merchant.android.retail.chart.AppPermsRepository
import com.mellaro.merchant.android.retail.chart.PageRouter
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

class MemberManagerFrag : BaseMvpFragment<MemberSettingContract.MemberSettingPresenter, MemberSettingContract.MemberSettingView>(),
    MemberSettingContract.MemberSettingView {
    var marchantId: Long = 0
    var moneyConvert: Int = 0
    /**
     * The apply switch is shown checked only when this is 1; the touch handler below treats 0, 1
     * and any other value differently.
     */
    var status: Int = 0
    var isNeedAudit: Int = 0

    /**
     * Lazy, so the badge is built and bound to the audit row on first use in onResume, when the
     * fragment view exists; if the view is null, view?. passes a null target.
     */
    private val qBadge: Badge by lazy {
        QBadgeView(context).setBadgeGravity(Gravity.END or Gravity.CENTER_VERTICAL).setGravityOffset(10.0f, 0f, true)
            .bindTarget(view?.findViewById<View>(R.id.nrlMemberAudit))
    }

    override fun initOptions() {
        super.initOptions()
        showStatusBar = true
        showToolbar = true
    }

    override fun initPresenter() {
        presenter = MemberSettingPresenterImpl(HttpModel(context))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_member_manager
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View) {
        super.initView(view)
        rightText.apply {
            visibility = View.VISIBLE
            text = getString(R.string.retail_member_manager_introduce)
            setOnClickListener { showIntroduction(this) }
        }
        // Each of these four rows is handed to PageRouter with its own permission key; no click
        // listener is set here for them.
        PageRouter.bindPermClick(getView()?.findViewById<View>(R.id.nrlMember), "hygl:wdhy", context!!)
        PageRouter.bindPermClick(getView()?.findViewById<View>(R.id.nrlMemberRank), "hygl:hydjgl", context!!)
        PageRouter.bindPermClick(getView()?.findViewById<View>(R.id.nrlMemberAudit), "hygl:hyshlb", context!!)
        PageRouter.bindPermClick(getView()?.findViewById<View>(R.id.nrlMemberActGoods), "hygl:hyhdspgl", context!!)
        AppPermsRepository.bindPermissionClick(
            getView()?.findViewById<NormalLeftRightView>(R.id.nrlMemberIntegral), "hygl:hyjfhqgz", {
                // The dialog opens preloaded with the current moneyConvert, and its listener casts
                // the result to Int and saves it alongside the current status and isNeedAudit.
                MemberIntegralEditDig(
                    DialogBuilder<Int>().
                    setTitle(getString(R.string.retail_member_integral_edit_title))
                        .setData(moneyConvert)
                        .setListener { presenter?.saveSettings(status, isNeedAudit, it as Int) }
                ) .show(childFragmentManager , "edit")
            })

        requireView().findViewById<NormalLeftRightView>(R.id.nrlMemberGoods).setOnClickListener { openMemberGoods( it ) }

        AppPermsRepository.bindPermissionClick(
            getView()?.findViewById<SwitchButton>(R.id.switchMemberAudit), "hygl:hysh", {
                // Sends the flipped audit flag: 1 becomes 0 and any other value becomes 1, while
                // status and moneyConvert go unchanged.
                presenter?.saveSettings(status, if (isNeedAudit == 1) 0 else 1, moneyConvert)
            })
        // The switch is driven by touch rather than a change listener. Returning true consumes the
        // touch, so the switch does not flip itself, and its checked state then changes only
        // through onSettingSaved.
        requireView().findViewById<SwitchButton>(R.id.switchMemberApply)
            .setOnTouchListener { v, event ->
                val hasPerm = AppPermsRepository.hasPermission("hygl:kthy", v.context)
                // Without the permission the handler returns false, so the touch goes to the
                // switch's own handling.
                if (hasPerm) {
                    when {
                        status == 0 -> {
                            // Only ACTION_UP starts the request, so one tap sends one check while
                            // every event of the gesture is still consumed. If a level list
                            // exists, status 1 is saved; otherwise a tip is shown and the rank
                            // page opens.
                            if (event.action == MotionEvent.ACTION_UP) presenter.checkLevelListExists {
                                if (it) presenter?.saveSettings(1, isNeedAudit, moneyConvert)
                                else {
                                    showToast(getString(R.string.retail_member_manager_rank_empty_tip))
                                    openPage(MemberRankAct::class.java)
                                }
                            }
                            return@setOnTouchListener true
                        }

                        // An open membership is not turned off from here: the tip is shown and the
                        // touch consumed.
                        status == 1 -> {
                            showToast(getString(R.string.retail_member_open_close_tip))
                            return@setOnTouchListener true
                        }

                        else -> {
                            // Reached only when status is neither 0 nor 1, so the saved status is
                            // 1; this branch then falls through to the final return false, leaving
                            // the touch to the switch as well.
                            if (event.action == MotionEvent.ACTION_UP) presenter?.saveSettings(if (status == 1) 0 else 1, isNeedAudit, moneyConvert)
                        }
                    }
                }
                return@setOnTouchListener false
            }
    }

    private fun showIntroduction(operation: View?) {
        openActivity(
            VideoIntroduceAct::class.java,
            Bundle().also {
                it.putString(
                    "videoUrl",
                    "https://media.example/video/hygl_batch.mp4"
                )
                it.putString("introduce", "")
                it.putString("title", getString(R.string.retail_member_manager_introduce))
            })
    }

    override fun onResume() {
        super.onResume()
        // The pending-audit count is read from the cache on every resume; a count of 3 shows "3"
        // on the badge, while 0 or a negative count hides it.
        var memberApplyWaitAudit =
            CacheManager.getInstance().getInt("memberApplyWaitAudit")
        if (memberApplyWaitAudit > 0) qBadge.setBadgeText(memberApplyWaitAudit.toString())
        else qBadge.hide(false)
    }

    override fun onSettingSaved(status: Int, isNeedAudit: Int, moneyConvert: Int) {
        // Overwrites all three fields with the saved values, so the next saveSettings call builds
        // on them.
        this.status = status
        this.isNeedAudit = isNeedAudit
        this.moneyConvert = moneyConvert
        requireView().findViewById<SwitchButton>(R.id.switchMemberApply).isChecked = status == 1
        requireView().findViewById<SwitchButton>(R.id.switchMemberAudit).isChecked =
            isNeedAudit == 1
        // The integral row text embeds the conversion amount; with moneyConvert 10 the number 10
        // appears in it.
        requireView().findViewById<NormalLeftRightView>(R.id.nrlMemberIntegral).rightText =
        "每消费${moneyConvert}元，获得1积分"
    }

    override fun onSettingLoaded(info: MemberMgrInfo?) {
        // A null info leaves the fields at their current values, 0 before any load, and the views
        // untouched.
        if (info != null) {
            status = info.status
            moneyConvert = info.moneyConvert
            isNeedAudit = info.isNeedAudit
            requireView().findViewById<SwitchButton>(R.id.switchMemberApply).isChecked = status == 1
            requireView().findViewById<SwitchButton>(R.id.switchMemberAudit).isChecked =
                isNeedAudit == 1
            requireView().findViewById<NormalLeftRightView>(R.id.nrlMemberIntegral).rightText =
                "每消费${moneyConvert}元，获得1积分"
        }
    }

    private fun openMemberGoods( it: View ){
        openPage(MemberGoodsAct::class.java)
    }

}
