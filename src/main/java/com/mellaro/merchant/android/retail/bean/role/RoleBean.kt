/*
 * Sub-account role; menuIds is one string, not a list.
 */
package com.mellaro.merchant.android.retail.bean.role

import java.io.Serializable

//子账号角色
class RoleBean : Serializable {
    var postId: String? = null
    var postName: String? = null
    var menuIds: String? = null
}
