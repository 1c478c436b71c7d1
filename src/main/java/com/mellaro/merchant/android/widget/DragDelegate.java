package com.mellaro.merchant.android.widget;

/** A list adapter whose items can be dragged into another order (see DragCallback). */
public interface DragDelegate {

    /** Whether the item at position may be dragged, or dropped on. */
    boolean isNeedMove(int position);

    /** Moves the item at fromPosition to toPosition. */
    void itemMove(int fromPosition, int toPosition);
}
