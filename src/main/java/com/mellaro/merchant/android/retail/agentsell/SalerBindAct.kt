/*
 * Binds one found user as a distribution saler. initBundle takes the user from the launch extras,
 * initView shows the user and wires the bind button, and showCodeDialog requests an SMS for the
 * user's mobile before opening the code dialog, whose entry goes to addPersonnel. On success,
 * onAddSuccess announces the change and returns to the saler list.
 */
package com.mellaro.merchant.android.retail.agentsell

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.dist.DistSaler
import org.simple.eventbus.EventBus

/**
 * Adds the searched user ("user" extra, a DistSaler) as a distribution saler: the invitation code
 * is asked in InvateCodeDig, then sent with the user's id and mobile.
 */
class SalerBindAct : BaseMvpActivity<AddPersonnelContract.Presenter, AddPersonnelContract.View2>(),
    AddPersonnelContract.View2 {

    private var user: DistSaler? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_dist_saler_bind
    }

    override fun initPresenter() {
        presenter = AddPersonnelPresenter(HttpModel(this))
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // The as? cast turns a missing or differently typed extra into null; every later read goes
        // through ?., so the screen still opens, with empty fields.
        user = bundle?.getSerializable("user") as? DistSaler
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_name)?.text = user?.nickname
        findViewById<TextView>(R.id.tv_mobile)?.text = user?.mobile
        findViewById<SimpleDraweeView>(R.id.iv_avatar)?.setImageURI(user?.headimgurl)
        findViewById<View>(R.id.btn_bind).setOnClickListener { showCodeDialog() }
    }

    private fun showCodeDialog() {
        // The code the dialog asks for is the one sent by SMS to the user's mobile
        presenter?.sendSmsCode(user?.mobile, "86")
        // The SMS request is sent on every tap, before the dialog opens, whether or not a code is
        // then entered.
        InvateCodeDig(DialogBuilder<String?>()
            .setTitle(getString(R.string.retail_add_dist_user))
            .setListener { code ->
                presenter?.addPersonnel(user?.userId, user?.mobile, code)
            })
            .show(supportFragmentManager, "code")
    }

    /**
     * Same ending as a scanned add: tip, refresh the saler list and go back to it.
     */
    override fun onAddSuccess(phone: String?) {
        // The phone string from the callback is shown when non-empty, otherwise the fixed success
        // text; for example, null and "" both give the string resource.
        showToast(phone.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.retail_add_dist_user_success))
        EventBus.getDefault().post("", "TAG_DISTUSER_REFRESH")
        val intent = Intent(this, SalerListAct::class.java)
        // CLEAR_TOP with SINGLE_TOP returns to an existing SalerListAct in the task, finishing the
        // screens above it and delivering the intent to that instance rather than creating a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        // Removes this screen also when SalerListAct was not in the task and a new instance was
        // started.
        finish()
    }
}
