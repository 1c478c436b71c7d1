package com.mellaro.merchant.android.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag for an ItemTouchHelper: items that the delegate allows move in every direction
 * (lists and grids) and the delegate reorders its data. No swipe.
 */
public class DragCallback extends ItemTouchHelper.Callback {

    private final DragDelegate delegate;

    public DragCallback(DragDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (!delegate.isNeedMove(viewHolder.getAdapterPosition())) {
            return 0;
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        if (!delegate.isNeedMove(target.getAdapterPosition())) {
            return false;
        }
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        delegate.itemMove(from, to);
        // Rows that show their position, such as a sort number, are bound again; the payload keeps
        // the dragged row's holder.
        recyclerView.getAdapter().notifyItemRangeChanged(Math.min(from, to), Math.abs(from - to) + 1, "sort");
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
