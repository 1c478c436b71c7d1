/*
 * Declares the view and presenter types for a paged list of message types, tying both to
 * PageBean<MessageType> as their data.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.message.MessageType

class MessageListContract {
    interface View2 :
        ListContracts.ListContractView<PageBean<MessageType>>

    interface Presenter :
        ListContracts.ListPresenter<View2, PageBean<MessageType>>
}
