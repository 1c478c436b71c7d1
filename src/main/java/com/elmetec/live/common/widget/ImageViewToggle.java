/*
 * Adds nothing over AppCompatImageView. The on/off look rests wholly on the view's selected state
 * and the state-list drawable the layout gives as src.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An on/off image: its selected state picks the image from a state-list src. A click does not
 * change the state; the owner sets isSelected once the change is confirmed.
 */
public class ImageViewToggle extends AppCompatImageView {

    public ImageViewToggle(Context context) {
        super(context);
    }

    public ImageViewToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
