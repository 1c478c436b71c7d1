/*
 * Declares the system-message list contract, adding a read call on the presenter and a matching
 * callback on the view.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.message.XsSysMsg

class SysMsgContract {

    interface View2 :
        ListContracts.ListContractView<PageBean<XsSysMsg>> {
        fun onNotifyRead(position: Int)
    }

    interface Presenter :
        ListContracts.ListPresenter<View2, PageBean<XsSysMsg>> {
        /**
         * The position given here is handed back unchanged to onNotifyRead.
         */
        fun readNotify(id: Long?, position: Int)
    }
}
