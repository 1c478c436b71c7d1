/*
 * A RecyclerView that decides, gesture by gesture, whether its parent may intercept touches, so a
 * scrolling list can sit inside a parent that also scrolls. On ACTION_DOWN it claims the gesture
 * and stores the down point, each move gives control back to the parent only when this list cannot
 * scroll further along the axis of larger movement, and up or cancel release the claim. Every
 * event still goes on to normal RecyclerView dispatch afterwards.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAtVP2 extends RecyclerView {

    public RecyclerViewAtVP2(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewAtVP2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtVP2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int scrollTarget = -100;
    /**
     * Down-point coordinates; each move is measured from here, not from the previous move.
     */
    private int lastDownX, lastDownY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP: {
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                lastDownX = (int) ev.getX();
                lastDownY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int diffX = (int) ev.getX();
                int diffY = (int) ev.getY();
                // Horizontal wins only when strictly larger, so ties take the vertical branch. A
                // finger moving from x=100 to x=60 gives direction 40, and the parent stays
                // blocked only while the list can still scroll that way.
                if(Math.abs(diffX-lastDownX) > Math.abs(diffY - lastDownY))
                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(lastDownX - diffX));
                else {
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(lastDownY - diffY));
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
