/*
 * Bottom-anchored dialog for typing a reply. initView wires the send button, focuses etReply and
 * asks the input method to show the keyboard. On send, empty text is refused with a toast. Any
 * other text goes to the registered CommentReplayCall, after which the field is cleared and the
 * dialog dismissed.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.elmetec.live.common.dialog.BaseDialogFragment
import com.elmetec.live.common.widget.MaxLengthEditText
import com.mellaro.merchant.android.retail.R

class MomentReplayDig : BaseDialogFragment() {

    /**
     * Set through setReplayCall; if it is null, sending still clears the field and dismisses.
     */
    private var replayCall: CommentReplayCall? = null

    private fun onReplySend(view: View?) {
        // Called only from the send button's click, so the dialog's view exists here.
        val content = this.view!!.findViewById<MaxLengthEditText>(R.id.etReply).text.toString()
        // Only a zero-length string is refused; whitespace such as "  " is sent.
        if (TextUtils.isEmpty(content)) {
            this.showToast(getString(R.string.retail_dialog_comment_empty_tip))
            return
        }
        this.replayCall?.onReplySubmitted(content)
        this.view!!.findViewById<MaxLengthEditText>(R.id.etReply).setText("")
        this.dismiss()
    }

    override fun initOptions() {
        super.initOptions()
        // Anchors the dialog to the bottom of the screen, above the keyboard area.
        gravity = Gravity.BOTTOM
        setStyle(STYLE_NORMAL, R.style.dialogStyleReplay)
    }

    override fun initView(view: View) {
        super.initView(view)
        this.view!!.findViewById<TextView>(R.id.tvSendReply).setOnClickListener {
            this.onReplySend(
                it
            )
        }
        this.view!!.findViewById<MaxLengthEditText>(R.id.etReply).requestFocus()
        // 再次弹出软键盘
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Passes 0 as the flags for showSoftInput.
        imm.showSoftInput(this.view?.findViewById<View>(R.id.etReply), 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_moment_replay
    }

    fun setReplayCall(replayCall: CommentReplayCall) {
        this.replayCall = replayCall
    }

    fun interface CommentReplayCall {
        fun onReplySubmitted(content: String?)
    }
}
