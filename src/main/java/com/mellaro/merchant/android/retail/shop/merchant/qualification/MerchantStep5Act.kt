/*
 * Collects a merchant's contact details (name, ID number, mobile phone and email) and saves them
 * through the presenter. Loaded data reaches the screen via onLoadInfoSuc. Scanning an ID card
 * fills the name and ID number. Every source writes into the shared superContactInfo record. The
 * complete flag is read in initView, so it locks the form only if initBundle has already set it.
 * Next validates the fields, asks for confirmation, saves the record and then returns to
 * MerchantStepMgrAct.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.BitmapUtils
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.PerfContactInfo
import com.mellaro.merchant.android.retail.bean.shop.PerfInfo
import com.lxj.xpopup.XPopup
import com.rain.photopicker.f_2
import kotlinx.android.synthetic.main.activity_shop_perfection_step5.*

/**
 * @desc  商家资质第五步：联系人资料
 */
class MerchantStep5Act: BaseMvpActivity<ContactInfoContract.Presenter,ContactInfoContract.ContactInfoView>(),ContactInfoContract.ContactInfoView {
    // This is the record that gets saved. A successful load replaces it outright, so any values
    // written into the old instance are dropped.
    var superContactInfo = PerfContactInfo()
    var complete = false
    override fun initPresenter() {
        presenter = ContactInfoPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_perfection_step5
    }

    override fun onLoadInfoSuc(info: PerfInfo) {
        super.onLoadInfoSuc(info)
        // When contactInfo is null, nothing here runs, so the default empty record and the current
        // field contents stay as they are.
        info.contactInfo?.run {
            superContactInfo = this
            // The businessCode comes from the outer PerfInfo and is copied onto the contact record
            // so that it is included in the save.
            superContactInfo.businessCode = info.businessCode
            etEmail.setText(this.contactEmail)
            etMobile.setText(this.mobilePhone)
            etName.setText(this.contactName)
            etCardNo.setText(this.contactIdNumber)
        }
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            // With a null bundle or no "complete" key, the flag stays false and the form remains
            // editable.
            complete = getBoolean("complete",false)
        }
    }

    override fun initView() {
        super.initView()
        btnScan.isEnabled = !complete
        btnScan.setOnClickListener {
            f_2.d(this,1){
                // recognise the ID card photo and fill in number and name
                presenter?.getIDCardInfo(this, image = BitmapUtils.compressFileToBase64(it[0].c())){ data ->
                    data.words_result?.apply {
                        // A missing recognised field becomes an empty string, which overwrites any
                        // number or name already present.
                        superContactInfo.contactIdNumber = get公民身份号码()?.words?.toString() ?: ""
                        etCardNo.setText(superContactInfo.contactIdNumber)
                        superContactInfo.contactName = get姓名()?.words?.toString() ?: ""
                        etName.setText(superContactInfo.contactName)
                    }
                }
            }

        }
        // A "status" extra equal to 1 hides Next, so the form cannot be submitted; no intent or
        // any other value shows the button.
        btnNext.visibility =
            if (intent != null && intent.getIntExtra("status",0) == 1) View.GONE else View.VISIBLE
        etName.isEnabled = !complete
        etCardNo.isEnabled = !complete
        etMobile.isEnabled = !complete
        etEmail.isEnabled = !complete
        btnNext.setOnClickListener {
            // The checks run in order: name, ID number, mobile, email. The first empty field shows
            // its hint as a toast and stops. Values that passed are already copied into
            // superContactInfo.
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
            // An email that fails FormatUtil.isEmail shows the same hint as an empty one.
            if (!FormatUtil.isEmail(etEmail.text.toString())) {
                showToast(etEmail.hint.toString())
                return@setOnClickListener
            }
            superContactInfo.contactEmail = etEmail.text.toString()
            // Nothing is saved unless the user presses the confirm button in this dialog.
            XPopup.Builder(this).asConfirm(
                getString(R.string.tip),
                getString(R.string.retail_dig_submit_content),
                getString(R.string.retail_dig_submit_cancel),
                getString(R.string.retail_dig_submit_confirm),
                {
                    presenter?.saveContactInfo(superContactInfo) {
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MerchantStepMgrAct to the top
                        // by clearing the activities above it; this screen then finishes itself.
                        startActivity(
                            Intent(
                                this,
                                MerchantStepMgrAct::class.java
                            ).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                        finish()
                    }
                }, null, false
            ).show()
        }
    }

}
