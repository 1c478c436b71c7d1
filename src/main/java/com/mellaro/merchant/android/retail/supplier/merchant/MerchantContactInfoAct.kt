/*
 * Collects the contact person's name, ID number, mobile number and email for the merchant
 * application step numbered 5, then submits them through the presenter. When the screen opens,
 * saved data is loaded into superContactInfo and into the four fields. A scan can fill the name
 * and ID number from an image using getIDCardInfo. The next button checks each field in order and
 * copies it into superContactInfo, then shows a confirmation popup whose confirm action submits
 * and moves to MerchantManagerAct. When the bundle flag complete is true, the fields and the scan
 * button are disabled, so the screen only displays data.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.BitmapUtils
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.MchidApplyInfo
import com.lxj.xpopup.XPopup
import com.rain.photopicker.f_2
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import kotlinx.android.synthetic.main.supplier_activity_shop_perfection_step5.*

/**
 * 商户入驻第五步-联系人信息
 */
class MerchantContactInfoAct : BaseMvpActivity<OcrContract.OcrPresenter, OcrContract.OcrView>(), OcrContract.OcrView {

    // Read from the bundle key "complete" and defaults to false; when it is true, initView
    // disables editing and scanning.
    var complete = false
    // Submission sends this object. It is replaced by the loaded contactInfo when one exists, so
    // any properties this screen never sets keep the values that came from the load.
    private var superContactInfo = MchidApplyInfo.ContactInfo()

    override fun initPresenter() {
        presenter = OcrPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_activity_shop_perfection_step5
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            complete = getBoolean("complete", false)
        }
    }

    override fun initData() {
        super.initData()
        // Asks for the saved application with argument 5; a null contactInfo keeps the empty
        // default object and leaves the fields blank.
        presenter?.loadPerfInfo(this, 5) {
            val info = it.contactInfo
            info?.let {
                superContactInfo = it
                findViewById<EditText>(R.id.etEmail).setText(it.contactEmail)
                findViewById<EditText>(R.id.etMobile).setText(it.mobilePhone)
                findViewById<EditText>(R.id.etName).setText(it.contactName)
                findViewById<EditText>(R.id.etCardNo).setText(it.contactIdNumber)
            }
        }
    }

    override fun initView() {
        super.initView()
        findViewById<SuperButton>(R.id.btnScan).isEnabled = !complete
        findViewById<SuperButton>(R.id.btnScan).setOnClickListener {
        	// The callback's list is read only at index 0; that element's c() value is compressed
        	// to Base64 and sent for recognition. Only the name and ID number are taken from the
        	// result.
        	f_2.d(this, 1) {
	            presenter?.getIDCardInfo(this, image = BitmapUtils.compressFileToBase64(it[0].c())) {
		            it.words_result?.let {
			            // A missing recognized value becomes an empty string, which overwrites any
			            // earlier text in both the object and the field.
			            superContactInfo.contactIdNumber = it.`get公民身份号码`()?.words?.toString() ?: ""
			            findViewById<EditText>(R.id.etCardNo).setText(superContactInfo.contactIdNumber)
			            superContactInfo.contactName = it.`get姓名`()?.words?.toString() ?: ""
			            findViewById<EditText>(R.id.etName).setText(superContactInfo.contactName)
		            }
	            }
	        }
        }
        // The next button, and with it submission, is hidden once the application is complete.
        findViewById<Button>(R.id.btnNext).visibility = if (complete) View.GONE else View.VISIBLE
        findViewById<EditText>(R.id.etName).isEnabled = !complete
        findViewById<EditText>(R.id.etCardNo).isEnabled = !complete
        findViewById<EditText>(R.id.etMobile).isEnabled = !complete
        findViewById<EditText>(R.id.etEmail).isEnabled = !complete
        findViewById<Button>(R.id.btnNext).setOnClickListener {
            // Checks run in field order and stop at the first failure, showing that field's hint
            // as the message. Fields that already passed have been copied into superContactInfo
            // even when a later check fails.
            if (etName.text.isNullOrEmpty()) {
                showToast(etName.hint.toString())
                return@setOnClickListener
            }
            superContactInfo.contactName = etName.text.toString()

            if (etCardNo.text.isNullOrEmpty()) {
                showToast(etCardNo.hint.toString())
                return@setOnClickListener
            }
            superContactInfo.contactIdNumber = etCardNo.text.toString()

            if (etMobile.text.isNullOrEmpty()) {
                showToast(etMobile.hint.toString())
                return@setOnClickListener
            }
            superContactInfo.mobilePhone = etMobile.text.toString()

            if (etEmail.text.isNullOrEmpty()) {
                showToast(etEmail.hint.toString())
                return@setOnClickListener
            }
            // Email must be non-empty and must match FormatUtil.isEmail; both failures show the
            // same hint.
            if (!FormatUtil.isEmail(etEmail.text.toString())) {
                showToast(etEmail.hint.toString())
                return@setOnClickListener
            }
            superContactInfo.contactEmail = etEmail.text.toString()

            // Nothing is sent until the user confirms: confirm calls submitContactInfo, and cancel
            // has no action.
            XPopup.Builder(this)
                    .asConfirm(getString(R.string.tip),
                            getString(R.string.supplier_dig_submit_content),
                            getString(R.string.supplier_dig_submit_cancel),
                            getString(R.string.supplier_dig_submit_confirm),
                            { submitContactInfo() },
                            null, false)
                    .show()

        }

    }

    private fun submitContactInfo() {
        // On success, MerchantManagerAct is started with FLAG_ACTIVITY_CLEAR_TOP and this screen
        // finishes, so the form leaves the back stack.
        presenter?.submitContactInfo(this, superContactInfo) {
	        startActivity(Intent(this, MerchantManagerAct::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        	finish()
        }
    }
}
