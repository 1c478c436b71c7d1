/*
 * Extends the paged bank list contract with deletion and WeChat binding; each presenter call has a
 * matching view callback that reports its outcome.
 */
package com.mellaro.merchant.android.retail.data.finance

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.finance.Bank

class BankManageContract {
    interface View2 : ListContracts.ListContractView<PageBean<Bank>> {
        /**
         * Receives the list position that was handed to deleteBank, not a value from the server.
         */
        fun onBankDeleted(position: Int)
        fun onWeChatBound(headImgUrl: String?, nickName: String?, openId: String?, unionId: String?)
    }

    interface Presenter : ListContracts.ListPresenter<View2, PageBean<Bank>> {
        fun deleteBank(id: Long, position: Int)
        fun bindWeChat(headImgUrl: String?, nickName: String?, openId: String?, unionId: String?)
    }
}
