/*
 * Menu permission node; childrenList nests the tree, and postName may be passed to the constructor
 * or left null.
 */
package com.mellaro.merchant.android.retail.bean.role

//菜单权限
class UserPermission(var postName: String? = null) {
    var appMenuId: Long? = null
    var menuName: String? = null
    var menuCode: String? = null
    var perms: String? = null //权限标识，如 system:user:list
    /**
     * Nullable, so an unset value stays apart from false.
     */
    var isCheck: Boolean? = null
    var childrenList: MutableList<UserPermission>? = null
}
