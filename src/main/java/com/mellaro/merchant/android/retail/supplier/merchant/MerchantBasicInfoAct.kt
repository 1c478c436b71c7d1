/*
 * Collects the first step of a merchant application, a shop name and an industry picked from a
 * dialog, and submits it through the presenter. The complete flag read in initBundle must be set
 * before initView runs, since initView uses it to make the screen read-only and hide the next
 * button. initData fills the fields from saved step 1 data. The shared basicInfo object may be
 * replaced by loaded data, is updated by the industry listener and by onNextClick, and is sent by
 * submitBasicInfo only after the user confirms. The navigator handed to the presenter opens the
 * subject info step and closes this screen.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.MchidApplyInfo
import com.mellaro.merchant.android.retail.supplier.bean.MerchantIndustry
import com.lxj.xpopup.XPopup
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

/**
 * 商户进件第一步，填写基本信息
 */
class MerchantBasicInfoAct : BaseMvpActivity<MchidApplyContract.MchidApplyPresenter, MchidApplyContract.MchidApplyView>(), MchidApplyContract.MchidApplyView {

    /**
     * Only this object is submitted, so every field must be written into it before submitBasicInfo
     * runs.
     */
    private var basicInfo = MchidApplyInfo.BasicInfo()
    /**
     * Set to true when this step was already finished. getBoolean returns false when the key is
     * absent, so the screen stays editable by default.
     */
    var complete: Boolean = false

    override fun initPresenter() {
        presenter = MchidApplyPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_activity_shop_perfection_step1
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run { complete = getBoolean("complete") }
    }

    override fun initData() {
        super.initData()

        // 按步骤序号加载已保存的进件信息
        presenter?.loadPerfInfo(this, 1) {
            // If the saved data has no basicInfo, the callback returns early, keeping the empty
            // object and the layout's default fields.
            basicInfo = it.basicInfo ?: return@loadPerfInfo
            // Only non-empty saved values overwrite the views, so hints and default labels stay
            // visible otherwise.
            if (!basicInfo.supplierName.isNullOrEmpty()) findViewById<EditText>(R.id.etShopName).setText(basicInfo.supplierName)
            if (!basicInfo.industryName.isNullOrEmpty()) findViewById<SuperButton>(R.id.btnMerchantIndustry).text = basicInfo.industryName
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        findViewById<SuperButton>(R.id.btnMerchantIndustry).setOnClickListener(::onIndustryClick)
        findViewById<SuperButton>(R.id.btnMerchantIndustry).isEnabled = !complete

        // 完成之后隐藏下一步按钮
        findViewById<Button>(R.id.btnNext).visibility = if (complete) View.GONE else View.VISIBLE
        findViewById<EditText>(R.id.etShopName).isEnabled = !complete
        findViewById<Button>(R.id.btnNext).setOnClickListener(::onNextClick)
    }

    private fun onIndustryClick(view: View) {
        // The listener holds the activity so the dialog's choice goes straight into basicInfo and
        // the button label.
        MerchantIndustryDig(IndustrySelectListener(this))
            .show(supportFragmentManager, "trade")
    }

    private class IndustrySelectListener(private val activity: MerchantBasicInfoAct) : (MerchantIndustry) -> Unit {

        override fun invoke(industry: MerchantIndustry) {
            // Both the id and the name are stored as strings. The non-empty id is what onNextClick
            // checks before allowing submission.
            activity.basicInfo.industryId = industry.industryId.toString()
            activity.basicInfo.industryName = industry.industryName.toString()
            activity.findViewById<SuperButton>(R.id.btnMerchantIndustry).text = industry.industryName
        }
    }


    private fun onNextClick(view: View) {
        // The shop name is required, and the field's own hint is reused as the error toast.
        if (findViewById<EditText>(R.id.etShopName).text.isNullOrEmpty()) {
            showToast(findViewById<EditText>(R.id.etShopName).hint.toString())
            return
        }
        // The name is saved before the industry check, so it is kept even if validation stops at
        // the next check.
        basicInfo.supplierName = findViewById<EditText>(R.id.etShopName).text.toString()

        if (basicInfo.industryId.isNullOrEmpty()) {
            showToast(getString(R.string.supplier_merchant_step1_shop_trade_tip))
            return
        }

        // Submission starts only from the confirm button. The cancel action is null, so cancelling
        // just closes the popup.
        XPopup.Builder(this)
                .asConfirm(
                        getString(R.string.tip),
                        getString(R.string.supplier_dig_submit_content),
                        getString(R.string.supplier_dig_submit_cancel),
                        getString(R.string.supplier_dig_submit_confirm),
                        { submitBasicInfo() },
                        null,
                        false
                )
                .I()
    }

    private fun submitBasicInfo() {
        presenter?.submitBasicInfo(this, basicInfo, SubjectInfoNavigator(this))
    }

    private class SubjectInfoNavigator(private val activity: MerchantBasicInfoAct) : () -> Unit {

        override fun invoke() {
            // Finishing here takes this step off the back stack, so Back does not return to the
            // submitted form.
            activity.openActivity(MerchantSubjectInfoAct::class.java)
            activity.finish()
        }
    }

}
