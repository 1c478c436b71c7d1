/*
 * Takes no arguments, so the listener learns only that the order changed.
 */
package com.mellaro.merchant.android.widget;

/** Told when a drag has put the items into a new order. */
public interface DragFinishCallback {

    void onDragFinish();
}
