/*
 * Lets the merchant turn the moment feed and the rank feature of the community on and off, and
 * opens the related settings screens. The mode is one Int: 0 is both off, 1 both on, 2 moment only
 * and 3 rank only. Each switch tap asks the presenter for the mode with only its own part flipped,
 * and passes the current mode along too. onCommunitySwitched then either stores the new mode in
 * the field and the saved shop account, or puts both switches back to the old mode. Several rows
 * are tied to permission codes through PageRouter or AppPermsRepository.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.view.Gravity
import android.view.View
import com.kyleduo.switchbutton.SwitchButton
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.widget.NormalLeftRightView
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.chart.AppPermsRepository
import com.mellaro.merchant.android.retail.chart.PageRouter
import com.mellaro.merchant.android.retail.community.integral.IntegralHomeAct
import com.mellaro.merchant.android.retail.community.integral.IntegralSettingAct
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

class CommunityMgrAct : BaseMvpActivity<CommunitySwitchContract.CommunitySwitchPresenter, CommunitySwitchContract.CommunitySwitchView>(),
    CommunitySwitchContract.CommunitySwitchView {

    /**
     * Read once from the saved shop account. After that only a successful switch changes it, and
     * each switch tap works from this value.
     */
    private var community = AccountManager.getInstance().shopAccount.community
    /**
     * Built and bound to the audit row on first access, not when the activity is constructed.
     */
    private val qBadge: Badge by lazy {
        QBadgeView(this)
            .setBadgeGravity(Gravity.END or Gravity.CENTER_VERTICAL)
            .setGravityOffset(10f, 0f, true)
            .bindTarget(findViewById<NormalLeftRightView>(R.id.nrlMomentAudit))

    }

    override fun initPresenter() {
        presenter = CommunitySwitchPresenterImpl(HttpModel(this))
    }

    /**
     * On failure both switches are reset from lastCommunity, since a tapped SwitchButton has
     * already flipped itself. The field stays unchanged, so the next tap starts from the old mode.
     */
    override fun onCommunitySwitched(community: Int, lastCommunity: Int, operateSuc: Boolean) {
        if(operateSuc) {
            findViewById<SwitchButton>(R.id.switchMoment)
                .isChecked = community == 1 || community == 2
            findViewById<SwitchButton>(R.id.switchRank)
                .isChecked = community == 1 || community == 3
            this.community = community
            // Saving the account keeps the new mode for the next time this screen reads it at
            // construction.
            AccountManager.getInstance().saveShopAccount(AccountManager.getInstance().shopAccount.apply { this.community = community })
        }else {
            findViewById<SwitchButton>(R.id.switchMoment)
                .isChecked = lastCommunity == 1 || lastCommunity == 2
            findViewById<SwitchButton>(R.id.switchRank)
                .isChecked = lastCommunity == 1 || lastCommunity == 3
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_community_manager
    }

    override fun initView() {
        super.initView()
        // The switches start from the stored mode: moment is on for 1 or 2, and rank for 1 or 3.
        findViewById<SwitchButton>(R.id.switchMoment)
            .isChecked = community == 1 || community == 2
        findViewById<SwitchButton>(R.id.switchRank)
            .isChecked = community == 1 || community == 3

        findViewById<NormalLeftRightView>(R.id.nrlIntegralSetting)
            .setOnClickListener { openActivity(IntegralSettingAct::class.java) }
        findViewById<NormalLeftRightView>(R.id.nrlIntegral)
            .setOnClickListener { openActivity(IntegralHomeAct::class.java) }
        findViewById<NormalLeftRightView>(R.id.nrlActive)
            .setOnClickListener {  }
        findViewById<NormalLeftRightView>(R.id.nrlMomentPub)
            .setOnClickListener { openActivity(MomentPublishAct::class.java) }
        PageRouter.bindPermClick(findViewById<NormalLeftRightView>(R.id.nrlMoment), "dtgl:dtlb", this)

        PageRouter.bindPermClick(findViewById<NormalLeftRightView>(R.id.nrlBlackList), "dtgl:dthmd", this)
        // Set after bindPermClick, so the row ends up hidden whatever that call set here.
        findViewById<NormalLeftRightView>(R.id.nrlBlackList)
            .visibility = View.GONE

        findViewById<NormalLeftRightView>(R.id.nrlPresent)
            .setOnClickListener {  }
        PageRouter.bindPermClick(findViewById<NormalLeftRightView>(R.id.nrlMomentAudit), "dtgl:dtsh", this)
        // Set after bindPermClick for the same reason as the black list row.
        findViewById<NormalLeftRightView>(R.id.nrlMomentAudit)
            .visibility = View.GONE

        // Toggles the moment part of the community mode, keeping the rank part as it is
        AppPermsRepository.bindPermissionClick(findViewById<SwitchButton>(R.id.switchMoment), "dtgl:kqdt") {
            // Example: community 3 (rank only) maps to 1, which turns moments on and keeps rank.
            // Any value outside 0 to 2 gives 1.
            presenter
                .switchCommunity(
                    when(community) {
                        0 -> 2
                        1 -> 3
                        2 -> 0
                        else -> 1
                    }
                    , community)
        }
        // Toggles the rank part of the community mode, keeping the moment part as it is
        findViewById<SwitchButton>(R.id.switchRank)
            .setOnClickListener {
                // Example: community 2 (moment only) maps to 1, which adds rank. Any value outside
                // 0 to 2 gives 0.
                this.presenter
                    .switchCommunity(
                        when(community) {
                            0 -> 3
                            1 -> 2
                            2 -> 1
                            else -> 0
                        }
                        , community)
            }

        // Runs only when the base activity has a right title text view, and turns it into a link
        // to the intro dialog.
        rightText?.run {
            visibility = View.VISIBLE
            text = getString(R.string.retail_moment_publish_goods_introduce_title)
            setOnClickListener {
                IntroduceDig(
                    DialogBuilder<String>()
                        .setTitle(getString(R.string.retail_moment_publish_goods_introduce_title))
                        .setContent(
                            getString(R.string.retail_moment_publish_goods_introduce_content)
                        )
                        .setNegativeText(getString(R.string.dialog_close))
                        .setTouchOutside(true)
                        .setShowCancel(false)
                )
                    .show(supportFragmentManager, "desc")
            }
        }

    }

}
