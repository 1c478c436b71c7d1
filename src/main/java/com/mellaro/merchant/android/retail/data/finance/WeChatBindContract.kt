/*
 * Contracts for binding a WeChat account together with a phone number and code: the presenter can
 * send a code and then bind, and the view hears back with the profile fields.
 */
package com.mellaro.merchant.android.retail.data.finance

import com.elmetec.live.common.fragment.MvpContracts

class WeChatBindContract {
    interface View2 : MvpContracts.MvpView {
        fun onWeChatBound(headImgUrl: String?, nickName: String?, openId: String?, unionId: String?)
    }

    interface Presenter : MvpContracts.Presenter<View2> {
        fun bindWeChat(headImgUrl: String?, nickName: String?, openId: String?, unionId: String?, code: String?, phoneNumber: String?)
        fun sendCode(phone: String?, token: String?)
    }
}
