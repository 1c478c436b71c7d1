/*
 * Lists the shop's roles (posts) using RoleListAdapter, with data from RoleListPresenterImpl.
 * Adding, editing and deleting are each gated by a permission string. Edits return through
 * onActivityResult, which reloads the list and forces a permission refresh. Deletion goes through
 * a confirm dialog, and the presenter's onRoleRemoved callback then removes the row locally.
 */
package com.mellaro.merchant.android.retail.shop.subuser.role

import android.app.Activity
import android.content.Intent
import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.role.RoleBean
import com.mellaro.merchant.android.retail.chart.AppPermsRepository
import com.mellaro.merchant.android.retail.chart.PageRouter

/**
 * 岗位列表
 */
class RoleListAct : BaseMvpListActivity<RoleListContract.RoleListPresenter, RoleListContract.RoleListView,
        PageBean<RoleBean>, RoleBean>(), RoleListContract.RoleListView {

    override fun initOptions() {
        super.initOptions()
        // Set after super.initOptions() so the base defaults cannot overwrite it.
        loadOnResume = true
    }

    override fun getListAdapter(): BaseRecyclerAdapter<RoleBean> {
        return RoleListAdapter()
    }

    override fun initPresenter() {
        presenter = RoleListPresenterImpl(HttpModel(this))
    }

    override fun initView() {
        super.initView()
        setRightText2(getString(R.string.retail_ba_role_add))
        rightText?.setBackgroundResource(R.drawable.bg_stroke1_radius4_white)
        rightText?.setPadding(
            DeviceUtils.dpToPxInt(10), DeviceUtils.dpToPxInt(4),
            DeviceUtils.dpToPxInt(10), DeviceUtils.dpToPxInt(4)
        )
        // The add button's click is bound through PageRouter with the role-add permission rather
        // than a plain listener.
        rightText?.let { PageRouter.bindPermClick(it, "system:user:subuser:role:add", this) }
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
    }

    override fun onItemChildClick(data: RoleBean?, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.cl_role_content -> {
                // Opening a row for editing checks the add permission, not a separate edit one.
                // Without it, the tap does nothing.
                if (AppPermsRepository.hasPermission("system:user:subuser:role:add", view.context)) {
                    val intent = Intent(this, RoleEditAct::class.java)
                    // The row's whole RoleBean is passed under "RoleDetailBean", so the bean must
                    // be a type putExtra accepts.
                    intent.putExtra("RoleDetailBean", data)
                    startActivityForResult(intent, roleEditRequestCode)
                }
            }
            R.id.tv_role_del -> {
                if (AppPermsRepository.hasPermission("system:user:subuser:role:del", view.context)) {
                    TipDialog(
                        DialogBuilder<String>().setContent(getString(R.string.retail_ba_role_delete_hint))
                            .setListener { presenter.removeRole(data?.postId, position) }
                    ).show(supportFragmentManager, "del")
                }
            }
        }
    }

    override fun onRoleRemoved(position: Int?) {
        // The name is read before removeItemAt, so the toast names the role that is being deleted.
        position ?: return
        showToast("成功删除\"${adapter?.items?.get(position)?.postName}\"岗位")
        adapter.removeItemAt(position)
    }

    companion object {

        /**
         * Must match the check in onActivityResult, or edit results are ignored.
         */
        private const val roleEditRequestCode = 100
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for this request code triggers a reload. A cancelled edit leaves the list
        // and cached permissions untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == roleEditRequestCode) {//角色编辑成功后，刷新列表
                reload()
                //角色分配有变化，重新加载权限
                AppPermsRepository.loadCachedPermissions(forceRefresh = true)
            }
        }
    }
}
