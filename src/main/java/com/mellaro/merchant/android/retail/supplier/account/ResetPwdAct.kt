/*
 * Lets a supplier reset the password with an SMS code and fills in the phone field from the
 * logged-in account. Submit checks the number, the password and the code in order, toasting the
 * first problem, and then asks the presenter to reset. The code button checks the number, starts
 * its countdown and requests an SMS with country code 86. When the presenter reports the reset
 * through onPasswordReset, the account is logged out and login opens as a fresh task.
 */
package com.mellaro.merchant.android.retail.supplier.account

import android.content.Intent
import android.text.TextUtils
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.KeyboardUtils
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import kotlinx.android.synthetic.main.supplier_activity_reset_pwd.*

class ResetPwdAct : BaseMvpActivity<PasswordContract.Presenter, PasswordContract.View2>(), PasswordContract.View2 {

    override fun initPresenter() {
        presenter = PasswordPresenter(HttpModel(this))
    }

    override fun onPasswordReset(result: String?) {
        val intent = Intent(this@ResetPwdAct, LoginAct::class.java)
        // NEW_TASK together with CLEAR_TASK removes the other activities in the task, so the user
        // cannot go back to screens from the old session.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        AccountManager.getInstance().logout()
        startActivity(intent)
        finish()
    }

    override fun getLayoutId() = R.layout.supplier_activity_reset_pwd

    override fun initData() {
        super.initData()
        edt_mobile?.setText(AccountManager.getInstance().supplierAccount.contactNumber)
        KeyboardUtils.showKeyboard(edt_mobile)
    }

    override fun initView() {
        super.initView()

        btn_submit.setOnClickListener {
            val mobile = edt_mobile?.text.toString()
            // An empty number and one shorter than 11 characters both show the field's hint as the
            // message.
            if (TextUtils.isEmpty(mobile) || mobile.length < 11) {
                showToast(edt_mobile.hint.toString())
                return@setOnClickListener
            }

            val pwd = edt_pwd?.text.toString()
            if (TextUtils.isEmpty(pwd)) {
                showToast(edt_pwd.hint.toString())
                return@setOnClickListener
            }

            if (pwd.length < 6) {
                showToast("密码不要低于6位")
                return@setOnClickListener
            }

            val validate = edt_validate?.text.toString()
            if (TextUtils.isEmpty(validate)) {
                showToast(edt_validate.hint.toString())
                return@setOnClickListener
            }
            presenter?.resetPassword(mobile, pwd, validate)
        }

        countBtn.setOnClickListener {
            val mobile = edt_mobile?.text.toString()
            if (TextUtils.isEmpty(mobile) || mobile.length < 11) {
                showToast(edt_mobile.hint.toString())
                return@setOnClickListener
            }
            // The countdown starts before the request is sent, so it runs even if sending the code
            // fails.
            countBtn?.startCountDown()
            presenter?.sendSmsCode(mobile, "86")
        }
    }
}
