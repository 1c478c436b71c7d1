/*
 * Drives the experience-shop application through its server states. initData fetches the
 * application for the mobile, and onExperienceInfo picks which block to show. A step-one submit
 * lands in onExperienceSubmitted and opens step two; a step-two submit lands in onStep2Success and
 * shows the reviewing state. Two presenters share the screen: the base one for fetching, SMS,
 * upload and step one, and step2Presenter, attached by hand, for the questionnaire. applyId and
 * licenseImg carry values from the server callbacks to the later submits.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.experience

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.CountDownButton
import com.facebook.drawee.view.SimpleDraweeView
import com.mellaro.merchant.android.bean.SimpleRespBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.experience.ExperienceBean
import com.mellaro.merchant.android.retail.infoflow.guide.GuideTracker
import com.rain.photopicker.f_2
import java.io.File

/**
 * The free experience-shop application, opened from the guide home's tab with the visitor's
 * "mobile". It first asks for the application that mobile holds: none (or a rejected one, after the
 * reject notice) shows step one (name, mobile, SMS code, licence), one with its step one done shows
 * the questionnaire of step two, any other shows its state.
 */
class ApplyExperienceAct :
    BaseMvpActivity<ExperienceContract.ExperiencePresenter, ExperienceContract.ExperienceView>(),
    ExperienceContract.ExperienceView, ExperienceContract2.ExperienceStep2View {

    /**
     * Taken from the bundle, else GuideTracker.mobile; it prefills the mobile field, and the first
     * fetch always uses this value rather than whatever is typed later.
     */
    private var mobile: String? = null
    /**
     * Set by whichever of the fetch or the step-one submit answered last; it stays null until one
     * does, and step two sends it as it is.
     */
    private var applyId: String? = null
    /**
     * Null until an upload callback returns; the step-one submit sends it whether or not a picture
     * was uploaded.
     */
    private var licenseImg: String? = null
    private var step2Presenter: ExperienceContract2.ExperienceStep2Presenter? = null

    override fun getLayoutId(): Int = R.layout.activity_apply_experience

    override fun initPresenter() {
        presenter = ExperiencePresenterImpl(HttpModel(this))
        // step2Presenter is not the base presenter, so it is attached here and detached in
        // onDestroy; the two calls must stay paired.
        step2Presenter = ExperienceStep2PresenterImpl(HttpModel(this)).also { it.attachView(this, this) }
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        mobile = bundle?.getString("mobile") ?: GuideTracker.mobile
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.retail_shop_experience_title))
        findViewById<EditText>(R.id.etMobile).setText(mobile)
        findViewById<CountDownButton>(R.id.sbGetVCode).setOnClickListener {
            val phone = checkedMobile() ?: return@setOnClickListener
            // The countdown starts only from the presenter's callback, not on the tap itself.
            presenter?.requestSmsCode(phone) {
                findViewById<CountDownButton>(R.id.sbGetVCode)?.startCountDown()
            }
        }
        findViewById<SimpleDraweeView>(R.id.ivBusinessLicence).setOnClickListener {
            // The callback's list[0].b() serves both as the file to upload and, after the upload
            // answers, as the local preview path.
            f_2.b(this, 1) { list ->
                presenter?.uploadPic(this, File(list[0].b())) {
                    licenseImg = it
                    findViewById<SimpleDraweeView>(R.id.ivBusinessLicence).setImageURI("file://" + list[0].b())
                }
            }
        }
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            val name = findViewById<EditText>(R.id.etName).text.toString()
            // Only the name and mobile are checked here; the code and licence go to the presenter
            // as they are.
            if (name.isEmpty()) {
                showToast(getString(R.string.retail_shop_experience_name_tip))
                return@setOnClickListener
            }
            val phone = checkedMobile() ?: return@setOnClickListener
            presenter?.submitExperience(name, phone, findViewById<EditText>(R.id.etCode).text.toString(), licenseImg)
        }
        findViewById<TextView>(R.id.btnSubmitStep2).setOnClickListener {
            // The five answers keep field order: etProblem1 becomes answers[0], and so on through
            // etProblem5 as answers[4].
            val answers = listOf(R.id.etProblem1, R.id.etProblem2, R.id.etProblem3, R.id.etProblem4, R.id.etProblem5)
                .map { findViewById<EditText>(it).text.toString() }
            step2Presenter?.submitStep2(applyId, answers[0], answers[1], answers[2], answers[3], answers[4])
        }
    }

    override fun initData() {
        super.initData()
        presenter?.fetchExperience(mobile)
    }

    /** The typed mobile, or null after telling what is wrong with it. */
    private fun checkedMobile(): String? {
        val phone = findViewById<EditText>(R.id.etMobile).text.toString()
        when {
            phone.isEmpty() -> showToast(getString(R.string.retail_shop_experience_mobile_tip))
            !FormatUtil.isMobile(phone) -> showToast(getString(R.string.retail_shop_experience_mobile_err_tip))
            else -> return phone
        }
        return null
    }

    /**
     * Step 0 hides both forms, so only the status line can show. For example, showStep(0, text)
     * hides llStep1 and llStep2 and shows tvStatus with that text, while showStep(2) shows only
     * llStep2 and hides tvStatus.
     */
    private fun showStep(step: Int, status: String? = null) {
        findViewById<View>(R.id.llStep1).visibility = if (step == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.llStep2).visibility = if (step == 2) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tvStatus).apply {
            text = status
            visibility = if (status == null) View.GONE else View.VISIBLE
        }
    }

    override fun onExperienceInfo(bean: ExperienceBean?) {
        applyId = bean?.id
        // A null bean and a bean with a null status both fall to step one; any status other than
        // null, 0, 2 and 3 shows the reviewing text.
        when (bean?.status) {
            null -> showStep(1)
            0 -> showStep(2)
            // Step one is shown from the dialog's callback, not right away.
            3 -> ExperienceRejectDialog { showStep(1) }.show(supportFragmentManager, "reject")
            2 -> showStep(0, getString(R.string.retail_shop_experience_passed))
            else -> showStep(0, getString(R.string.retail_shop_experience_reviewing))
        }
    }

    override fun onExperienceSubmitted(bean: ExperienceBean?) {
        // The id returned here is the one step two must send.
        applyId = bean?.id
        showStep(2)
    }

    override fun onStep2Success(bean: SimpleRespBean?) {
        showStep(0, getString(R.string.retail_shop_experience_reviewing))
    }

    override fun onDestroy() {
        super.onDestroy()
        step2Presenter?.detachView()
    }
}
