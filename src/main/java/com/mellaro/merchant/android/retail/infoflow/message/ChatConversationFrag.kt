/*
 * Lists after-sale consultation conversations in a fragment built on the base MVP list fragment.
 * ConversationListPresenter supplies the pages and ChatConversationAdp draws the rows. The isHome
 * flag, read from the arguments bundle, decides whether the toolbar shows a back arrow, and the
 * toolbar's right text opens the settings page. Tapping a conversation clears its unread count,
 * lowers the main tab badge by that amount and opens ChatDetailAct for it.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.account.SettingActivity
import com.mellaro.merchant.android.retail.bean.message.Conversation
import com.mellaro.merchant.android.retail.main.MainTabManager

/**
 * 售后咨询列表
 *
 */
class ChatConversationFrag : BaseMvpListFragment<ConversationContract.ConversationPresenter, ConversationContract.ConversationView, PageBean<Conversation>, Conversation>(),
        ConversationContract.ConversationView {

    private var isHome: Boolean = false

    override fun getListAdapter(): ChatConversationAdp {
        return ChatConversationAdp()
    }

    override fun initOptions() {
        super.initOptions()
        showToolbar = true
        showStatusBar = true
        reloadOnResume = true
    }

    override fun initView(view: View) {
        super.initView(view)
        if (showToolbar) {
            // When isHome is true the navigation icon is removed, so the back listener has nothing
            // visible to tap. Otherwise the white arrow finishes the host activity.
            toolbar.setNavigationIcon(if (isHome) null else resources.getDrawable(R.mipmap.ic_back_white))
            toolbar.setNavigationOnClickListener { onBackClick(it) }
            // The header's right text is the way to the settings.
            rightText?.text = "设置"
            rightText?.visibility = View.VISIBLE
            rightText?.setOnClickListener {
                onSettingClick(it)
            }
            titleText?.text = getString(R.string.retail_title_service_after_sale)
        }
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun onSettingClick(view: View) {
        openPage(SettingActivity::class.java)
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            isHome = bundle.getBoolean("isHome", false)
        }
    }

    override fun initPresenter() {
        presenter = ConversationListPresenter(HttpModel(context))
    }

    override fun onItemClick(conversation: Conversation, view: View, position: Int, viewType: Int) {
        super.onItemClick(conversation, view, position, viewType)
        //将此会话标记为已读消息
        MainTabManager.subtractBadge(conversation.unread)
        conversation.unread = 0
        // Redraws only this row, so its tvNum badge hides right away.
        adapter.notifyItemChanged(position)
        val bundle = Bundle()
        bundle.putLong("id", conversation.id)
        bundle.putString("fromUserHeader", conversation.headimgurl)
        bundle.putString("title", conversation.nickname)
        // userId is converted with toLong so that both id and userId go into the bundle as longs.
        bundle.putLong("userId", conversation.userId.toLong())
        openActivity(ChatDetailAct::class.java, bundle)
    }
}
