/*
 * Pairs a paged role-list view with its presenter: the presenter loads PageBean<RoleBean> pages
 * and removes roles, and reports each removal back to the view by position.
 */
package com.mellaro.merchant.android.retail.shop.subuser.role

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.role.RoleBean

class RoleListContract {

    interface RoleListView : ListContracts.ListContractView<PageBean<RoleBean>> {

        fun onRoleRemoved(position: Int?)

    }

    interface RoleListPresenter : ListContracts.ListPresenter<RoleListContract.RoleListView, PageBean<RoleBean>> {

        fun removeRole(postId: String?, position: Int?)

    }
}
