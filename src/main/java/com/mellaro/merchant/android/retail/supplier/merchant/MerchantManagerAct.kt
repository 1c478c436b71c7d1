/*
 * Summarises a merchant application in five section rows (shop, subject, management, charge
 * account, super admin), each opening its own edit screen, plus a submit button and a button that
 * opens a WeChat mini program. initData asks the presenter for the application info and stores it
 * in merchantApplyInfo. It then rewrites each row's status text, the submit button's enabled
 * state, which of the two buttons is visible, and the reason text from completeInfo and
 * applymentState. The click handlers read the same merchantApplyInfo, so they act on whatever the
 * latest query returned. A successful submit calls reload().
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.widget.NormalLeftRightView
import com.mellaro.merchant.android.bean.SupplierAccount
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.wxapi.WeChatApiManager
import com.mellaro.umeng.ShareHelper
import com.lxj.xpopup.XPopup

class MerchantManagerAct :
    BaseMvpActivity<MerchantApplyContract.ApplyPresenter, MerchantApplyContract.ApplyView>(),
    MerchantApplyContract.ApplyView {

    /**
     * Starts as a default-constructed instance, so a click before the query returns reads its
     * default fields.
     */
    private var merchantApplyInfo: SupplierAccount.MerchantApplyInfo =
        SupplierAccount.MerchantApplyInfo()
    var showRight = false

    /**
     * 点击（前往微信）按钮事件
     */
    private fun onWechatClick(view: View) {
        ShareHelper.launchMiniProgram(
            WeChatApiManager.getInstance().api,
            this,
            "YOUR_MINI_PROGRAM_ID",
            ""
        )
    }

    /**
     * 点击（联系信息）按钮事件
     */
    private fun onContactInfoClick(view: View) {
        val bundle = Bundle()
        // The target screen gets complete=true only when applymentState is 7. Every section
        // handler builds the same flag under the same key.
        bundle.putBoolean("complete", merchantApplyInfo != null && merchantApplyInfo!!.applymentState == 7)
        openActivityWithBundle(
            MerchantContactInfoAct::class.java, bundle
        )
    }

    /**
     * 点击（提交审核）按钮事件
     */
    private fun onSubmitClick(view: View) {
        if (merchantApplyInfo != null) {
            val categoryInfo: String =
                merchantApplyInfo!!.completeInfo
            // completeInfo is split on commas and only the number of parts is checked, not their
            // values. For example, "1,2,3" gives 3 parts, so a toast is shown and nothing is sent,
            // while "1,2,3,4,5" gives 5 parts and goes on to the state check.
            if (categoryInfo.split(",").size < 5) {
                showToast(getString(R.string.supplier_merchant_manager_shop_info_not_perfection_tip))
                return
            } else if (merchantApplyInfo!!.applymentState == 3 || merchantApplyInfo!!.applymentState == 1) {
                // For states 1 and 3 the request is sent only after the user confirms, through
                // onSubmitConfirmed.
                XPopup.Builder(this).isDestroyOnDismiss(true)
                    .asConfirm(
                        getString(R.string.tip),
                        getString(R.string.supplier_merchant_manager_submit_confirm),
                        getString(R.string.cancel),
                        getString(R.string.ok),
                        { onSubmitConfirmed() },
                        null,
                        false
                    ).show()
            } else {
                // Any other state submits at once, with no confirmation.
                submit()
            }
        }
    }

    /**
     * 确认提交后会进入到这里
     */
    private fun onSubmitConfirmed() {
        submit()
    }

    /**
     * 点击（店铺信息）按钮事件
     */
    private fun onShopInfoClick(view: View?) {
        val bundle = Bundle()
        bundle.putBoolean("complete", merchantApplyInfo != null && merchantApplyInfo!!.applymentState == 7)
        openActivityWithBundle(
            MerchantBasicInfoAct::class.java, bundle
        )
    }

    /**
     * 点击（主体资质）按钮事件
     */
    private fun onSubjectInfoClick(view: View) {
        val bundle = Bundle()
        bundle.putBoolean("complete", merchantApplyInfo != null && merchantApplyInfo!!.applymentState == 7)
        openActivityWithBundle(
            MerchantSubjectInfoAct::class.java, bundle
        )
    }

    /**
     * 点击（经营资质）按钮事件
     */
    private fun onManagementInfoClick(view: View) {
        val bundle = Bundle()
        bundle.putBoolean("complete", merchantApplyInfo != null && merchantApplyInfo!!.applymentState == 7)
        openActivityWithBundle(
            MerchantBusinessInfoAct::class.java, bundle
        )
    }

    /**
     * 点击（收款账户）按钮事件
     */
    private fun onBankAccountClick(view: View) {
        val b = Bundle()
        b.putBoolean("complete", merchantApplyInfo != null && merchantApplyInfo.applymentState == 7)
        openActivityWithBundle(
            MerchantBankAccountInfoAct::class.java, b
        )
    }

    /**
     * 设置页面是否可编辑
     */
    private fun setEnable(
        submitEnable: Boolean = false,
        merchantApplyInfoEnable: Boolean = true,
        subjectEnable: Boolean = true,
        managementEnable: Boolean = true,
        chargeEnable: Boolean = true,
        superEnable: Boolean = true
    ) {
        (findViewById<Button>(R.id.btnSubmit)).setEnabled(submitEnable)

        // initData passes only submitEnable, so the five rows keep their default of true and stay
        // tappable in every state. Only the submit button's enabled state changes.
        val nrlShop: NormalLeftRightView = findViewById(R.id.nrlShop)
        nrlShop.setEnabled(merchantApplyInfoEnable)

        val nrlSubject: NormalLeftRightView = findViewById(R.id.nrlSubject)
        nrlSubject.setEnabled(subjectEnable)

        val nrlManagement: NormalLeftRightView = findViewById(R.id.nrlManagement)
        nrlManagement.setEnabled(managementEnable)

        val nrlChargeAccount: NormalLeftRightView = findViewById(R.id.nrlChargeAccount)
        nrlChargeAccount.setEnabled(chargeEnable)

        val nrlSuperAdmin: NormalLeftRightView = findViewById(R.id.nrlSuperAdmin)
        nrlSuperAdmin.setEnabled(superEnable)
    }

    //提交
    private fun submit() {
        // Only code 200 counts as success: it shows a toast and calls reload(). Any other code
        // shows the server's msg in a dialog that has no confirm action.
        presenter?.submit(this) { code, msg ->
            if (code == 200) {
                showToast(getString(R.string.supplier_merchant_manager_submit_sucess_tip))
                reload()
            } else {
                XPopup.Builder(this).isDestroyOnDismiss(true)
                    .asConfirm(
                        getString(R.string.tip),
                        msg,
                        getString(R.string.cancel),
                        getString(R.string.ok),
                        null,
                        null,
                        true
                    ).show()
            }
        }
    }

    override fun initPresenter() {
        presenter = MerchantApplyPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_activity_shop_merchant_manager
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            // If the bundle is null or the extra is absent, showRight stays false.
            showRight = bundle.getBoolean("showRight", false)
        }
    }

    override fun initData() {
        super.initData()
        presenter?.let {
            it.queryWechatSubscriptionInfo {
                // Inside this callback, it is the query result and shadows the presenter's it from
                // let.
                merchantApplyInfo = it.mchidApplyInfo

                if (merchantApplyInfo != null) {
                    val nrlShop: NormalLeftRightView = findViewById(R.id.nrlShop)
                    // Each row checks completeInfo for its own digit as a substring: shop 1,
                    // subject 2, management 3, charge account 4, super admin 5. For example, "1,3"
                    // marks shop and management as done and the other three rows as not done.
                    nrlShop.setRightText(getString(if (it!!.mchidApplyInfo.completeInfo.contains("1")) R.string.supplier_merchant_manager_has_perfection else R.string.supplier_merchant_manager_not_perfection))
                    val nrlSubject: NormalLeftRightView = findViewById(R.id.nrlSubject)
                    nrlSubject.setRightText(getString(if (it!!.mchidApplyInfo.completeInfo.contains("2"))R.string.supplier_merchant_manager_has_perfection else R.string.supplier_merchant_manager_not_perfection))
                    val nrlManagement: NormalLeftRightView = findViewById(R.id.nrlManagement)
                    nrlManagement.setRightText(getString(if (it!!.mchidApplyInfo.completeInfo.contains("3"))R.string.supplier_merchant_manager_has_perfection else R.string.supplier_merchant_manager_not_perfection))
                    val nrlChargeAccount: NormalLeftRightView = findViewById(R.id.nrlChargeAccount)
                    nrlChargeAccount.setRightText(getString(if (it!!.mchidApplyInfo.completeInfo.contains("4"))R.string.supplier_merchant_manager_has_perfection else R.string.supplier_merchant_manager_not_perfection))
                    val nrlSuperAdmin: NormalLeftRightView = findViewById(R.id.nrlSuperAdmin)
                    nrlSuperAdmin.setRightText(getString(if (it!!.mchidApplyInfo.completeInfo.contains("5"))R.string.supplier_merchant_manager_has_perfection else R.string.supplier_merchant_manager_not_perfection))

                    // Submit is enabled only when completeStatus is 2 and applymentState is 1 or
                    // 3. For example, completeStatus 2 with state 8 leaves it disabled.
                    setEnable(
                        merchantApplyInfo.completeStatus == 2
                                && (merchantApplyInfo.applymentState == 1 || merchantApplyInfo.applymentState == 3)
                    )

                    (findViewById<Button>(R.id.btnToWechat)).visibility =
                        if (merchantApplyInfo.applymentState == 7) View.VISIBLE else View.GONE
                    (findViewById<Button>(R.id.btnSubmit)).visibility =
                        if (merchantApplyInfo.applymentState == 7) View.GONE else View.VISIBLE

                    // In states 3 and 8 the message is wrapped in the failure template. In other
                    // states it is shown as is, and the reason view is made visible in both
                    // branches.
                    if (merchantApplyInfo.applymentState == 3 || merchantApplyInfo.applymentState == 8) {
                        (findViewById<TextView>(R.id.tvReason)).setText(
                            getString(
                                R.string.supplier_merchant_manager_fail_error_info,
                                merchantApplyInfo.applymentStateMsg
                            )
                        )
                        (findViewById<TextView>(R.id.tvReason)).setVisibility(View.VISIBLE)
                    } else {
                        (findViewById<TextView>(R.id.tvReason)).setText(
                            merchantApplyInfo.applymentStateMsg
                        )
                        (findViewById<TextView>(R.id.tvReason)).setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }

    override fun initOptions() {
        super.initOptions()
        loadOnResume = true
    }

    override fun initView() {
        super.initView()

        (findViewById<Button>(R.id.btnToWechat)).setOnClickListener({ v -> onWechatClick(v) })
        // Each row opens its own screen; the super-admin row leads to the contact info screen.
        val nrlShop: NormalLeftRightView = findViewById(R.id.nrlShop)
        nrlShop.setOnClickListener({ v -> onShopInfoClick(v) })
        val nrlSubject: NormalLeftRightView = findViewById(R.id.nrlSubject)
        nrlSubject.setOnClickListener({ v -> onSubjectInfoClick(v) })
        val nrlManagement: NormalLeftRightView = findViewById(R.id.nrlManagement)
        nrlManagement.setOnClickListener(({ v -> onManagementInfoClick(v) }))
        val nrlChargeAccount: NormalLeftRightView = findViewById(R.id.nrlChargeAccount)
        nrlChargeAccount.setOnClickListener(({ v -> onBankAccountClick(v) }))
        val nrlSuperAdmin: NormalLeftRightView = findViewById(R.id.nrlSuperAdmin)
        nrlSuperAdmin.setOnClickListener(({ v -> onContactInfoClick(v) }))
        (findViewById<Button>(R.id.btnSubmit)).setOnClickListener(({ v -> onSubmitClick(v) }))
    }
}
