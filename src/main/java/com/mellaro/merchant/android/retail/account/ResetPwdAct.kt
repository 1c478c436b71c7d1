/*
 * Resets the account password with an SMS code through a ForgetPasswordPresenter. initData fills
 * the mobile field from AccountManager's shop account and focuses it. The send-code button checks
 * the mobile, starts its countdown and requests a code with country code "86". Submit checks the
 * mobile, password and code in that order before calling resetPassword. When the presenter reports
 * completion through onCompleted, the account is logged out and LoginAct starts as the root of a
 * new task.
 */
package com.mellaro.merchant.android.retail.account

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.KeyboardUtils
import com.elmetec.live.common.widget.CleanableEditText
import com.elmetec.live.common.widget.CountDownButton
import com.elmetec.live.common.widget.PasswordEditText
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R

class ResetPwdAct : BaseMvpActivity<SettingsContract.SettingsPresenter, SettingsContract.SettingsView>(), SettingsContract.SettingsView {
    public override fun getLayoutId(): Int = R.layout.activity_reset_pwd

    override fun initData() {
        super.initData()
        // Fills in the stored shop account's contact mobile as the default number.
        findViewById<CleanableEditText>(R.id.edt_mobile)?.setText(AccountManager.getInstance()
            .shopAccount.contactsMobile)
        KeyboardUtils.showKeyboard(findViewById<CleanableEditText>(R.id.edt_mobile))
    }

    override fun initView() {
        super.initView()
        findViewById<Button>(R.id.btn_submit).setOnClickListener { v: View ->
            onSubmitClick(v)
        }
        findViewById<CountDownButton>(R.id.countBtn).setOnClickListener { v: View ->
            onSendCodeClick(v)
        }
    }

    private fun onSubmitClick(v: View) {
        val mobile = findViewById<CleanableEditText>(R.id.edt_mobile)?.text.toString()
        if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.retail_login_mobile_empty))
            return
        }
        // Same minimum-length rule as LoginAct: 11 or more characters pass, and digits are not
        // checked.
        if (mobile.length < 11) {
            showToast(getString(R.string.retail_login_mobile_error))
            return
        }
        val password = findViewById<PasswordEditText>(R.id.edt_pwd)?.text.toString()
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.retail_login_pwd_empty))
            return
        }
        // Under 6 characters shows the password hint string rather than LoginAct's password-error
        // message.
        if (password.length < 6) {
            showToast(getString(R.string.retail_pwd_edit_pwd_hint))
            return
        }
        val validate = findViewById<EditText>(R.id.edt_validate)?.text.toString()
        // The SMS code is checked here only for being non-empty.
        if (TextUtils.isEmpty(validate)) {
            showToast(getString(R.string.retail_pwd_edit_val_hint))
            return
        }
        presenter?.resetPassword(mobile, password, validate)
    }

    private fun onSendCodeClick(v: View) {
        val mobile = findViewById<CleanableEditText>(R.id.edt_mobile)?.text.toString()
        if (TextUtils.isEmpty(mobile)) {
            showToast(getString(R.string.retail_login_mobile_empty))
            return
        }
        if (mobile.length < 11) {
            showToast(getString(R.string.retail_login_mobile_error))
            return
        }
        // The countdown starts before the presenter call, whatever the outcome of the request.
        findViewById<CountDownButton>(R.id.countBtn)?.startCountDown()
        presenter?.requestSmsCode(mobile, "86")
    }

    override fun initPresenter() {
        presenter = ForgetPasswordPresenter(HttpModel(this))
    }

    /**
     * msg is not used. Any completion leads back to login.
     */
    override fun onCompleted(msg: String?) {
        val intent = Intent(this, LoginAct::class.java)
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back cannot return to
        // screens of the logged-out session. logout runs before LoginAct starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        AccountManager.getInstance().logout()
        startActivity(intent)
        finish()
    }
}
