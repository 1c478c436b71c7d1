/*
 * Defines the screen-and-presenter pair for editing one sub-account: the presenter saves an
 * account and pages through roles, then calls back the view with the roles or with save
 * completion.
 */
package com.mellaro.merchant.android.retail.shop.subuser

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.role.RoleBean
import com.mellaro.merchant.android.retail.bean.shop.SubAccount

class SubAccountEditContract {
    interface SubAccountEditView :MvpContracts.MvpView{
        fun showSubAccount(account:SubAccount)
        fun showRoles(roles:List<RoleBean>)
        fun onSaveComplete()
    }

    interface SubAccountEditPresenter: MvpContracts.Presenter<SubAccountEditView>{
        fun saveSubAccount(account:SubAccount?)
        fun loadRolePage(pageSize:Int?,pageCurr:Int?)
    }
}
