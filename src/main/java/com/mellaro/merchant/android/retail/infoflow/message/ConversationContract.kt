/*
 * Declares the MVP contract for the conversation list, in which the view and the presenter
 * exchange PageBean<Conversation> pages and add no members of their own.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.message.Conversation

class ConversationContract {
    interface ConversationView : ListContracts.ListContractView<PageBean<Conversation>> {
    }

    interface ConversationPresenter : ListContracts.ListPresenter<ConversationView, PageBean<Conversation>> {
    }
}
