/*
 * Renders a flat list of MomentReply items in two row styles picked by each item's replyOne value:
 * 1 gives a top-level reply row with avatar, nickname, formatted time and content, and any other
 * value gives a one-line sub-reply row. getItemViewType, getLayoutId and createViewHolder all
 * apply the same test, so each layout is always bound by the holder that knows its view ids.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.message.MomentReply

class MomentReplyListAdp : BaseRecyclerAdapter<MomentReply>() {
    override fun getItemViewType(position: Int): Int {
        return getItem(position).replyOne
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<MomentReply> {
        return if (viewType == 1) {
            HolderReplyParent(v)
        } else {
            HolderReplySub(v)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == 1) {
            R.layout.item_moment_reply
        } else {
            R.layout.item_moment_reply_sub
        }
    }

    class HolderReplyParent(view: View?) : BaseViewHolder<MomentReply>(view) {
        override fun initView(view: View) {
            // Only the ivPop icon in a top-level row is wired to innerClickListener; sub-reply
            // rows wire no child views.
            itemView.findViewById<ImageView>(R.id.ivPop).setOnClickListener(innerClickListener)
        }

        override fun setData(comment: MomentReply, position: Int) {

            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(comment.headimgurl)
            itemView.findViewById<TextView>(R.id.tvReplay).text = comment.content
            itemView.findViewById<TextView>(R.id.tvNickName).text = comment.nickname
            itemView.findViewById<TextView>(R.id.tvAddTime).text =
                DateUtils.formatDateTime(comment.addTime)
        }

    }

    inner class HolderReplySub(view: View?) : BaseViewHolder<MomentReply>(view) {

        override fun setData(itemData: MomentReply, position: Int) {
            // Builds "author@target：content" with a full-width colon, so userName "Ann",
            // userReplyName "Bob" and content "hi" show as "Ann@Bob：hi"; only the two names go
            // through safeText.
            itemView.findViewById<TextView>(R.id.tvReplySub).text =
                FormatUtil.safeText(itemData.userName) + "@" + FormatUtil.safeText(itemData.userReplyName) + "：" + itemData.content

        }

        override fun initView(view: View) {

        }
    }
}
