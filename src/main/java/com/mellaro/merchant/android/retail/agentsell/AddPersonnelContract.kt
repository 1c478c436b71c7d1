/*
 * Pairs the view and presenter for adding a distributor: the presenter sends an SMS code, submits
 * the new person, and reports success back through onAddSuccess.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.elmetec.live.common.fragment.MvpContracts

/**
 * description: 添加分销员契约类
 */
class AddPersonnelContract {

    /**
     * 添加分销员视图
     */
    interface View2 : MvpContracts.MvpView {
        fun onAddSuccess(phone: String?)
    }

    /**
     * 添加分销员逻辑
     */
    interface Presenter : MvpContracts.Presenter<View2> {

        fun sendSmsCode(phoneNumber: String?, nationCode: String?)
        fun addPersonnel(userId: String?, phoneNumber: String?, invitationCode: String?)
    }
}
