/*
 * Shows a reply action popup that slides in from the right edge and back out, and passes a delete
 * tap on to a listener. The host should call setMenuClickListener, setMoment and setPosition
 * before showing, because the click handler reads those fields when the tap happens rather than
 * when the popup is built. On each show, showPopupWindow reads the three boolean flags to
 * configure the base popup, then hands off to BasePopupWindow's own show.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.message.MomentReply
import razerdp.basepopup.BasePopupWindow

/**
 * 评论菜单列表
 */
class MomentReplyMenu(context: Context?) : BasePopupWindow(context) {
    /**
     * The reply and position stored by setMoment and setPosition are passed back unchanged in
     * onMenuClick.
     */
    private var menuClickListener: MomentMenuClickListener? = null
    private var position = 0
    private var reply: MomentReply? = null

    init {
        I0(
            0
        )
    }

    fun setMenuClickListener(listener: MomentMenuClickListener?) {
        menuClickListener = listener
    }

    fun setMoment(reply: MomentReply?) {
        this.reply = reply
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    private var outSideTouch = false//点击外部是否关闭
    private var blur = false
    private var link = false
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_reply_menu)
    }

    override fun onCreateShowAnimation(): Animation {
        // The horizontal offset runs from 1.0 to 0.0 of the parent's width with no vertical
        // change, so the content enters from the right and eases into place over 350 ms.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        )
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 350
        return animation
    }

    override fun onCreateDismissAnimation(): Animation {
        // This mirrors the show animation, moving from 0 to 1.0 of the parent's width, out to the
        // right.
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        )
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 350
        return animation
    }

    override fun onViewCreated(contentView: View) {
        // Only tv_delete gets a handler. The listener is called before h(true), and when no
        // listener is set that call is skipped but h(true) still runs.
        contentView.findViewById<TextView>(R.id.tv_delete).setOnClickListener { v ->
            menuClickListener?.onMenuClick(
                v,
                reply,
                position
            )
            h(
                true
            )
        }
    }

    override fun showPopupWindow(anchorView: View) {
        K0(outSideTouch)
        // Exactly one of d1 and c1 receives true, and blur decides which.
        if (blur) {
            d1(true)
            c1(false)
        } else {
            c1(true)
            d1(false)
        }
        R(if (link) anchorView else null)
        super.showPopupWindow(anchorView)
    }

    interface MomentMenuClickListener {
        fun onMenuClick(view: View?, reply: MomentReply?, position: Int)
    }
}
