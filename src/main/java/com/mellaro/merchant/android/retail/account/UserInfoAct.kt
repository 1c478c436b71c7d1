/*
 * Shows and edits the signed-in shop account's avatar, name and sex. The views are filled from the
 * account cached in AccountManager. Tapping a row opens a photo picker or an edit dialog, and the
 * chosen value goes to the presenter. When the presenter reports a change through
 * onProfileUpdated, the new fields are merged into the cached account, saved and shown again.
 * initPresenter must set the presenter before a name or sex edit is confirmed, because those calls
 * assert it is non-null.
 */
package com.mellaro.merchant.android.retail.account

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.ShopAccount
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.f_2
import com.rain.photopicker.h.b
import java.io.File

class UserInfoAct : BaseMvpActivity<ProfileContract.ProfilePresenter, ProfileContract.ProfileView>(), ProfileContract.ProfileView {

    override fun getLayoutId() = R.layout.activity_account_info

    override fun initData() {
        super.initData()
        setUserInfo(AccountManager.getInstance().shopAccount)
    }

    override fun initPresenter() {
        presenter = ProfilePresenterImpl2(HttpModel(this))
    }

    /**
     * Only non-null arguments overwrite fields, so onProfileUpdated("Ann", null, null) changes
     * userName and leaves sex and logoPic as they were.
     */
    override fun onProfileUpdated(userName: String?, sex: Int?, file: File?) {
        val account = AccountManager.getInstance().shopAccount
        sex?.let { account.sex = it }
        userName?.let { account.userName = it }
        file?.let { account.logoPic  = "file://${it.absolutePath}" }
        // The account is saved before it is redrawn, so later reads of shopAccount see the same
        // values that are on screen.
        AccountManager.getInstance().saveShopAccount(account)
        setUserInfo(account)
    }

    override fun initView() {
        super.initView()
        // The avatar row is hidden, its click handler is still set below
        findViewById<LinearLayout>(R.id.lay_avatar).visibility = View.GONE
        findViewById<LinearLayout>(R.id.lay_avatar).setOnClickListener(::openAvatarPicker)
        findViewById<LinearLayout>(R.id.lay_name).setOnClickListener(::showNameDialog)
        findViewById<LinearLayout>(R.id.lay_sex).setOnClickListener(::showSexDialog)
    }

    private fun openAvatarPicker(v: View) {
        f_2.b(this, 1, object : b {
            override fun selectResult(resultList: ArrayList<MediaData>) {
                // The first picked item is shown at once, before the upload result comes back.
                findViewById<SimpleDraweeView>(R.id.iv_avatar)?.setImageURI("file://${resultList[0].b()}")
                presenter?.uploadLogo(File(resultList[0].b()))
            }

        })
    }

    private fun showNameDialog(v: View) {
        UserNameDig(DialogBuilder<String>().setTitle(getString(R.string.retail_dialog_edit_nickname_title)).setData(AccountManager.getInstance().shopAccount.userName).setListener { updateUserName(it) })
            .show(supportFragmentManager, "name")
    }

    fun updateUserName(name: String?) {
        // Sex and file are passed as null so that only the name is requested. This throws if no
        // presenter was set.
        presenter!!.updateProfile(name, null, null)
    }

    private fun showSexDialog(v: View) {
        // The dialog starts from the current sex and forwards the confirmed value to updateSex.
        UserSexDig(DialogBuilder<Int>().setTitle(getString(R.string.retail_dialog_edit_sex_title)).setData(AccountManager.getInstance().shopAccount.sex).setListener {
            updateSex(it) })
            .show(supportFragmentManager, "sex")
    }

    fun updateSex(sex: Int?) {
        presenter!!.updateProfile(null, sex, null)
    }

    private fun setUserInfo(account: ShopAccount?) {
        // With no cached account, the views are left untouched.
        if (account == null) return
        findViewById<SimpleDraweeView>(R.id.iv_avatar)?.setImageURI(account.logoPic)
        findViewById<TextView>(R.id.tv_name)?.text = account.userName
        findViewById<TextView>(R.id.tv_sex)?.text = account.sexStr
    }
}
