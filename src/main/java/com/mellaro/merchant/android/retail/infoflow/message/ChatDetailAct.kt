/*
 * Shows one chat's message history as a vertical list, lets the merchant send a reply or open a
 * report screen, and polls the conversation for changes. Bundle extras are read first; the
 * presenter is then built with the chat id, which it keeps from that point on. Each page of
 * results arrives in updateView, which either adds it to the top of the list or replaces the list,
 * and then queues a reload through refreshHandler 10 seconds later. onDestroy clears that queue
 * and drops the handler so no reload runs after the screen is gone.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.util.KeyboardUtils
import com.elmetec.live.common.util.SoftKeyboardObserver
import com.elmetec.live.common.widget.MaxLengthEditText
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.message.Chat
import com.mellaro.merchant.android.retail.community.moment.ReportAct
import com.scwang.smartrefresh.layout.b.j_2
import java.util.Date

class ChatDetailAct : BaseMvpListActivity<ChatContract.ChatPresenter, ChatContract.ChatView, PageBean<Chat>, Chat>(),
    ChatContract.ChatView {
    /**
     * Milliseconds, because sendEmptyMessageDelayed takes a delay in ms: 10_000 is a 10-second
     * polling gap.
     */
    private val refreshInterval = 10_000
    private var chatId: Long? = null
    private var fromUserHeader: String? = null
    /**
     * Read once when the activity is created and sent with every reply.
     */
    private val merchantId = AccountManager.getInstance().shopAccount.marchantId
    private var userId: Long? = null

    // Reloads the chat each time a delayed message arrives
    private var refreshHandler: Handler? = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            reload()
        }
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // Bundle.getLong returns 0 for a missing key, so when a bundle exists, chatId and
            // userId become 0 rather than staying null.
            chatId = it.getLong("id")
            fromUserHeader = it.getString("fromUserHeader")
            userId = it.getLong("userId")
            title = it.getString("title")
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_chat_detail

    override fun initOptions() {
        super.initOptions()
        emptyLayoutEnabled = false
        statusBarEnabled = false
        immersionEnabled = false
        loadMoreEnabled = false
    }

    override fun initPresenter() {
        // The presenter gets chatId's value at this moment, so initBundle must already have set
        // it.
        presenter = ChatDetailPresenter(HttpModel(this), chatId)
    }

    override fun getListAdapter(): BaseRecyclerAdapter<Chat>? = ChatDetailAdp(fromUserHeader)
    override fun createLayoutManager(): LinearLayoutManager =
        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

    override fun setLoadMoreEnabled(enabled: Boolean) {
        // The base class always receives false; the requested value goes only to refreshLayout.
        super.setLoadMoreEnabled(false)
        refreshLayout?.A(enabled)
    }

    override fun L1(refreshLayout: j_2) {
        this.refreshLayout?.a(false)
        this.refreshLayout?.f0(false)
        presenter?.loadMore()
    }

    override fun updateView(data: PageBean<Chat>?, more: Boolean) {
        finishRefresh()
        val items = data?.listData?.toMutableList()
        // When more is true, the items go above the existing ones and the scroll position is kept;
        // otherwise the whole list is replaced and shown from the newest item.
        if (more) {
            adapter.addItemsToFront(items)
        } else {
            adapter.setItems2(items)
            scrollToBottom()
        }
        // Every update queues the next reload, so polling continues for as long as results keep
        // arriving here.
        refreshHandler?.sendEmptyMessageDelayed(0, refreshInterval.toLong())
    }

    private fun scrollToBottom() {
        // Scrolls to the last index, for example position 4 when there are 5 messages.
        recyclerView.scrollToPosition(adapter.itemCount - 1)
    }

    @SuppressLint("RestrictedApi")
    override fun initView() {
        super.initView()
        rightText?.run {
            text = this.context.getString(R.string.act_chat_report)
            visibility = View.VISIBLE
            setOnClickListener {
                val extra = Bundle().apply {
                    // With no chat id, 0 is sent as the report's sourceId.
                    putLong("sourceId", chatId ?: 0L)
                }
                openActivityWithBundle(ReportAct::class.java, extra)
            }
        }

        findViewById<FloatingActionButton>(R.id.fabRefresh).run {
            // The manual refresh button stays hidden, so reloads come from the timer.
            visibility = View.GONE
            setOnClickListener {
                reload()
            }
        }

        SoftKeyboardObserver.observe(
            window,
            object : SoftKeyboardObserver.SoftKeyboardListener {
                override fun onKeyboardShown(softKeyboardHeight: Int) {
                    // Keeps the newest message in view above the keyboard when it opens.
                    if (recyclerView != null) {
                        recyclerView.run {
                            scrollToBottom()
                        }
                    }
                }

                override fun onKeyboardHidden(softKeyboardHeight: Int) {
                }
            })

        findViewById<TextView>(R.id.btReply)?.setOnClickListener {
            // The keyboard is hidden before the empty check, so tapping with no text still closes
            // it.
            KeyboardUtils.hideKeyboard(findViewById<MaxLengthEditText>(R.id.etReply))
            if (TextUtils.isEmpty(findViewById<MaxLengthEditText>(R.id.etReply)?.text.toString())) return@setOnClickListener
            presenter?.sendChat(chatId, findViewById<MaxLengthEditText>(R.id.etReply)?.text.toString(), merchantId, userId)
        }
    }

    /**
     * Clears the input and appends the sent text locally with the current time, so it shows before
     * the next reload.
     */
    override fun onSendMessage(msg: String?, userId: Long?) {
        findViewById<MaxLengthEditText>(R.id.etReply)?.setText(null)
        adapter.addItem(Chat().apply {
            addTime = Date()
            content = msg
            this.userId = userId ?: 0L
            msgFrom = 2
        })
        scrollToBottom()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes every pending reload; setting the field to null makes the later
        // sendEmptyMessageDelayed call in updateView do nothing.
        refreshHandler?.removeCallbacksAndMessages(null)
        refreshHandler = null
    }
}
