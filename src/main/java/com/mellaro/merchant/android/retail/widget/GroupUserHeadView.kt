/*
 * Lays out a horizontal row of circular avatars and rebuilds it from a list of image urls each
 * time setHeaders is called.
 */
package com.mellaro.merchant.android.retail.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.elmetec.live.common.util.DeviceUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 拼团成员头像：一排圆形头像，每个成员一个
 */
class GroupUserHeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    /**
     * Replaces the row with one avatar per url; null or empty leaves the row empty.
     */
    fun setHeaders(headers: List<String>?) {
        // The old avatars are removed first, so repeated calls do not pile up.
        removeAllViews()
        // Each avatar is a 30dp square with a 5dp end margin, and the last one gets the margin
        // too.
        val size = DeviceUtils.dpToPxInt(30)
        headers?.forEach { url ->
            val head = SimpleDraweeView(context)
            head.hierarchy.roundingParams = RoundingParams.asCircle()
            head.setImageURI(url)
            val params = LayoutParams(size, size)
            params.marginEnd = DeviceUtils.dpToPxInt(5)
            addView(head, params)
        }
    }
}
