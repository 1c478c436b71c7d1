/*
 * Shows the supplier password login screen and passes valid credentials to the account presenter.
 * A mobile number from the launch bundle fills in the phone field and moves keyboard focus to the
 * password field. Tapping login runs its checks in order and stops with a toast at the first one
 * that fails. Only the presenter's success path opens the supplier main screen and closes this
 * one.
 */
package com.mellaro.merchant.android.retail.supplier.account

import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.KeyboardUtils
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.SupplierMainActivity
import com.rain.photopicker.PhotoPickerConfig
import kotlinx.android.synthetic.main.supplier_activity_login.*

/**
 * 登录页
 */
@Route(path = "/xsgh/login")
class LoginAct : BaseMvpActivity<SupplierAccountContract.Presenter, SupplierAccountContract.View2>(), SupplierAccountContract.View2 {

    // Holds the "mobile" extra from the launch bundle. It stays null when there is no bundle or no
    // such key.
    var mobile: String? = null

    override fun initPresenter() {
        presenter = SupplierAccountPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId() = R.layout.supplier_activity_login

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)

        bundle?.let { mobile = it.getString("mobile") }
    }

    override fun initOptions() {
        super.initOptions()
        toolbarEnabled = true
        statusBarEnabled = true
        toolbarMarginBottom = 0
        toolbarBackgroundRes = R.color.white
        navigationIconRes = R.mipmap.ic_back_black
    }

    override fun initView() {
        super.initView()

        PhotoPickerConfig.themeColor = R.color.colorPrimary

        if (mobile.isNullOrEmpty().not()) {
            etMobile.setText(mobile)
        }

        // Focus goes to the password field when a number was filled in. Otherwise it goes to the
        // phone field.
        KeyboardUtils.showKeyboard(if (mobile.isNullOrEmpty()) etMobile else etPassword)

        tvRestPwd.setOnClickListener { openActivity(ResetPwdAct::class.java) }

        tvSecretAgreement.setOnClickListener {
            RouteUtils.parseRoute("/common/web")
                    .withString("url", "https://storage.example/static/protocol/personal_privacy.html")
                    .navigation()
        }
        tv_agree_user.setOnClickListener {
            RouteUtils.parseRoute("/common/web").with(Bundle().apply { putString("url", "https://storage.example/static/protocol/supplier_use_agreement.html") }).navigation()
        }

        btnLogin.setOnClickListener {
            // This local value hides the mobile field, so the checks below use the text the user
            // typed, not the bundle value.
            val mobile = etMobile?.text.toString()
            if (TextUtils.isEmpty(mobile)) {
                showToast(etMobile.hint.toString())
                return@setOnClickListener
            }

            // Only a minimum length is checked, so a 12-character entry or one with non-digits
            // passes this step.
            if (mobile.length < 11) {
                showToast("手机密码不正确请确认")
                return@setOnClickListener
            }

            val password = etPassword?.text.toString()
            if (TextUtils.isEmpty(password)) {
                showToast(etPassword.hint.toString())
                return@setOnClickListener
            }

            if (cb_agree.isChecked.not()) {
                showToast("请您先勾选同意用户协议")
                return@setOnClickListener
            }

            // The lambda is the success path. It opens the main screen, plays the slide transition
            // and finishes, so pressing back from the main screen does not return to login.
            presenter?.passwordLogin(this, mobile, password) {
                openActivity(SupplierMainActivity::class.java)
                overridePendingTransition(R.anim.translate_right_to_center, R.anim.translate_center_to_left)
                showToast("登录成功")
                finish()
            }
        }
    }
}
