/*
 * Starts in add or edit mode depending on whether a SubAccount came in the extras. It loads the
 * role list to fill the spinner and, when editing, pre-selects the account's own role. On save it
 * writes the fields into the existing or a new SubAccount and sends it. onSaveComplete then
 * broadcasts a refresh and closes with RESULT_OK.
 */
package com.mellaro.merchant.android.retail.shop.subuser

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.role.RoleBean
import com.mellaro.merchant.android.retail.bean.shop.SubAccount
import org.simple.eventbus.EventBus

/**
 * Adds a sub-account, or edits the one passed as "HotelSubUser": name, phone, password and role
 * (post). A save refreshes SubUserListAct ("TAG_SER_REFRESH_SUB_USER") and closes with RESULT_OK.
 */
class SubUserEditAct : BaseMvpActivity<SubAccountEditContract.SubAccountEditPresenter, SubAccountEditContract.SubAccountEditView>(),
    SubAccountEditContract.SubAccountEditView {

    private var account: SubAccount? = null
    /**
     * Empty until showRoles runs; until then save stops with the role prompt.
     */
    private var roles: List<RoleBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_sub_user_edit
    }

    override fun initPresenter() {
        // account is read here, so the presenter gets a postId only if initBundle has already run.
        presenter = SubAccountEditPresenterImpl(HttpModel(this), account?.postId)
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        account = bundle?.getSerializable("HotelSubUser") as? SubAccount
    }

    override fun initView() {
        super.initView()
        setTitle(getString(if (account != null) R.string.retail_ba_edit else R.string.retail_ba_add))
        account?.let { showSubAccount(it) }
        findViewById<android.view.View>(R.id.btn_save).setOnClickListener { onSaveClicked() }
    }

    override fun initData() {
        super.initData()
        // Requests page 1 with a page size of 100, so at most the first 100 roles can be chosen.
        presenter?.loadRolePage(100, 1)
    }

    private fun onSaveClicked() {
        val nickName = findViewById<EditText>(R.id.et_nick_name).text.toString()
        val phone = findViewById<EditText>(R.id.et_phone).text.toString()
        val password = findViewById<EditText>(R.id.et_password).text.toString()
        // The password is not checked, so an empty field is saved as an empty string.
        if (nickName.isEmpty() || phone.isEmpty()) {
            showToastRes(R.string.retail_ba_input_tip)
            return
        }
        // getOrNull turns an empty spinner's position of -1, or any position outside the role
        // list, into null.
        val role = roles.getOrNull(findViewById<Spinner>(R.id.sp_role).selectedItemPosition)
        if (role == null) {
            showToastRes(R.string.retail_ba_role_tip)
            return
        }
        // In edit mode the passed-in object itself is changed and sent.
        val a = account ?: SubAccount()
        a.nickName = nickName
        a.phone = phone
        a.password = password
        // The role's postId is a String and is converted to Int; a non-numeric value becomes null.
        a.postId = role.postId?.toIntOrNull()
        presenter?.saveSubAccount(a)
    }

    override fun showSubAccount(account: SubAccount) {
        // Falls back to userName and loginName when the display name or phone is null.
        findViewById<EditText>(R.id.et_nick_name).setText(account.nickName ?: account.userName)
        findViewById<EditText>(R.id.et_phone).setText(account.phone ?: account.loginName)
    }

    override fun showRoles(roles: List<RoleBean>) {
        this.roles = roles
        val spinner = findViewById<Spinner>(R.id.sp_role)
        spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, roles.map { it.postName })
        // An edited account starts on its own role
        val index = roles.indexOfFirst { it.postId == account?.postId?.toString() }
        if (index >= 0) {
            spinner.setSelection(index)
        }
    }

    override fun onSaveComplete() {
        // The event carries an empty payload; only the tag matters.
        EventBus.getDefault().post("", "TAG_SER_REFRESH_SUB_USER")
        setResult(Activity.RESULT_OK)
        finish()
    }
}
