/*
 * updateClearIcon shows or hides the clear icon; it runs after every text change, on every focus
 * change and once at construction. It swaps only the right compound drawable and keeps the one it
 * replaced in savedRight. onTouchEvent treats a lift over the icon area as a request to clear. The
 * clearShown flag tells every method whether the icon is on screen.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * EditText with a clear icon at its right end while it has focus and text; a tap on the icon
 * empties the field. While the icon shows, it takes the place of the right drawable, which comes
 * back when the icon hides.
 */
public class CleanableEditText extends AppCompatEditText {

    private Drawable clearIcon;
    private boolean clearShown;
    private Drawable savedRight;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        // Square icon 1.2 times the text size: a 40 px text gives a 48 px icon. Bounds are needed
        // because setCompoundDrawables draws with the drawable's own bounds.
        int size = Math.round(getTextSize() * 1.2f);
        clearIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = hasFocus() && length() > 0;
        // Nothing changed: returning here keeps savedRight from being overwritten with the clear
        // icon itself.
        if (show == clearShown) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        if (show) {
            // The array holds left, top, right, bottom.
            savedRight = drawables[2];
            setCompoundDrawables(drawables[0], drawables[1], clearIcon, drawables[3]);
        } else {
            setCompoundDrawables(drawables[0], drawables[1], savedRight, drawables[3]);
            savedRight = null;
        }
        clearShown = show;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearShown && event.getAction() == MotionEvent.ACTION_UP) {
            // The icon sits inside the right padding. With width 600, padding 20 and a 48 px icon,
            // a lift at x 532 or more clears the field.
            int iconStart = getWidth() - getPaddingRight() - clearIcon.getBounds().width();
            if (event.getX() >= iconStart) {
                // The text watcher then hides the icon, as the length is now 0.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
