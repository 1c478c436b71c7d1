/*
 * A checkbox that draws a chosen icon on one side of its text, sized in dp. Construction reads the
 * icon resource, side and size from XML attributes, converts the sizes to pixels and applies the
 * icon through setAttrs. setParams can later replace any of these values and redraw. Without
 * attributes, it only records the platform radio drawable, with zero size, and applies nothing
 * until setParams runs.
 */
package com.mellaro.merchant.android.retail.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatCheckBox
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.retail.R

/**
 * 可切换图标的单或复选框
 */

class CustomCheckbox @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatCheckBox(context!!, attrs, defStyleAttr) {
    @DrawableRes
    private var radioRes = 0
    /**
     * Side index for setCompoundDrawables: 0 left, 1 top, 2 right, 3 bottom; any other value shows
     * no icon.
     */
    private var drawableLocation = 0
    private var iconWidth = 0
    private var iconHeight = 0

    init {
        gravity = Gravity.CENTER
        isClickable = true
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        attrs ?: let {
            radioRes = android.R.drawable.btn_radio
            return
        }

        val typedArray = resources.obtainAttributes(attrs, R.styleable.CustomCheckbox)
        radioRes = typedArray.getResourceId(R.styleable.CustomCheckbox_checkbox_res, android.R.drawable.btn_radio)
        drawableLocation = typedArray.getInt(R.styleable.CustomCheckbox_checkbox_location, 0)
        iconWidth = typedArray.getInteger(R.styleable.CustomCheckbox_checkbox_ico_wight, 0)
        // A missing or zero width becomes 10 dp. Any other value is taken as dp, so 16 becomes
        // dpToPxInt(16) pixels; height follows the same rule below.
        iconWidth = if (iconWidth == 0) DeviceUtils.dpToPxInt(10) else DeviceUtils.dpToPxInt(iconWidth)
        iconHeight = typedArray.getInteger(R.styleable.CustomCheckbox_checkbox_ico_height, 0)
        iconHeight = if (iconHeight == 0) DeviceUtils.dpToPxInt(10) else DeviceUtils.dpToPxInt(iconHeight)

        setAttrs(typedArray)
    }

    private fun setAttrs(array: TypedArray?) {
        val res = AppCompatResources.getDrawable(context, radioRes)
        res?.setBounds(0, 0, iconWidth, iconHeight)
        // The same drawable goes into exactly one of the four slots chosen by drawableLocation.
        setCompoundDrawables(if (drawableLocation == 0) res else null, if (drawableLocation == 1) res else null,
                                        if (drawableLocation == 2) res else null, if (drawableLocation == 3) res else null)
        // The TypedArray is recycled here, so it must not be read after setAttrs returns.
        if (array != null) array.recycle()
    }

    /**
     * A null argument keeps the current value, and sizes are converted from dp, so passing pixels
     * would scale them twice; the side cannot be changed here.
     */
    public fun setParams(icoWidth: Int?, icoHeight: Int?, radioRes: Int?) {
        this.iconWidth = icoWidth?.let { DeviceUtils.dpToPxInt(it) } ?: this.iconWidth
        this.iconHeight = icoHeight?.let { DeviceUtils.dpToPxInt(it) } ?: this.iconHeight
        this.radioRes = radioRes ?: this.radioRes

        val res = AppCompatResources.getDrawable(context, this.radioRes)
        res?.setBounds(0, 0, this.iconWidth, this.iconHeight)
        setCompoundDrawables(if (drawableLocation == 0) res else null, if (drawableLocation == 1) res else null,
            if (drawableLocation == 2) res else null, if (drawableLocation == 3) res else null)
        requestLayout()
    }
}
