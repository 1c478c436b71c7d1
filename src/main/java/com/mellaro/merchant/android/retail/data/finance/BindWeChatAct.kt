/*
 * Links a WeChat identity to the shop account after the user verifies by SMS. initView wires three
 * buttons: one sends a code to the entered mobile, one runs WeChat authorization and keeps the
 * returned profile fields in this activity's properties, and one checks the phone and code and
 * passes everything to the presenter's bindWeChat. When the presenter reports success through
 * onWeChatBound, the account's authInfo is replaced and saved, and the screen closes. Submitting
 * does not require authorization first, so the four profile fields may still be null when
 * bindWeChat is called.
 */
package com.mellaro.merchant.android.retail.data.finance

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.widget.CountDownButton
import com.elmetec.live.framework.util.log.Logger
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.AuthInfo
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.umeng.UMAuthListen
import com.mellaro.umeng.UmShareHelper
import com.umeng.socialize.bean.SHARE_MEDIA

class BindWeChatAct : BaseMvpActivity<WeChatBindContract.Presenter, WeChatBindContract.View2>()
    , WeChatBindContract.View2 {
    /**
     * These four are set only by the WeChat authorization callback and are what submitBind sends.
     */
    var headImgUrl: String? = null
    var nickName: String? = null
    var openId: String? = null
    var unionId: String? = null


    override fun getLayoutId(): Int = R.layout.activity_bing_wechat


    override fun initPresenter() {
        presenter = WeChatBindPresenter(HttpModel(this))
    }


    override fun initData() {
        super.initData()
        // The mobile field starts with the stored contact number, which both sendSmsCode and
        // submitBind read back.
        findViewById<EditText>(R.id.edt_mobile)?.setText(AccountManager.getInstance().shopAccount.contactsMobile)

        AccountManager.getInstance().shopAccount.authInfo?.let {
            // A null or empty openId counts as unbound; otherwise the stored nickname is shown.
            findViewById<TextView>(R.id.tvWechatName)?.text =
                if (it.openId.isNullOrEmpty()) {
                    "请绑定微信"
                } else {
                    "当前绑定微信 " + it.nickName + " "
                }

            findViewById<SimpleDraweeView>(R.id.ivWechatLogo)?.setImageURI(it.headImgUrl)
        }

    }

    override fun initView() {
        super.initView()
        findViewById<CountDownButton>(R.id.countBtn).setOnClickListener {
            sendSmsCode(it)
        }
        findViewById<Button>(R.id.btAuthWechat).setOnClickListener {
            authorizeWechat(it)
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            submitBind(it)
        }


    }

    private fun sendSmsCode(view: View) {
        val edtPhone = findViewById<EditText>(R.id.edt_mobile)
        // If the field is missing, the null text becomes the string "null" through toString, which
        // is not empty but fails the length check.
        val phone = edtPhone?.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.retail_login_mobile_empty))
            return
        }
        // Only a minimum length of 11 is enforced; for example, a 12-character entry passes
        // unchanged.
        if (phone.length < 11) {
            showToast(getString(R.string.retail_login_mobile_error))
            return
        }
        val countBtn = findViewById<CountDownButton>(R.id.countBtn)
        // The countdown starts before the presenter is asked to send, and the country code is
        // fixed at 86.
        countBtn?.startCountDown()
        presenter?.sendCode(phone, "86")
    }


    private fun authorizeWechat(view: View) {
        showToast("正在打开微信授权")

        // Results arrive later in onComplete, the only callback overridden here.
        UmShareHelper.getPlatformInfo2(this, SHARE_MEDIA.WEIXIN, object : UMAuthListen() {
            override fun onComplete(platform: SHARE_MEDIA, i: Int, data: MutableMap<String, String>) {
                Logger.tag("wechat").d(data)
                // A missing key sets the property to null, overwriting any earlier authorization
                // result.
                headImgUrl = data["iconurl"]
                nickName = data["name"]
                openId = data["openid"]
                unionId = data["unionid"]
                findViewById<TextView>(R.id.tvWechatName)?.text = nickName
                findViewById<SimpleDraweeView>(R.id.ivWechatLogo)?.setImageURI(headImgUrl)
            }
        })
    }

    private fun submitBind(view: View) {
        val edtPhone = findViewById<EditText>(R.id.edt_mobile)
        val phone = edtPhone?.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.retail_login_mobile_empty))
            return
        }
        if (phone.length < 11) {
            showToast(getString(R.string.retail_login_mobile_error))
            return
        }

        val edtStrVal = findViewById<EditText>(R.id.edt_validate)
        // toString never returns null, so the !! below cannot throw.
        val strVal: String? = edtStrVal?.text.toString()
        if (TextUtils.isEmpty(strVal)) {
            showToast(getString(R.string.retail_pwd_edit_val_hint))
            return
        }

        // Codes shorter than 6 characters are rejected; longer ones pass as typed.
        if (strVal!!.length < 6) {
            showToast(getString(R.string.retail_pwd_edit_validate_hint))
            return
        }

        // Argument order is the four WeChat fields, then the code, then the phone.
        presenter.bindWeChat(headImgUrl, nickName, openId, unionId, strVal, phone)

    }

    override fun onWeChatBound(headImgUrl: String?, nickName: String?, openId: String?, unionId: String?) {
        // A fresh AuthInfo with head image, nickname and openId replaces the old one on the cached
        // account before it is saved; initData reads it on the next open.
        AccountManager.getInstance().saveShopAccount(
            AccountManager.getInstance().shopAccount.apply {
                this.authInfo = AuthInfo().apply {
                    this.headImgUrl = headImgUrl
                    this.nickName = nickName
                    this.openId = openId
                }
            }
        )
        // Closing only after the save means the bound state is stored before the screen goes away.
        finish()
    }
}
