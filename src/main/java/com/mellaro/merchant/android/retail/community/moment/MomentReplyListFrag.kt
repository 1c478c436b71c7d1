/*
 * Shows the replies to one Moment read from the "moment" argument, loading pages through a
 * ReplyListPresenter built with that moment's commentId. Each page is flattened so a top-level
 * reply is followed by its subsetReply entries, which MomentReplyListAdp then draws as parent and
 * sub rows. Tapping a row opens the reply dialog aimed at that reply's author, and tapping its
 * ivPop icon opens a menu whose click asks the presenter to delete that reply. The presenter reads
 * moment, so the bundle must be read before initPresenter runs.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.elmetec.live.common.util.SoftKeyboardObserver
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.message.Moment
import com.mellaro.merchant.android.retail.bean.message.MomentReply

class MomentReplyListFrag : BaseMvpListFragment<ReplyContract.ReplyPresenter, ReplyContract.ReplyView, PageBean<MomentReply>, MomentReply>(), ReplyContract.ReplyView {

    private var moment: Moment? = null

    /**
     * Built once and reused; the delete call takes reportId and replyCount from whichever reply
     * was last passed to setMoment.
     */
    private val momentPopMenu by lazy {
        MomentReplyMenu(context).apply {
            h1(21)
            X0(-30)
            setMenuClickListener(object : MomentReplyMenu.MomentMenuClickListener {
                override fun onMenuClick(view: View?, reply: MomentReply?, position: Int) {
                    reply?.run {
                        presenter.deleteReply(reportId, position, replyCount)
                    }
                }
            })
        }
    }
    private val momentReplayDig by lazy {
        MomentReplayDig()
    }


    /**
     * The shared menu gets this row's position and reply before t1 is called with the tapped view.
     */
    private fun showPopMenu(view: View, reply: MomentReply, position: Int) {
        momentPopMenu.setPosition(position)
        momentPopMenu.setMoment(reply)
        momentPopMenu.t1(view)

    }


    /**
     * The tapped reply's reportId becomes parentId for the new reply, and its nickname and userId
     * name the reply target.
     */
    override fun onItemClick(reply: MomentReply, view: View?, position: Int, viewType: Int) {
        showReplyDialog(reply.reportId, reply.nickname, reply.userId)

    }

    override fun initView(view: View?) {
        super.initView(view)
        // When the soft keyboard hides, the reply dialog is dismissed if it is added, so closing
        // the keyboard also closes the input.
        SoftKeyboardObserver.observe(activity?.window, object : SoftKeyboardObserver.SoftKeyboardListener {
            override fun onKeyboardHidden(height: Int) {
                momentReplayDig?.run {
                    if (isAdded)
                        dismiss()
                }
            }

            override fun onKeyboardShown(height: Int) {
            }

        })
    }


    override fun getListAdapter(): MomentReplyListAdp {
        return MomentReplyListAdp()
    }

    override fun onReplyAdded() {
        reload()
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            // Without a bundle or this key, moment stays null and the presenter gets a null
            // commentId.
            moment = getSerializable("moment") as Moment?
        }

    }

    override fun initPresenter() {
        presenter = ReplyListPresenter(HttpModel(context), moment?.commentId)
    }

    /**
     * One dialog instance is reused; its arguments and callback are replaced on every call, so a
     * submission always uses the latest parentId and target.
     */
    fun showReplyDialog(parentId: Long, userReplyName: String, userReplyId: Long) {
        momentReplayDig.arguments = Bundle().apply {
            putString("userReplyName", userReplyName)
        }
        momentReplayDig.setReplayCall(object : MomentReplayDig.CommentReplayCall {
            override fun onReplySubmitted(s: String?) {
                // The sender comes from the current shop account, while the target comes from the
                // tapped row.
                val marchantId = AccountManager.getInstance().shopAccount.marchantId
                presenter.addReply(marchantId, moment?.commentId, s, parentId, AccountManager.getInstance().shopAccount.nickName, userReplyName, userReplyId)
            }

        })
        momentReplayDig.show(childFragmentManager, "replay")

    }


    override fun updateView(data: PageBean<MomentReply>, more: Boolean) {
        // Each reply is listed followed by its sub-replies
        val temp = ArrayList<MomentReply>()
        // A page [A with subs a1, a2; B with none] becomes [A, a1, a2, B]; a null listData gives
        // an empty list.
        data.listData?.apply {
            for (r in this) {
                temp.add(r)
                r.subsetReply?.run {
                    temp.addAll(this)
                }
            }
        }
        // A first page replaces the adapter's items and a further page is appended.
        if (!more) {
            adapter.setItems2(temp)
        } else {
            adapter.addItems(temp)
        }

    }

    /**
     * The list is reloaded after a successful delete.
     */
    override fun onReplyDeleted(position: Int, deleteCount: Int) {
        showToast(getString(R.string.retail_reply_delete_success))
        reload()
    }

    override fun onItemChildClick(reply: MomentReply?, view: View?, position: Int, viewType: Int) {
        super.onItemChildClick(reply, view, position, viewType)
        showPopMenu(view!!, reply!!, position)
    }
}
