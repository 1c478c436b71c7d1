/*
 * Handles password login for the /xsls/login route. An optional "mobile" extra fills in the phone
 * field and moves keyboard focus to the password field. initView sets up the toolbar's right text,
 * the reset, privacy, agreement and register links, and a dropdown of previously saved mobiles.
 * onLoginClick checks the mobile, then the password, then the agreement checkbox, and only then
 * calls ShopPresenterImpl. Its success callback opens the main route and finishes. initView reads
 * mobile, so the field shows the extra only if initBundle has run first.
 */
package com.mellaro.merchant.android.retail.account

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.KeyboardUtils
import com.elmetec.live.common.widget.CleanableEditText
import com.elmetec.live.common.widget.PasswordEditText
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.account.AccountHistory
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.routes.RoutePaths
import com.rain.photopicker.e_2

@Route(path = "/xsls/login")
class LoginAct : BaseMvpActivity<ShopContract.ShopPresenter, ShopContract.ShopView>(), ShopContract.ShopView {

    /**
     * Set from the launching bundle's "mobile" entry. Null or empty means the field is not filled
     * in.
     */
    var mobile: String? = null

    override fun initPresenter() {
        presenter = ShopPresenterImpl(HttpModel(this))
    }

    public override fun getLayoutId(): Int = R.layout.activity_login

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // With no bundle, mobile stays null and the field starts blank.
        if (bundle != null) {
            mobile = bundle.getString("mobile")
        }
    }

    override fun initOptions() {
        super.initOptions()
        toolbarEnabled = true
        statusBarEnabled = true
        toolbarMarginBottom = 0
        navigationIconRes = R.mipmap.ic_back_black
    }

    override fun initView() {
        super.initView()

        toolbar?.setBackgroundResource(R.color.white)

        // rightText may be null. run applies the text, colour and click handler only when it
        // exists.
        rightText?.run {
            text = context.getString(R.string.retail_login_register)
            setTextColor(resources.getColor(R.color.color_text_primary))
            setOnClickListener { v: View -> onOpenShopClick(v) }
        }

        e_2.e = R.color.colorPrimary
        if (!mobile.isNullOrEmpty()) {
            findViewById<CleanableEditText>(R.id.etMobile).setText(mobile)
        }
        // Focus goes to the mobile field when no mobile was passed. Otherwise it goes to the
        // password field, because the mobile is already filled in.
        KeyboardUtils.showKeyboard(
            if (mobile.isNullOrEmpty()) findViewById<CleanableEditText>(R.id.etMobile)
            else findViewById<PasswordEditText>(R.id.etPassword)
        )

        // The mobiles that logged in here before (AccountHistory, saved by ShopApi) drop down below
        // the mobile field
        findViewById<CleanableEditText>(R.id.etMobile).setOnClickListener { v: View ->
            if (AccountHistory.loadAccounts(AccountHistory.retailAccountKey).isNotEmpty()) {
                // The popup appears only when the retail account key has saved entries. Picking
                // one writes its text into the tapped view, which is cast back to
                // CleanableEditText because the listener sits on that field.
                AccountHistory.showPopup(this, AccountHistory.retailAccountKey, v) { _, text -> (v as CleanableEditText).setText(text) }
            }
        }
        findViewById<TextView>(R.id.tvRestPwd).setOnClickListener { v: View -> onResetPwdClick(v) }
        findViewById<TextView>(R.id.tvSecretAgreement).setOnClickListener { v: View -> onPrivacyClick(v) }
        findViewById<TextView>(R.id.tvRegister).setOnClickListener { v: View -> onRegisterClick(v) }
        findViewById<TextView>(R.id.tv_agree_user)
            .setOnClickListener { v: View -> onUserAgreementClick(v) }
        findViewById<Button>(R.id.btnLogin).setOnClickListener { v: View -> onLoginClick(v) }
    }

    /**
     * This and onRegisterClick open the same yxhomePath route.
     */
    private fun onOpenShopClick(v: View) {
        RouteUtils.parseRoute(RoutePaths.XslsRoutes.yxhomePath).navigation()
    }

    private fun onResetPwdClick(v: View) {
        openActivity(ResetPwdAct::class.java)
    }

    /**
     * Opens the shared /common/web route with the privacy page address as the "url" string extra.
     */
    private fun onPrivacyClick(v: View) {
        RouteUtils.parseRoute("/common/web")
            .withString("url",
                "https://cdn.retail.example/static/protocol/personal_privacy.html")
            .navigation()
    }

    private fun onRegisterClick(v: View) {
        RouteUtils.parseRoute(RoutePaths.XslsRoutes.yxhomePath).navigation()
    }

    private fun onUserAgreementClick(v: View) {
        // Uses the same web route as the privacy link, but passes the address in a Bundle. Both
        // forms deliver a "url" string extra.
        val postcard = RouteUtils.parseRoute("/common/web")
        val bundle = Bundle()
        bundle.putString("url",
            "https://cdn.retail.example/static/protocol/user_registration.html")
        postcard.with(bundle).navigation()
    }

    private fun onLoginClick(v: View) {
        // Because of the ?., a missing view gives the string "null" (4 characters). That fails the
        // length check below, not the empty check.
        val mobile = findViewById<CleanableEditText>(R.id.etMobile)?.text.toString()
        if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.retail_login_mobile_empty))
            return
        }
        // Only a minimum length is enforced. "0123456789" (10 characters) is rejected, while any
        // 11 or more characters pass, and digits are not checked.
        if (mobile.length < 11) {
            showToast(getString(R.string.retail_login_mobile_error))
            return
        }
        val pwd: String = findViewById<PasswordEditText>(R.id.etPassword)?.text.toString()
        if (TextUtils.isEmpty(pwd)) {
            showToast(getString(R.string.retail_login_pwd_empty))
            return
        }
        // The password needs at least 6 characters, so "abc12" (5) fails here.
        if (pwd.length < 6) {
            showToast(getString(R.string.retail_login_pwd_error))
            return
        }
        // The checkbox is tested last, so field errors are shown before the agreement prompt.
        if (!findViewById<CheckBox>(R.id.cb_agree).isChecked) {
            showToast("请您先勾选同意用户协议")
            return
        }
        // This lambda is the presenter's success path. It opens the main route, applies the slide
        // transition right after starting it, shows a toast, then finishes so the login screen
        // leaves the back stack.
        presenter?.passwordLogin(this, mobile, pwd) {
            RouteUtils.parseRoute(RoutePaths.XslsRoutes.mainPath).navigation(this)
            overridePendingTransition(R.anim.translate_right_to_center, R.anim.translate_center_to_left)
            showToast("登录成功")
            finish()
        }
    }

    override fun initStatusBar() {
        // Intentionally empty: the base status bar setup is skipped on this screen.
    }
}
