/*
 * Collects the business info step of the merchant application: a short name, a service phone and a
 * qualification type from a spinner. It submits them through a picture upload presenter. It
 * follows the same lifecycle as the basic info step. The complete flag from the bundle makes the
 * inputs read-only, and step 3 data is loaded into businessInfo and the views. onNextClick copies
 * the inputs into businessInfo and, after confirmation, hands the object to the presenter. The
 * navigator passed along opens the bank account step and finishes this screen.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.MchidApplyInfo
import com.lxj.xpopup.XPopup
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner

/**
 * 商户进件，营业信息
 */
class MerchantBusinessInfoAct :
    BaseMvpActivity<PictureUploadContract.PictureUploadPresenter, PictureUploadContract.PictureUploadView>(),
    PictureUploadContract.PictureUploadView {

    var complete: Boolean = false
    /**
     * Replaced by saved step 3 data when present, then overwritten field by field in onNextClick.
     */
    private var businessInfo = MchidApplyInfo.BusinessInfo()

    override fun initPresenter() {
        presenter = PictureUploadPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.supplier_activity_shop_perfection_step3

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run { complete = getBoolean("complete") }
    }

    override fun initData() {
        super.initData()

        // 按步骤序号加载已保存的进件信息
        presenter?.loadPerfInfo(this, 3) {
            // A missing businessInfo returns early and leaves every view untouched.
            businessInfo = it.businessInfo ?: return@loadPerfInfo
            // Unlike step one, values are set even when null, which a TextView shows as empty
            // text.
            findViewById<EditText>(R.id.etShopPayName).setText(businessInfo.merchantShortName)
            findViewById<EditText>(R.id.etServiceLine).setText(businessInfo.servicePhone)
            // The stored qualificationType is matched against the spinner items by equality, and
            // the matching index is passed to C. For example, with items [A, B] and stored B, i is
            // 1. With no match, nothing is called.
            findViewById<MaterialSpinner>(R.id.spQualificationType).getItems<String>().forEachIndexed { i, qualificing ->
                if (businessInfo.qualificationType == qualificing) findViewById<MaterialSpinner>(R.id.spQualificationType).C(
                    i
                )
            }
        }
    }

    override fun initView() {
        super.initView()

        // 完成之后隐藏下一步按钮
        findViewById<Button>(R.id.btnNext).visibility = if (complete) View.GONE else View.VISIBLE
        findViewById<EditText>(R.id.etShopPayName).isEnabled = !complete
        findViewById<EditText>(R.id.etServiceLine).isEnabled = !complete
        findViewById<MaterialSpinner>(R.id.spQualificationType).isEnabled = !complete
        findViewById<Button>(R.id.btnNext).setOnClickListener(::onNextClick)
    }

    /**
     * 校验输入并确认提交，进入下一步
     */
    private fun onNextClick(view: View) {
        // The short name and the service phone are both required, and each field's hint is reused
        // as its error toast.
        if (findViewById<EditText>(R.id.etShopPayName).text.isNullOrEmpty()) {
            showToast(findViewById<EditText>(R.id.etShopPayName).hint.toString())
            return
        }
        businessInfo.merchantShortName = findViewById<EditText>(R.id.etShopPayName).text.toString()

        if (findViewById<EditText>(R.id.etServiceLine).text.isNullOrEmpty()) {
            showToast(findViewById<EditText>(R.id.etServiceLine).hint.toString())
            return
        }
        businessInfo.servicePhone = findViewById<EditText>(R.id.etServiceLine).text.toString()

        // There is no empty check here. Whatever item the spinner currently holds is converted
        // with toString and submitted.
        businessInfo.qualificationType =
            findViewById<MaterialSpinner>(R.id.spQualificationType).getSelectedItem<String>().toString()

        XPopup.Builder(this)
                .asConfirm(
                        getString(R.string.tip),
                        getString(R.string.supplier_dig_submit_content),
                        getString(R.string.supplier_dig_submit_cancel),
                        getString(R.string.supplier_dig_submit_confirm),
                        { submitBusinessInfo() },
                        null,
                        false
                )
                .I()
    }

    private fun submitBusinessInfo() {
        // businessInfo is passed as it is after validation, together with the navigator that runs
        // the next step.
        presenter?.submitBussinessInfo(this, businessInfo, BankAccountNavigator(this))
    }

    private class BankAccountNavigator(private val activity: MerchantBusinessInfoAct) : () -> Unit {

        override fun invoke() {
            // The next step is the bank account screen, and finishing removes this form from the
            // back stack.
            activity.openActivity(MerchantBankAccountInfoAct::class.java)
            activity.finish()
        }
    }
}
