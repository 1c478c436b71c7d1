/*
 * Runs one step of a merchant application: the subject's business licence and ID card details.
 * initData asks the presenter for saved data and copies its subjectInfo into the text fields,
 * images and radio buttons. initView sets up three image pickers, each of which shows the chosen
 * photo, keeps it as a File on subjectInfo, sends a compressed base64 copy to the presenter and
 * fills fields from the reply. The next button checks the required items in a fixed order, copies
 * the field text into the shared subjectInfo, asks for confirmation, submits it and opens
 * MerchantBusinessInfoAct. The complete flag, read from the bundle, disables editing and hides
 * that button.
 */
package com.mellaro.merchant.android.retail.supplier.merchant

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.BitmapUtils
import com.elmetec.live.common.widget.setSeparatorFormat
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.MchidApplyInfo
import com.lxj.xpopup.XPopup
import com.rain.photopicker.PhotoPicker
import java.io.File

class MerchantSubjectInfoAct : BaseMvpActivity<MchidApplyContract2.MchidApplyOps, MchidApplyContract2.MchidApplyView>(),
    MchidApplyContract2.MchidApplyView {
    /**
     * This one model is shared by every step below. The load reply replaces it, picker replies
     * write into it, and the next button fills it from the fields just before it is submitted.
     */
    private var subjectInfo: MchidApplyInfo.SubjectInfo = MchidApplyInfo.SubjectInfo()
    override fun initPresenter() {
        // Every presenter call below uses `presenter?.`, so it does nothing while presenter is
        // null.
        this.presenter = MchidApplyPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.supplier_activity_shop_perfection_step2

    // When true, the form is shown read-only
    var complete: Boolean = false
    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (null != bundle) {
            // If the key is missing or the bundle is null, complete stays false and the form can
            // be edited.
            complete = bundle.getBoolean("complete", false)
        }
    }

    override fun initData() {
        super.initData()
        // The argument 2 is passed as it stands. The callback replaces subjectInfo, so a File
        // picked before the reply arrives is dropped along with the old object.
        presenter?.loadPerfInfo(this, 2) {
            this.subjectInfo = it.subjectInfo
            findViewById<EditText>(R.id.etLicenceCode).setText(subjectInfo.licenseNumber)
            findViewById<EditText>(R.id.etLicenceShop).setText(subjectInfo.merchantName)
            findViewById<EditText>(R.id.etLicenceOwner).setText(subjectInfo.legalPerson)
            findViewById<EditText>(R.id.etCardNo).setText(subjectInfo.idCardNumber)
            findViewById<EditText>(R.id.etCardName).setText(subjectInfo.idCardName)
            findViewById<EditText>(R.id.etCardUsedDate).setText(subjectInfo.cardPeriodBegin)
            findViewById<EditText>(R.id.etCardUnUsedDate).setText(subjectInfo.cardPeriodEnd)
            findViewById<SimpleDraweeView>(R.id.ivBusinessLicence).setImageURI(subjectInfo.licenseUrl)
            findViewById<SimpleDraweeView>(R.id.ivIdCardFront).setImageURI(subjectInfo.idCardUrl)
            findViewById<SimpleDraweeView>(R.id.ivIdCardBack).setImageURI(subjectInfo.idCardNationalUrl)
            // Each radio button is checked only on an exact string match. Any other subjectType,
            // including null, leaves both buttons unchecked.
            findViewById<RadioButton>(R.id.rbSubjectEnterprise).setChecked(subjectInfo.subjectType == "SUBJECT_TYPE_ENTERPRISE")
            findViewById<RadioButton>(R.id.rbSubjectIndividual).setChecked(subjectInfo.subjectType == "SUBJECT_TYPE_INDIVIDUAL")
        }
    }

    override fun initView() {
        super.initView()
        findViewById<SimpleDraweeView>(R.id.ivBusinessLicence).setOnClickListener {
            // The picker is limited to one photo, and the callback reads only it[0].
            PhotoPicker.pickPhotos(this, 1) {
                findViewById<SimpleDraweeView>(R.id.ivBusinessLicence).setImageURI("file://${it[0].path}")
                // Keeping the File here is what lets the next button's licence check pass when no
                // saved licenseUrl exists.
                subjectInfo.licenseCopyFile = File(it[0].path)
                // The reply fills three fields from words_result. If words_result is null, nothing
                // changes. A missing entry stores null and sets empty text, unlike the ID card
                // replies, which use orEmpty.
                presenter?.getLicenceInfo(
                    this,
                    image = BitmapUtils.compressFileToBase64(it[0].path)
                ) { bdLicenceData ->
                    bdLicenceData.words_result?.let { data->
                        subjectInfo.licenseNumber = data.社会信用代码?.words
                        findViewById<EditText>(R.id.etLicenceCode)?.setText(subjectInfo.licenseNumber)

                        subjectInfo.legalPerson = data.法人?.words
                        findViewById<EditText>(R.id.etLicenceOwner)?.setText(subjectInfo.legalPerson)

                        subjectInfo.merchantName = data.单位名称?.words
                        findViewById<EditText>(R.id.etLicenceShop)?.setText(subjectInfo.merchantName)
                    }
                }
            }
        }
        // A disabled view receives no taps, so in complete mode the picker listener above never
        // opens.
        findViewById<SimpleDraweeView>(R.id.ivBusinessLicence).setEnabled(!complete)
        findViewById<RadioButton>(R.id.rbSubjectEnterprise).setEnabled(!complete)
        findViewById<RadioButton>(R.id.rbSubjectIndividual).setEnabled(!complete)
        // Any checked id other than the enterprise button, including -1 when the group is cleared,
        // is stored as the individual type.
        findViewById<RadioGroup>(R.id.rgSubjectType).setOnCheckedChangeListener { group, checkedId ->
            subjectInfo.subjectType = when (checkedId) {
                R.id.rbSubjectEnterprise -> {
                    "SUBJECT_TYPE_ENTERPRISE"
                }
                else -> "SUBJECT_TYPE_INDIVIDUAL"
            }
        }

        findViewById<SimpleDraweeView>(R.id.ivIdCardFront).setEnabled(!complete)
        findViewById<SimpleDraweeView>(R.id.ivIdCardFront).setOnClickListener {
            PhotoPicker.pickPhotos(this, 1) {
                findViewById<SimpleDraweeView>(R.id.ivIdCardFront).setImageURI("file://${it[0].path}")
                subjectInfo.idCardCopyFile = File(it[0].path)
                // idCardSide is not passed here, so the presenter's default side is used. The
                // reply supplies the card number and name.
                presenter?.getIDCardInfo(
                    this, image = BitmapUtils.compressFileToBase64(it[0].path)
                ) { bdIDCardData ->
                    bdIDCardData.words_result?.let { data ->
                        subjectInfo.idCardNumber = data.公民身份号码?.words.orEmpty()
                        findViewById<EditText>(R.id.etCardNo).setText(subjectInfo.idCardNumber)

                        subjectInfo.idCardName = data.姓名?.words.orEmpty()
                        findViewById<EditText>(R.id.etCardName).setText(subjectInfo.idCardName)
                    }
                }
            }
        }
        findViewById<SimpleDraweeView>(R.id.ivIdCardBack).setEnabled(!complete)
        findViewById<SimpleDraweeView>(R.id.ivIdCardBack).setOnClickListener {
            PhotoPicker.pickPhotos(this, 1) {
                findViewById<SimpleDraweeView>(R.id.ivIdCardBack).setImageURI("file://${it[0].path}")
                subjectInfo.idCardNationalFile = File(it[0].path)
                // idCardSide is "back" here. The reply supplies the begin and end dates of the
                // validity period, and orEmpty turns a missing entry into "".
                presenter?.getIDCardInfo(
                    this, image = BitmapUtils.compressFileToBase64(it[0].path),
                    idCardSide = "back"
                ) { bdIDCardData ->
                    bdIDCardData.words_result?.let { data ->
                        subjectInfo.cardPeriodBegin = data.签发日期?.words.orEmpty()
                        findViewById<EditText>(R.id.etCardUsedDate).setText(subjectInfo.cardPeriodBegin)

                        subjectInfo.cardPeriodEnd = data.失效日期?.words.orEmpty()
                        findViewById<EditText>(R.id.etCardUnUsedDate).setText(subjectInfo.cardPeriodEnd)
                    }
                }
            }
        }
        findViewById<EditText>(R.id.etCardUsedDate).setEnabled(!complete)
        findViewById<EditText>(R.id.etCardUnUsedDate).setEnabled(!complete)
        findViewById<RadioButton>(R.id.rbCardLong).setEnabled(!complete)
        findViewById<RadioButton>(R.id.rbCardShort).setEnabled(!complete)
        // The card validity type does not change the form
        findViewById<RadioGroup>(R.id.rgCardType).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbCardLong -> {

                }
                R.id.rbCardShort -> {

                }
                else -> {
                }
            }
        }
        // Both date fields get the same separator format, so typed dates are grouped in the same
        // way as dates filled from a reply.
        findViewById<EditText>(R.id.etCardUnUsedDate).setSeparatorFormat(11, '-', intArrayOf(4, 7, 10))
        findViewById<EditText>(R.id.etCardUsedDate).setSeparatorFormat(11, '-', intArrayOf(4, 7, 10))
        findViewById<EditText>(R.id.etLicenceCode).setEnabled(!complete)
        findViewById<EditText>(R.id.etLicenceShop).setEnabled(!complete)
        findViewById<EditText>(R.id.etLicenceOwner).setEnabled(!complete)
        findViewById<EditText>(R.id.etCardName).setEnabled(!complete)
        findViewById<EditText>(R.id.etCardNo).setEnabled(!complete)
        (findViewById<Button>(R.id.btnNext)).visibility = if (complete) View.GONE else View.VISIBLE
        findViewById<Button>(R.id.btnNext).setOnClickListener {
            // The checks run in a fixed order: licence image, code, shop, owner, ID front, ID
            // back, name, number, begin date, end date. The first failure shows a toast and stops,
            // and values copied from earlier fields stay in subjectInfo. An image counts as
            // present if either a new File or a saved URL exists.
            if (null == subjectInfo.licenseCopyFile && subjectInfo.licenseUrl.isNullOrEmpty()) {
                showToast(getString(R.string.supplier_merchant_step2_licence_empty_tip))
                return@setOnClickListener
            }
            // `?.isEmpty() != false` treats null and empty text alike as missing. Whitespace
            // counts as filled. The field's hint becomes the toast message.
            if (findViewById<EditText>(R.id.etLicenceCode).getText()
                    ?.isEmpty() != false
            ) {
                showToast(findViewById<EditText>(R.id.etLicenceCode).hint.toString())
                return@setOnClickListener
            } else {
                subjectInfo.licenseNumber =
                    findViewById<EditText>(R.id.etLicenceCode).text.toString()
            }
            if (findViewById<EditText>(R.id.etLicenceShop).getText()
                    ?.isEmpty() != false
            ) {
                showToast(findViewById<EditText>(R.id.etLicenceShop).hint.toString())
                return@setOnClickListener
            } else {
                subjectInfo.merchantName =
                    findViewById<EditText>(R.id.etLicenceShop).text.toString()
            }
            if (findViewById<EditText>(R.id.etLicenceOwner).getText()
                    ?.isEmpty() != false
            ) {
                showToast(findViewById<EditText>(R.id.etLicenceOwner).hint.toString())
                return@setOnClickListener
            } else {
                subjectInfo.legalPerson =
                    findViewById<EditText>(R.id.etLicenceOwner).text.toString()
            }
            // The front of the ID card is checked before the name and number fields, so a missing
            // image is reported first.
            if (null == subjectInfo.idCardCopyFile && subjectInfo.idCardUrl.isNullOrEmpty()) {
                showToast(getString(R.string.supplier_merchant_step2_idcard_front_empty_tip))
                return@setOnClickListener
            }
            if (null == subjectInfo.idCardNationalFile && subjectInfo.idCardNationalUrl.isNullOrEmpty()) {
                showToast(getString(R.string.supplier_merchant_step2_idcard_back_empty_tip))
                return@setOnClickListener
            }
            if (findViewById<EditText>(R.id.etCardName).getText()
                    ?.isEmpty() != false
            ) {
                showToast(findViewById<EditText>(R.id.etCardName).hint.toString())
                return@setOnClickListener
            } else {
                subjectInfo.idCardName = findViewById<EditText>(R.id.etCardName).text.toString()
            }
            if (findViewById<EditText>(R.id.etCardNo).getText()
                    ?.isEmpty() != false
            ) {
                showToast(findViewById<EditText>(R.id.etCardNo).hint.toString())
                return@setOnClickListener
            } else {
                subjectInfo.idCardNumber = findViewById<EditText>(R.id.etCardNo).text.toString()
            }
            // The dates are copied exactly as typed. Nothing here checks their format or whether
            // the end comes after the begin.
            if (findViewById<EditText>(R.id.etCardUsedDate).getText()
                    ?.isEmpty() != false
            ) {
                showToast(findViewById<EditText>(R.id.etCardUsedDate).hint.toString())
                return@setOnClickListener
            } else {
                subjectInfo.cardPeriodBegin =
                    findViewById<EditText>(R.id.etCardUsedDate).text.toString()
            }
            if (findViewById<EditText>(R.id.etCardUnUsedDate).getText()
                    ?.isEmpty() != false
            ) {
                showToast(findViewById<EditText>(R.id.etCardUnUsedDate).hint.toString())
                return@setOnClickListener
            } else {
                subjectInfo.cardPeriodEnd =
                    findViewById<EditText>(R.id.etCardUnUsedDate).text.toString()
            }

            // Submission happens only after the user confirms. The cancel action is null, so
            // cancelling just closes the dialog and leaves subjectInfo filled.
            XPopup.Builder(this).asConfirm(
                getString(R.string.tip),
                getString(R.string.supplier_dig_submit_content),
                getString(R.string.supplier_dig_submit_cancel),
                getString(R.string.supplier_dig_submit_confirm),
                {
                    presenter?.submitSubjectInfo(
                        this,
                        subjectInfo
                    ) {
                        // The next step opens only in the submit callback. Calling finish removes
                        // this step from the back stack, so going back skips it.
                        openActivity(MerchantBusinessInfoAct::class.java)
                        finish()
                    }
                },
                null,
                false
            ).show()
        }
    }
}
