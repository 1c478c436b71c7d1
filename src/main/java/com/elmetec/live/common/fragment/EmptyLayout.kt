/*
 * Provides an overlay that inflates empty_layout and switches between a loading state and an error
 * state. The loading state shows a progress bar with text, and the error state shows an image, a
 * message and optional action text. Callers set the content with setEmptyInfo or the single-part
 * setters, choose a state with showLoading, showError or showErrorAndOpt, and remove the overlay
 * with hide. Clicks on the image and the action text go through one shared listener, which
 * forwards them to the OnEmptyClick or OnEmptyOptClick callback if one has been set.
 */
package com.elmetec.live.common.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.elmetec.live.common.R
import com.elmetec.live.common.util.DeviceUtils

/**
 * 空布局
 */

class EmptyLayout constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    companion object {
        const val STATE_EMPTY = 0x01
        const val STATE_ERROR = 0x02
        const val STATE_NET_ERROR = 0x03
        const val STATE_LOADING = 0x04
        const val STATE_CUSTOM = 0x05
        const val STATE_OPTION = 0x06

    }


    /**
     * Fixed at true, so the guard in onViewClick always passes.
     */
    private val clickAble = true
    /**
     * These child references are filled in init right after inflation. They are nullable, so every
     * later use goes through ?. and an id missing from the layout is skipped.
     */
    var ivError: ImageView? = null//图片
    var tvError: TextView? = null//文字
    var tvErrorOpt: TextView? = null//可选文字
    var tvLoading: TextView? = null//加载文字
    var pbLoading: ProgressBar? = null//加载的进度条
    private var onEmptyClick: OnEmptyClick? = null
    private var onEmptyOptClick: OnEmptyOptClick? = null

    //点击事件
    private val onClickListener = OnClickListener { v -> onViewClick(v) }

    /**
     * Runs during construction, so the child views exist before any setter or show method is
     * called.
     */
    init {
        init(context)
    }

    private fun init(context: Context) {
        // Passing this as the root attaches the inflated children directly to this layout.
        inflate(getContext(), R.layout.empty_layout, this)
        ivError = findViewById(R.id.iv_error)
        tvError = findViewById(R.id.tv_error)
        tvErrorOpt = findViewById(R.id.tv_error_opt)
        tvLoading = findViewById(R.id.tv_loading)
        pbLoading = findViewById(R.id.pb_loading)
        // Only the image and the action text are clickable; the message and loading views get no
        // listener.
        ivError?.setOnClickListener(onClickListener)
        tvErrorOpt?.setOnClickListener(onClickListener)
    }

    fun setEmptyClick(onEmptyClick: OnEmptyClick) {//监听下
        this.onEmptyClick = onEmptyClick
    }

    fun setEmptyOptClick(onEmptyOptClick: OnEmptyOptClick?) {//监听下
        this.onEmptyOptClick = onEmptyOptClick
    }

    private fun onViewClick(v: View) {
        if (clickAble) {
            when (v.id) {
                R.id.iv_error -> {
                    // Callbacks stay null until their setter is called, so earlier clicks do
                    // nothing.
                    onEmptyClick?.onEmptyClick()
                }

                R.id.tv_error_opt -> onEmptyOptClick?.onEmptyOptClick()
            }
        }
    }

    fun hide() {//隐藏布局
        visibility = View.GONE
    }

    /**
     * 设置错误布局的内容
     * 图片，文字，可选文字
     */
    fun setEmptyInfo(
        @DrawableRes imgResource: Int,
        tvErrorStr: String?,
        tvErrorOptStr: String?
    ) {
        // An image id of 0, or a null or empty string, leaves that part unchanged. For example,
        // setEmptyInfo(0, "No data", null) replaces only the message.
        if (imgResource != 0) {
            ivError?.setImageResource(imgResource)
        }
        if (!TextUtils.isEmpty(tvErrorStr)) {
            tvError?.text = tvErrorStr
        }
        if (!TextUtils.isEmpty(tvErrorOptStr)) {
            tvErrorOpt?.text = tvErrorOptStr
        }
    }


    fun setOptLayoutParams(
        width: Int, height: Int,
        color: Int,
        @DrawableRes background: Int
    ) {
        // The existing layout params are mutated in place. If tvErrorOpt has none, only the color
        // and background change. color is a color resource id resolved through getColor, not an
        // ARGB value.
        val lp = tvErrorOpt?.layoutParams
        if (lp != null) {
            lp.height = height
        }
        if (lp != null) {
            lp.width = width
        }
        tvErrorOpt?.setTextColor(resources.getColor(color))
        tvErrorOpt?.setBackgroundResource(background)
    }


    /**
     * Differs from showErrorAndOpt only in hiding the action text. Every show method also makes
     * the whole layout visible again after hide.
     */
    fun showError() {//错误信息
        visibility = View.VISIBLE
        tvLoading?.visibility = View.GONE
        pbLoading?.visibility = View.GONE
        ivError?.visibility = View.VISIBLE
        tvError?.visibility = View.VISIBLE
        tvErrorOpt?.visibility = View.GONE
    }

    fun showErrorAndOpt() {//错误信息
        visibility = View.VISIBLE
        tvLoading?.visibility = View.GONE
        pbLoading?.visibility = View.GONE
        ivError?.visibility = View.VISIBLE
        tvErrorOpt?.visibility = View.VISIBLE
        tvError?.visibility = View.VISIBLE
    }


    /**
     * The loading state hides all three error views.
     */
    fun showLoading() {//加载中
        visibility = View.VISIBLE
        tvLoading?.visibility = View.VISIBLE
        pbLoading?.visibility = View.VISIBLE
        ivError?.visibility = View.GONE
        tvErrorOpt?.visibility = View.GONE
        tvError?.visibility = View.GONE
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onSkinChanged()
    }

    fun onSkinChanged() {
    }

    /**
     * Null or empty input is ignored, so this cannot clear the message.
     */
    fun setErrorText(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            tvError?.text = text
        }
    }

    fun setErrorOptText(text: String?) {
        if (!TextUtils.isEmpty(text)) {
            tvErrorOpt?.text = text
        }
    }

    fun setErrorImgResource(@DrawableRes imgResource: Int) {
        if (imgResource != 0) {
            ivError?.setImageResource(imgResource)
        }
    }

    /**
     * Unlike setErrorImgResource, this accepts null, which removes the current image.
     */
    fun setErrorImgNull(drawable: Drawable?) {
        ivError?.setImageDrawable(drawable)
    }

    fun setTopMargin(dpValue: Int) {
        // The cast requires that the view already has MarginLayoutParams from its parent; dpValue
        // is converted to pixels with DeviceUtils.dpToPxInt.
        val layoutParams: MarginLayoutParams =
            getLayoutParams() as MarginLayoutParams
        layoutParams.topMargin = DeviceUtils.dpToPxInt(dpValue)
    }

    /**
     * Implemented by callers and registered through setEmptyClick, to react to taps on the error
     * image.
     */
    interface OnEmptyClick {//点击监听
        fun onEmptyClick()
    }

    /**
     * Registered through setEmptyOptClick and fired by taps on the action text, which is only
     * visible after showErrorAndOpt.
     */
    interface OnEmptyOptClick {//点击监听
        fun onEmptyOptClick()
    }
}
