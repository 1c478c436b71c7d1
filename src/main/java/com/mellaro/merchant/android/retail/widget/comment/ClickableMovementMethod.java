/*
 * Movement method that runs ClickableSpan clicks on a TextView and highlights the tapped span
 * while it is pressed. ACTION_DOWN finds the spans under the finger and records in enabled whether
 * a span was hit. ACTION_UP fires the first span and clears the highlight and the selection.
 * Row-level click handlers read isEnabled to skip taps that a span has already handled.
 */
package com.mellaro.merchant.android.retail.widget.comment;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.elmetec.live.common.BaseApplication;
import com.mellaro.merchant.android.retail.R;

public class ClickableMovementMethod extends BaseMovementMethod {
    private static final int highlightColorRes = R.color._cccccc;
    private static final int transparentColorRes = R.color.transparent;
    public final String TAG = ClickableMovementMethod.class.getSimpleName();
    /**
     * Spans found under the last ACTION_DOWN; ACTION_UP reads the array that this step stored.
     */
    private ClickableSpan[] clickableSpans;
    private int highlightColor;
    private BackgroundColorSpan highlightSpan;
    private int transparentColor;
    /**
     * False while the current touch started on a clickable span, and true after a touch that
     * missed every span.
     */
    private boolean enabled = true;

    public ClickableMovementMethod(int highlightColor, int transparentColor) {
        this.transparentColor = transparentColor;
        this.highlightColor = highlightColor;
    }

    public ClickableMovementMethod() {
        this.transparentColor = BaseApplication.context.getResources().getColor(transparentColorRes);
        this.highlightColor = BaseApplication.context.getResources().getColor(highlightColorRes);
    }

    /**
     * The argument is stored as a color value as given, not looked up as a resource. Only the
     * transparent color comes from resources.
     */
    public ClickableMovementMethod(int colorRes) {
        this.highlightColor = colorRes;
        this.transparentColor = BaseApplication.context.getResources().getColor(transparentColorRes);
    }

    private void setEnabled(boolean enabled2) {
        this.enabled = enabled2;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This maps the touch point into the text layout's coordinates. A tap at x=50 with
                // 10 px of left padding and no scroll gives x=40.
                int x = (((int) event.getX()) - widget.getTotalPaddingLeft()) + widget.getScrollX();
                int y = (((int) event.getY()) - widget.getTotalPaddingTop()) + widget.getScrollY();
                Layout layout = widget.getLayout();
                // The line is chosen from y first, then the character offset on that line nearest
                // to x.
                int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), (float) x);
                // A zero-length range returns every ClickableSpan that covers the touched offset.
                this.clickableSpans = buffer.getSpans(off, off, ClickableSpan.class);
                if (this.clickableSpans.length > 0) {
                    // Marking the touch as a span hit makes the row's click and long-click
                    // listeners ignore it, so one tap does not run both the span and the row
                    // action.
                    setEnabled(false);
                    Selection.setSelection(buffer, buffer.getSpanStart(this.clickableSpans[0]), buffer.getSpanEnd(this.clickableSpans[0]));
                    this.highlightSpan = new BackgroundColorSpan(this.highlightColor);
                    // The highlight is a separate span over the first hit span's range. ACTION_UP
                    // or another non-move action removes it.
                    buffer.setSpan(this.highlightSpan, buffer.getSpanStart(this.clickableSpans[0]), buffer.getSpanEnd(this.clickableSpans[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    setEnabled(true);
                    // When no span is hit, the widget background takes the transparent color,
                    // which is the pressed look for the whole row.
                    widget.setBackgroundColor(this.transparentColor);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (this.clickableSpans.length > 0) {
                    // Only the first span under the touch point is clicked, even if several
                    // overlap there.
                    this.clickableSpans[0].onClick(widget);
                    if (this.highlightSpan != null) {
                        buffer.removeSpan(this.highlightSpan);
                    }
                }
                Selection.removeSelection(buffer);
                // Here the background is reset from the transparent color resource, not from the
                // stored transparentColor value.
                widget.setBackgroundResource(transparentColorRes);
                break;

            case MotionEvent.ACTION_MOVE:

                break;
            default:
                // Actions other than down, up and move, such as ACTION_CANCEL, drop the highlight
                // without clicking.
                if (this.highlightSpan != null) {
                    buffer.removeSpan(this.highlightSpan);
                }
                widget.setBackgroundResource(transparentColorRes);
                break;
        }
        // Every event is also passed to Touch, which handles scrolling, and its result is
        // returned.
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
