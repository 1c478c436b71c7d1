/*
 * Screen for adding or editing a role: a name row and permission rows shown in one list, saved
 * through the presenter. The role arrives in the launch bundle, and its postId is exposed to the
 * presenter. A role received from the presenter replaces it and triggers a reload. Saving checks
 * the name and permissions first; on completion it returns RESULT_OK and closes.
 */
package com.mellaro.merchant.android.retail.shop.subuser.role

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.role.RoleBean
import com.mellaro.merchant.android.retail.bean.role.UserPermission
import kotlinx.android.synthetic.main.activity_role_edit.*

class RoleEditAct : BaseMvpActivity<RoleEditContract.Presenter, RoleEditContract.View2>(),
    RoleEditContract.View2 {
    override fun initPresenter() {
        presenter = RoleEditPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_role_edit
    override val postId: String?
        get() = role?.postId

    private var role: RoleBean? = null
    private val adapter: RoleEditPermAdp by lazy { RoleEditPermAdp(recyclerView) }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // A missing or wrong-typed extra leaves role null, which makes this an add screen.
        role = bundle?.getSerializable("RoleDetailBean") as? RoleBean
    }

    override fun onSaveComplete() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun initView() {
        super.initView()

        setTitle(getString(if (role != null)R.string.retail_ba_role_edit else R.string.retail_ba_role_add))
        recyclerView?.let {
            val itemDecoration = DividerItemDecoration(this, RecyclerView.VERTICAL)
            itemDecoration.setDrawable(resources.getDrawable(R.drawable.divider,null))
            it.addItemDecoration(itemDecoration)
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        bt_role_save?.setOnClickListener { onSaveClicked(it) }
    }

    private fun onSaveClicked(view: View) {
        adapter.checkAddRoleParams { postName, menuIds ->
            if (postName.isNullOrEmpty()) {
                // The name row sits at index 0, so scrolling there brings the empty field into
                // view.
                recyclerView?.smoothScrollToPosition(0)
                showToastRes(R.string.retail_please_input_ba_role_name)
                return@checkAddRoleParams
            }
            if (menuIds.isNullOrEmpty()) {
                showToastRes(R.string.retail_please_add_perm)
                return@checkAddRoleParams
            }

            // An add screen has no role yet, so a new one is created to carry the name and
            // permissions.
            if (role==null){
                role= RoleBean()
            }
            role?.postName=postName
            role?.menuIds=menuIds

            presenter?.saveRole(role)

        }
    }
    override fun showPermissions(items: MutableList<UserPermission>?) {
        // first row holds the role name
        items?.add(0, UserPermission(postName = role?.postName))
        // The row is inserted into the list passed in, so the caller's list gains it too; a null
        // list reaches the adapter as null.
        adapter.setItems2(items)
    }

    override fun showRole(bean: RoleBean?) {
        bean ?: return
        // The fetched role replaces the one from the bundle before the reload, so later saves work
        // on it.
        role = bean
        reload()
    }
}
