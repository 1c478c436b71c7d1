/*
 * Shows a merchant's certification screen with its license image. initPresenter attaches a
 * CertPresenterImpl built over an HttpModel. When onLoadInfoSuc runs, the info is kept in the info
 * field and the license URL is set on the image view. A tap on the image passes the stored license
 * URL to a.l. A tap on the right header text opens a dialog, but initView hides that text.
 */
package com.mellaro.merchant.android.retail.shop.edit.certification

import android.view.View
import com.draggable.library.extension.a
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.PerfInfo

class CertInfoActivity : BaseMvpActivity<CerInfoC.Presenter, CerInfoC.View>(),
    CerInfoC.View {

    /**
     * Null until onLoadInfoSuc runs, so the image click handler does nothing before then.
     */
    var info: PerfInfo? = null

    override fun initPresenter() {
        presenter = CertPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_certification_home
    }

    override fun initView() {
        super.initView()
        rightText?.setText(R.string.retail_cer_desc)
        // The text is hidden right after it is set, so the dialog listener below fires only if
        // something later shows the text again.
        rightText?.visibility = View.GONE

        rightText?.setOnClickListener {
            IntroduceDig(
                DialogBuilder<String>()
                    .setContent(getString(R.string.retail_cer_content))
                    .setTitle(getString(R.string.retail_cer_desc))
                    .setNegativeText(getString(R.string.retail_dialog_close))
                    .setTouchOutside(true)
                    .setShowCancel(false)
            ).show(supportFragmentManager, "desc")
        }

        findViewById<SimpleDraweeView>(R.id.ivLicence)
            .setOnClickListener {
                info?.run {
                    // If subjectInfo is null, Kotlin's toString on the null licenseUrl passes the
                    // text "null" here and the call is not skipped.
                    a.l(
                        this@CertInfoActivity,
                        this.subjectInfo?.licenseUrl.toString()
                    )
                }

            }
    }

    override fun onLoadInfoSuc(info: PerfInfo) {
        super.onLoadInfoSuc(info)
        this.info = info
        // Without subjectInfo, the image stays unchanged, but info has already been stored for the
        // click handler.
        info.subjectInfo?.let {
            findViewById<SimpleDraweeView>(R.id.ivLicence)
                ?.setImageURI(it.licenseUrl)

        }
    }
}
