/*
 * Shows a form for the merchant's business licence and the ID card of the legal person, and sends
 * it on to the next step. Picking an image stores it in the shared subjectInfo object. The image
 * is also sent as base64 to a recognition call on the presenter, which fills the text fields. When
 * the user submits, each field is checked in order, a confirm dialog appears, and then the
 * presenter saves subjectInfo and opens MerchantStep3Act. When data loads, onLoadInfoSuc replaces
 * subjectInfo with the saved copy, and the complete flag turns the whole screen read-only.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.BitmapUtils
import com.elmetec.live.common.widget.setSeparatorFormat
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.PerfInfo
import com.mellaro.merchant.android.retail.bean.shop.PerfSubjectInfo
import com.lxj.xpopup.XPopup
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.f
import kotlinx.android.synthetic.main.activity_shop_perfection_step2.*
import java.io.File

class MerchantStep2Act : BaseMvpActivity<ShopQualificationContract.ShopQualificationPresenter, ShopQualificationContract.ShopQualificationView>(),
    ShopQualificationContract.ShopQualificationView {

    /**
     * Read only from the bundle. initView uses it to disable every input and hide btnNext, so it
     * must be set before initView runs.
     */
    var complete: Boolean = false
    /**
     * Holds all the state of this screen. Picker callbacks put files and recognised text into it,
     * submit copies the edited text over it, and onLoadInfoSuc swaps in a whole new object.
     */
    var subjectInfo: PerfSubjectInfo = PerfSubjectInfo()

    override fun initPresenter() {
        presenter = SubjectInfoPresenter(HttpModel(this))
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // A missing key leaves the form editable.
            complete = it.getBoolean("complete", false)
        }
    }

    override fun initView() {
        super.initView()

        ivBusinessLicence.setOnClickListener {
            f.d(this, 1, this@MerchantStep2Act::selectResult)
        }
        // A disabled view does not fire its click listener, so no new image can be picked once the
        // form is complete.
        ivBusinessLicence.isEnabled = !complete
        rbSubjectEnterprise.isEnabled = !complete
        rbSubjectIndividual.isEnabled = !complete
        // Any checked id other than the enterprise button maps to the individual type.
        rgSubjectType.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            subjectInfo.subjectType = if (checkedId == R.id.rbSubjectEnterprise) {
                "SUBJECT_TYPE_ENTERPRISE"
            } else {
                "SUBJECT_TYPE_INDIVIDUAL"
            }
        }
        ivIdCardFront.isEnabled = !complete
        ivIdCardFront.setOnClickListener {
            f.d(this, 1, this@MerchantStep2Act::selectIdCardFrontResult)
        }
        ivIdCardBack.isEnabled = !complete
        ivIdCardBack.setOnClickListener {
            f.d(this, 1, this@MerchantStep2Act::selectIdCardBackResult)
        }
        etCardUsedDate.isEnabled = !complete
        etCardUnUsedDate.isEnabled = !complete
        etCardUnUsedDate.setSeparatorFormat(11, '-', intArrayOf(4, 7, 10))
        etCardUsedDate.setSeparatorFormat(11, '-', intArrayOf(4, 7, 10))

        etLicenceCode.isEnabled = !complete
        etLicenceShop.isEnabled = !complete
        etLicenceOwner.isEnabled = !complete
        etCardName.isEnabled = !complete
        etCardNo.isEnabled = !complete

        // Hiding the button is the only thing that stops submit() on a completed form.
        btnNext.visibility = if (complete) View.GONE else View.VISIBLE
        btnNext.setOnClickListener {
            submit()
        }

    }

    private fun selectResult(selectResult: java.util.ArrayList<MediaData>) {
        ivBusinessLicence.setImageURI("file://${selectResult[0].c()}")
        subjectInfo.licenseCopyFile = File(selectResult[0].c())
        // Recognised words overwrite both subjectInfo and the fields. Words the result lacks are
        // stored as null here.
        presenter?.getLicenceInfo(this, image = BitmapUtils.compressFileToBase64(selectResult[0].c()),
            success = {
                it.words_result?.let { words ->
                    subjectInfo.licenseNumber = words.`社会信用代码`?.words
                    etLicenceCode?.setText(subjectInfo.licenseNumber)
                    subjectInfo.legalPerson = words.`法人`?.words
                    etLicenceOwner?.setText(subjectInfo.legalPerson)
                    subjectInfo.merchantName = words.`单位名称`?.words
                    etLicenceShop?.setText(subjectInfo.merchantName)
                }
            })
    }

    private fun selectIdCardFrontResult(selectResult: java.util.ArrayList<MediaData>) {
        ivIdCardFront.setImageURI("file://${selectResult[0].c()}")
        subjectInfo.idCardCopyFile = File(selectResult[0].c())
        // The front side uses the default idCardSide. The back call below passes "back"
        // explicitly.
        presenter?.getIDCardInfo(this,
            image = BitmapUtils.compressFileToBase64(selectResult[0].c()),
            success = {
                it.words_result?.let { words ->
                    subjectInfo.idCardNumber = words.公民身份号码?.words ?: ""
                    etCardNo.setText(subjectInfo.idCardNumber)
                    subjectInfo.idCardName = words.姓名?.words ?: ""
                    etCardName.setText(subjectInfo.idCardName)
                }
            })
    }

    private fun selectIdCardBackResult(selectResult: java.util.ArrayList<MediaData>) {
        ivIdCardBack.setImageURI("file://${selectResult[0].c()}")
        subjectInfo.idCardNationalFile = File(selectResult[0].c())
        presenter?.getIDCardInfo(this,
            idCardSide = "back",
            image = BitmapUtils.compressFileToBase64(selectResult[0].c()),
            success = {
                it.words_result?.let { words ->
                    subjectInfo.cardPeriodBegin = words.签发日期?.words ?: ""
                    etCardUsedDate.setText(subjectInfo.cardPeriodBegin)
                    subjectInfo.cardPeriodEnd = words.失效日期?.words ?: ""
                    etCardUnUsedDate.setText(subjectInfo.cardPeriodEnd)
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_perfection_step2
    }

    private fun submit() {
        // Either an image picked in this session or a URL from loaded data is enough. With
        // neither, submission stops here.
        if (subjectInfo.licenseCopyFile == null && subjectInfo.licenseUrl.isNullOrEmpty()) {
            showToast(getString(R.string.retail_merchant_step2_licence_empty_tip))
            return
        }
        // Checks stop at the first failure and show that field's hint as the message. The field
        // text is copied into subjectInfo only after it passes, so manual edits override
        // recognised values.
        if (etLicenceCode.text.isNullOrEmpty()) {
            showToast(etLicenceCode.hint.toString())
            return
        } else {
            subjectInfo.licenseNumber = etLicenceCode.text.toString()
        }
        if (etLicenceShop.text.isNullOrEmpty()) {
            showToast(etLicenceShop.hint.toString())
            return
        } else {
            subjectInfo.merchantName = etLicenceShop.text.toString()
        }
        if (etLicenceOwner.text.isNullOrEmpty()) {
            showToast(etLicenceOwner.hint.toString())
            return
        } else {
            subjectInfo.legalPerson = etLicenceOwner.text.toString()
        }
        // Both ID card sides follow the same rule as the licence: a picked file or a stored URL.
        if (subjectInfo.idCardCopyFile == null && subjectInfo.idCardUrl.isNullOrEmpty()) {
            showToast(getString(R.string.retail_merchant_step2_idcard_front_empty_tip))
            return
        }
        if (subjectInfo.idCardNationalFile == null && subjectInfo.idCardNationalUrl.isNullOrEmpty()) {
            showToast(getString(R.string.retail_merchant_step2_idcard_back_empty_tip))
            return
        }
        if (etCardName.text.isNullOrEmpty()) {
            showToast(etCardName.hint.toString())
            return
        } else {
            subjectInfo.idCardName = etCardName.text.toString()
        }
        if (etCardNo.text.isNullOrEmpty()) {
            showToast(etCardNo.hint.toString())
            return
        } else {
            subjectInfo.idCardNumber = etCardNo.text.toString()
        }
        if (etCardUsedDate.text.isNullOrEmpty()) {
            showToast(etCardUsedDate.hint.toString())
            return
        } else {
            subjectInfo.cardPeriodBegin = etCardUsedDate.text.toString()
        }
        if (etCardUnUsedDate.text.isNullOrEmpty()) {
            showToast(etCardUnUsedDate.hint.toString())
            return
        } else {
            subjectInfo.cardPeriodEnd = etCardUnUsedDate.text.toString()
        }

        // submitInfo runs only when the user confirms. Cancelling leaves subjectInfo filled but
        // unsaved.
        XPopup.Builder(this)
            .asConfirm(getString(R.string.tip), getString(R.string.retail_dig_submit_content),
                getString(R.string.retail_dig_submit_cancel),
                getString(R.string.retail_dig_submit_confirm),
                this::submitInfo, null, false)
            .show()
    }

    private fun submitInfo() {
        // The success block opens step 3 and finishes this activity, so pressing back skips this
        // step.
        presenter?.saveSubjectInfo(subjectInfo = subjectInfo, block = {
            openActivity(MerchantStep3Act::class.java)
            finish()
        })
    }

    /**
     * If the loaded info has no subjectInfo, the current object and fields stay as they are.
     */
    override fun onLoadInfoSuc(info: PerfInfo) {
        super.onLoadInfoSuc(info)
        info.subjectInfo?.let {
            subjectInfo = it
            // businessCode lives on the outer PerfInfo, so it is copied onto the replaced object
            // before any save.
            subjectInfo.businessCode = info.businessCode
            etLicenceCode.setText(it.licenseNumber)
            etLicenceShop.setText(it.merchantName)
            etLicenceOwner.setText(it.legalPerson)
            etCardNo.setText(it.idCardNumber)
            etCardName.setText(it.idCardName)
            etCardUsedDate.setText(it.cardPeriodBegin)
            etCardUnUsedDate.setText(it.cardPeriodEnd)

            ivBusinessLicence.setImageURI(it.licenseUrl)
            ivIdCardFront.setImageURI(it.idCardUrl)
            ivIdCardBack.setImageURI(it.idCardNationalUrl)
        }
    }
}
