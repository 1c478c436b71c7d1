/*
 * Shows a shop's five qualification steps with their completion state, opens each step's screen
 * and submits the shop for audit. The presenter delivers ShopPerfectInfo through showShopInfo.
 * That method caches it in shopInfo, labels each row, and sets the submit button and rows from the
 * audit status. The row click handlers and the submit button later read that cached value.
 * Submission goes through doSubmitInfo to presenter.submitAudit, and onSubmitSuccess then shows a
 * toast and calls reload.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.account.LoginAct
import com.mellaro.merchant.android.retail.bean.shop.ShopPerfectInfo
import com.mellaro.merchant.android.retail.chart.AppPermsRepository
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_shop_merchant_manager.*

@Route(path = "/xsls/shopPerfect")
class MerchantStepMgrAct : BaseMvpActivity<ShopInfoContract.Presenter, ShopInfoContract.ShopInfoView>(),
    ShopInfoContract.ShopInfoView {

    // Last value passed to showShopInfo; it stays null until the presenter delivers data, and the
    // submit button refuses to proceed while it is null.
    private var shopInfo: ShopPerfectInfo? = null
    // Set from the launch bundle's showRight key in initBundle, where an absent key gives false;
    // initView uses it to show or hide the switch-account text.
    var showRight = false

    override fun showShopInfo(shopInfo: ShopPerfectInfo) {
        this.shopInfo = shopInfo
        // Each row checks whether completeInfo contains its step's digit, 1 to 5 in row order, and
        // a null completeInfo gives the not-complete label. For completeInfo "1,3", rows 1 and 3
        // read complete and the other three read not complete.
        nrlShop.setRightText(
            getString(
                if (shopInfo?.completeInfo?.contains("1") == true) {
                    R.string.retail_merchant_manager_has_perfection
                } else {
                    R.string.retail_merchant_manager_not_perfection
                }
            )
        )
        nrlSubject.setRightText(
            getString(
                if (shopInfo?.completeInfo?.contains("2") == true) {
                    R.string.retail_merchant_manager_has_perfection
                } else {
                    R.string.retail_merchant_manager_not_perfection
                }
            )
        )
        nrlManagement.setRightText(
            getString(
                if (shopInfo?.completeInfo?.contains("3") == true) {
                    R.string.retail_merchant_manager_has_perfection
                } else {
                    R.string.retail_merchant_manager_not_perfection
                }
            )
        )
        nrlChargeAccount.setRightText(
            getString(
                if (shopInfo?.completeInfo?.contains("4") == true) {
                    R.string.retail_merchant_manager_has_perfection
                } else {
                    R.string.retail_merchant_manager_not_perfection
                }
            )
        )
        nrlSuperAdmin.setRightText(
            getString(
                if (shopInfo?.completeInfo?.contains("5") == true) {
                    R.string.retail_merchant_manager_has_perfection
                } else {
                    R.string.retail_merchant_manager_not_perfection
                }
            )
        )
        val auditInfo = shopInfo?.auditInfo
        // Reset here because setEnable below may have disabled submit on an earlier call. When
        // auditInfo is null no branch runs, so submit stays enabled and the rows keep their
        // previous enabled state.
        btnSubmit.isEnabled = true
        auditInfo?.apply {
            when (this.status) {
                // Audit status 1: the button text changes to the submit-again string but
                // setEnable(false, ...) disables submit, and the reason line is hidden.
                1 -> {
                    tvReason.text = getString(R.string.retail_merchant_manager_pass_sucess_tip)
                    btnSubmit.text = getString(R.string.retail_merchant_manager_submit_again)
                    btnSubmit.visibility = View.VISIBLE
                    tvReason.visibility = View.GONE
                    setEnable(false, true, true, true, true, true)
                }
                // Audit status 2: the audit reason is formatted into the error message, and submit
                // stays enabled along with all five rows.
                2 -> {
                    tvReason.text = getString(
                        R.string.retail_merchant_manager_fail_error_info,
                        this.reason
                    )
                    setEnable(true, true, true, true, true, true)
                    btnSubmit.visibility = View.VISIBLE
                    tvReason.visibility = View.VISIBLE
                }
                else -> {
                    tvReason.text = getString(R.string.retail_merchant_manager_review_tip)
                    setEnable(false, true, true, true, true, true)
                    btnSubmit.visibility = View.VISIBLE
                    tvReason.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initPresenter() {
        presenter = ShopInfoPresenterImpl(HttpModel(this))
    }

    override fun showSubmitError(msg: String) {
        // Both callbacks passed to asConfirm are null, so neither button triggers any further
        // action here.
        XPopup.Builder(this)
            .V(true)
            .asConfirm(
                getString(R.string.tip),
                msg,
                getString(R.string.cancel),
                getString(R.string.ok),
                null,
                null,
                true
            )
            .I()
    }

    override fun getLayoutId(): Int = R.layout.activity_shop_merchant_manager

    override fun onSubmitSuccess() {
        showToast(getString(R.string.retail_merchant_manager_submit_sucess_tip))
        reload()
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            showRight = getBoolean("showRight")
        }
    }

    override fun initOptions() {
        super.initOptions()
        loadOnResume = true
    }

    override fun initView() {
        super.initView()
        // rightText may be null, in which case nothing is set up. Otherwise it acts as a
        // switch-account action that logs out, opens LoginAct and finishes this screen.
        rightText?.run {
            visibility = if (showRight) View.VISIBLE else View.GONE
            text = context.getString(R.string.retail_merchant_manager_switch_account)
            setOnClickListener {
                AccountManager.getInstance().logout()
                openActivity(LoginAct::class.java)
                finish()
            }
        }
        // Each step screen gets "complete" = true only when the shop status is 1 and that step's
        // digit is in completeInfo; while shopInfo is null the flag is false. Example: status 1
        // with completeInfo "1,2" gives true for step 1 and false for step 3.
        nrlShop.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean(
                "complete",
                shopInfo?.status == 1 && shopInfo?.completeInfo?.contains("1") == true
            )
            openActivityWithBundle(MerchantStep1Act::class.java, bundle)
        }
        nrlSubject.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean(
                "complete",
                shopInfo?.status == 1 && shopInfo?.completeInfo?.contains("2") == true
            )
            openActivityWithBundle(MerchantStep2Act::class.java, bundle)
        }
        nrlManagement.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean(
                "complete",
                shopInfo?.status == 1 && shopInfo?.completeInfo?.contains("3") == true
            )
            openActivityWithBundle(MerchantStep3Act::class.java, bundle)
        }
        nrlChargeAccount.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean(
                "complete",
                shopInfo?.status == 1 && shopInfo?.completeInfo?.contains("4") == true
            )
            openActivityWithBundle(MerchantStep4Act::class.java, bundle)
        }
        nrlSuperAdmin.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean(
                "complete",
                shopInfo?.status == 1 && shopInfo?.completeInfo?.contains("5") == true
            )
            openActivityWithBundle(MerchantStep5Act::class.java, bundle)
        }
        btnSubmit.setOnClickListener {
            // Copies the mutable property into a local val so Kotlin can smart-cast it to non-null
            // for the rest of the handler.
            val shopInfo = shopInfo
            if (shopInfo == null) {
                showToast(getString(R.string.retail_merchant_manager_shop_info_not_perfection_tip))
                return@setOnClickListener
            }
            // completeInfo is a comma separated list of the finished steps; all five are required
            val len = shopInfo.completeInfo?.split(",")?.size ?: 0
            if (len < 5) {
                showToast(getString(R.string.retail_merchant_manager_shop_info_not_perfection_tip))
                return@setOnClickListener
            }

            // Accounts with productId 1 look up applet info first. If that info or its originalId
            // is null, nothing is submitted and no message is shown here.
            if (AccountManager.getInstance().shopAccount.productId == 1) {
                // Submit only once the applet info is available
                AppPermsRepository.fetchAppletInfo(this) { appletInfo ->
                    if (appletInfo?.originalId != null) {
                        doSubmitInfo(shopInfo)
                    }
                }
            } else {
                doSubmitInfo(shopInfo)
            }
        }
    }

    // Checks the shop's own status, not the audit status. Any value other than 1 submits straight
    // away. Status 1 asks first, and submitAudit runs only from the popup's confirm callback, so
    // cancelling sends nothing.
    private fun doSubmitInfo(shopInfo: ShopPerfectInfo) {
        if (shopInfo.status != 1) {
            presenter?.submitAudit()
        } else {
            XPopup.Builder(this)
                .V(true)
                .asConfirm(
                    getString(R.string.tip),
                    getString(R.string.retail_merchant_manager_submit_confirm),
                    getString(R.string.cancel),
                    getString(R.string.ok),
                    {
                        presenter?.submitAudit()
                    },
                    null,
                    false
                )
                .I()
        }
    }

    // The first flag sets the submit button and the rest set the five step rows in display order.
    // Every call in showShopInfo passes all six values explicitly.
    private fun setEnable(
        submitEnable: Boolean = false,
        shopInfoEnable: Boolean = true,
        subjectEnable: Boolean = true,
        managementEnable: Boolean = true,
        chargeEnable: Boolean = true,
        superEnable: Boolean = true,
    ) {
        btnSubmit.isEnabled = submitEnable

        nrlShop.isEnabled = shopInfoEnable
        nrlSubject.isEnabled = subjectEnable
        nrlManagement.isEnabled = managementEnable
        nrlChargeAccount.isEnabled = chargeEnable
        nrlSuperAdmin.isEnabled = superEnable
    }
}
