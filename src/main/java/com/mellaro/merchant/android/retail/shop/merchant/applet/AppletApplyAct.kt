/*
 * Collects an applet application into one AppletReq: company name, licence code, legal person, the
 * legal person's Wechat field, and a code type chosen from three radio buttons. Scanning a licence
 * photo sends it to the presenter for recognition and prefills three of those fields. Submit
 * rereads every EditText anyway, so manual edits override scanned values. Submit then validates
 * the fields in order, asks for confirmation, and hands the request to the presenter. applySucess
 * is the view callback that toasts and closes the screen.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.BitmapUtils
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.wechat.AppletReq
import com.lxj.xpopup.XPopup
import com.rain.photopicker.PhotoPicker
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.listener.SelectResultListener
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class AppletApplyAct : BaseMvpActivity<AppletRegisterContract.AppletRegisterPresenter, AppletRegisterContract.AppletRegisterView>(), AppletRegisterContract.AppletRegisterView {

    /**
     * This one request object is shared by the scan callback, the radio listener and submit. Each
     * fills its own fields, and the object is sent as it stands.
     */
    var mingramReq = AppletReq()

    override fun initPresenter() {
        presenter = AppletRegisterPresenter(HttpModel(this))
    }

    override fun applySucess() {
        showToast("您的申请已提交，请耐心等待")
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_mingram
    }

    override fun initView() {
        super.initView()

        findViewById<SuperButton>(R.id.btnScan).setOnClickListener { v -> onScanClick(v) }
        findViewById<RadioGroup>(R.id.rgType).setOnCheckedChangeListener { group, checkedId -> onCheckedTypeChanged(group, checkedId) }
        findViewById<Button>(R.id.btnSubmit).setOnClickListener { v -> onSubmitClick(v) }
    }

    /**
     * The picker is limited to one photo. That photo is compressed to Base64 and passed to the
     * presenter's licence recognition.
     */
    private fun onScanClick(v: View) {
        PhotoPicker.selectPhotos(this, 1, object : SelectResultListener {
            override fun selectResult(mediaDataList: ArrayList<MediaData>) {
                presenter?.getLicenceInfo(this@AppletApplyAct, null, BitmapUtils.compressFileToBase64(mediaDataList[0].path)) {
                    // Fill the form with the fields recognised on the business licence
                    it.words_result?.run {
                        // Any recognised field may be null; a null clears both the request field
                        // and its EditText, since setText treats null as empty.
                        mingramReq.code = this.`社会信用代码`?.words
                        findViewById<EditText>(R.id.etLicenceCode)?.setText(mingramReq.code)

                        mingramReq.legalPersonaName = this.`法人`?.words
                        findViewById<EditText>(R.id.etLegalPerson)?.setText(mingramReq.legalPersonaName)

                        mingramReq.name = this.`单位名称`?.words
                        findViewById<EditText>(R.id.etCompany)?.setText(mingramReq.name)
                    }
                }
            }

        })
    }

    private fun onCheckedTypeChanged(group: RadioGroup, checkedId: Int) {
        // Maps the checked button to codeType. rbType1 gives 1 and rbType2 gives 2. Any other id
        // gives 3, including rbType3 and the -1 that a cleared group reports.
        when (checkedId) {
            R.id.rbType1 -> {
                mingramReq.codeType = 1
            }

            R.id.rbType2 -> {
                mingramReq.codeType = 2
            }

            else -> {
                mingramReq.codeType = 3
            }
        }
    }

    private fun onSubmitClick(v: View) {
        // Fields are checked in screen order, and the first empty one shows its own hint as the
        // toast and stops. Only zero-length text fails, so whitespace passes.
        if (findViewById<EditText>(R.id.etCompany).text.isNullOrEmpty()) {
            showToast(findViewById<EditText>(R.id.etCompany).hint.toString())
            return
        }
        mingramReq.name = findViewById<EditText>(R.id.etCompany).text.toString()

        if (findViewById<EditText>(R.id.etLicenceCode).text.isNullOrEmpty()) {
            showToast(findViewById<EditText>(R.id.etLicenceCode).hint.toString())
            return
        }
        mingramReq.code = findViewById<EditText>(R.id.etLicenceCode).text.toString()

        if (findViewById<EditText>(R.id.etLegalPerson).text.isNullOrEmpty()) {
            showToast(findViewById<EditText>(R.id.etLegalPerson).hint.toString())
            return
        }

        mingramReq.legalPersonaName = findViewById<EditText>(R.id.etLegalPerson).text.toString()

        if (findViewById<EditText>(R.id.etWxName).text.isNullOrEmpty()) {
            showToast(findViewById<EditText>(R.id.etWxName).hint.toString())
            return
        }

        mingramReq.legalPersonaWechat = findViewById<EditText>(R.id.etWxName).text.toString()

        // codeType is only set by the radio listener, so this check guarantees a type was picked
        // before the request goes out.
        if (!findViewById<RadioButton>(R.id.rbType1).isChecked
            && !findViewById<RadioButton>(R.id.rbType2).isChecked
            && !findViewById<RadioButton>(R.id.rbType3).isChecked
        ) {
            showToast(getString(R.string.retail_applet_apply_type_tip))
            return
        }

        // submitApply runs only from the confirm button; the null cancel listener means cancelling
        // just closes the dialog.
        XPopup.Builder(this)
            .asConfirm(getString(R.string.tip),
                getString(R.string.retail_dig_submit_content),
                getString(R.string.retail_dig_submit_cancel),
                getString(R.string.retail_dig_submit_confirm),
                this::submitApply, null, false)
            .I()
    }

    private fun submitApply() {
        presenter?.submitApplet(mingramReq)
    }
}
