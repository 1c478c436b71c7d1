/*
 * Declares the role editing screen's MVP pair. The view supplies the post ID that the presenter
 * uses to load permissions. The view also receives the permission list, the role and a signal when
 * a save succeeds.
 */
package com.mellaro.merchant.android.retail.shop.subuser.role

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.role.RoleBean
import com.mellaro.merchant.android.retail.bean.role.UserPermission

class RoleEditContract {


    interface View2 : MvpContracts.MvpView {
        /**
         * 接口正确返回，保存完成
         */
        fun onSaveComplete()

        /**
         * 显示权限菜单列表
         */
        fun showPermissions(permissions: MutableList<UserPermission>?)

        /**
         * 显示当前角色
         */
        fun showRole(role: RoleBean?)

        /**
         * 当前编辑的岗位ID
         */
        val postId: String?

    }

    /**
     * saveRole accepts a null bean, and the presenter then sends every parameter as null.
     */
    interface Presenter : MvpContracts.Presenter<View2> {
        /**
         * 保存角色信息
         */
        fun saveRole(bean: RoleBean?)
    }

}
