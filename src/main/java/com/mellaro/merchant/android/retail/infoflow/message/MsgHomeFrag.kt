/*
 * Lists message types in one page through MessageListPresenter and MsgHomeAdp. The base list
 * fragment fetches, binds and handles taps; this class only sets the paging options and turns a
 * tap into a MsgSystemAct launch.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.message.MessageType

/**
 * Message home (main tab 1): the message categories with their unread counts; a row opens the
 * notifications of its type.
 */
class MsgHomeFrag :
    BaseMvpListFragment<MessageListContract.Presenter, MessageListContract.View2, PageBean<MessageType>, MessageType?>(),
    MessageListContract.View2 {

    override fun initOptions() {
        super.initOptions()
        // Load-more is off, so the list is only the first page the presenter returns.
        enableLoadMore = false
        // With reloadOnResume on, the counts are fetched again whenever the fragment comes back
        // into view.
        reloadOnResume = true
    }

    override fun initPresenter() {
        presenter = MessageListPresenter(HttpModel(context))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<MessageType?> {
        return MsgHomeAdp()
    }

    override fun onItemClick(messageType: MessageType?, view: View, position: Int, viewType: Int) {
        super.onItemClick(messageType, view, position, viewType)
        // A null row is ignored.
        messageType?.let {
            val bundle = Bundle()
            // The key "notifyType" is what MsgSystemAct.initBundle reads.
            bundle.putString("notifyType", it.notifyType)
            openActivity(MsgSystemAct::class.java, bundle)
        }
    }
}
