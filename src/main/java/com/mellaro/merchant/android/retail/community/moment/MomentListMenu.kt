/*
 * Popup menu that slides in with three text actions for one list row. The host sets a listener and
 * the row position, then calls showPopupWindow with the anchor view. Each action click passes its
 * own view id and the stored position to the listener, then calls h(true). The content is inflated
 * from pop_moment_menu in onCreateContentView, and its three TextViews get their click handlers in
 * onViewCreated.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import com.mellaro.merchant.android.retail.R
import razerdp.basepopup.BasePopupWindow

class MomentListMenu(context: Context?) : BasePopupWindow(context) {
    /**
     * Passed to K0 on every show; nothing in this class changes it from false.
     */
    private var blur: Boolean = false
    /**
     * Defaults to 0, so a show without a prior setPosition reports row 0.
     */
    private var position: Int = 0
    /**
     * When null, an action click only calls h(true).
     */
    private var menuClickListener: MomentMenuClickListener? = null

    init {
        this.I0(0)
    }

    private fun onDeleteClick(v: View?) {
        // The listener runs before h(true), while this popup is still showing.
        this.menuClickListener?.onMenuItemClick(R.id.tvDelete, this.position)
        h(true)
    }

    private fun onReportClick(v: View?) {
        this.menuClickListener?.onMenuItemClick(R.id.tvReport, this.position)
        h(true)
    }

    private fun onAddBlackClick(v: View?) {
        this.menuClickListener?.onMenuItemClick(R.id.tvAddBlack, this.position)
        h(true)
    }

    /**
     * X moves from one parent width to offset 0, Y stays fixed, decelerating over 350 ms.
     */
    override fun onCreateShowAnimation(): TranslateAnimation {
        return TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            1f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 350
        }
    }

    override fun onCreateDismissAnimation(): TranslateAnimation {
        // The reverse of the show animation: X goes from 0 out to one parent width over 350 ms.
        return TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            1f,
            Animation.RELATIVE_TO_PARENT,
            0f,
            Animation.RELATIVE_TO_PARENT,
            0f
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 350
        }
    }

    /**
     * Since MomentMenuClickListener is a fun interface, callers can pass a lambda, as the list
     * fragment does.
     */
    fun setMenuClickListener(menuClickListener: MomentMenuClickListener?) {
        this.menuClickListener = menuClickListener
        return
    }

    fun setPosition(position: Int) {
        this.position = position
        return
    }

    override fun onCreateContentView(): View {
        // The layout must contain TextViews with ids tvDelete, tvReport and tvAddBlack, because
        // onViewCreated looks up all three and calls setOnClickListener on them directly.
        return createPopupById(R.layout.pop_moment_menu);
    }

    override fun onViewCreated(contentView: View) {
        contentView.findViewById<TextView>(R.id.tvDelete).setOnClickListener {
            this.onDeleteClick(
                it
            )
        }
        contentView.findViewById<TextView>(R.id.tvReport).setOnClickListener {
            this.onReportClick(
                it
            )
        }
        contentView.findViewById<TextView>(R.id.tvAddBlack).setOnClickListener {
            this.onAddBlackClick(
                it
            )
        }
    }

    override fun showPopupWindow(anchorView: View) {
        // These three calls run before super.showPopupWindow, so their settings are in place when
        // the popup opens.
        this.K0(this.blur)
        c1(true)
        R(anchorView)
        super.showPopupWindow(anchorView)
    }

    /**
     * tvId is the R.id of the clicked TextView; position is the value from setPosition.
     */
    fun interface MomentMenuClickListener {
        fun onMenuItemClick(tvId: Int, position: Int)
    }
}
