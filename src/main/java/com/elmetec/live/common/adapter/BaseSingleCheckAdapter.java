/*
 * Single-selection list adapter built around selectedPosition, which starts at 0 and marks the one
 * row meant to be checked. Both selectItem and a tap uncheck the old row before checking the new
 * one. Replacing the data re-applies the selection at the stored index to the new list.
 */
package com.elmetec.live.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 只能选择一个的adapter
 */
public abstract class BaseSingleCheckAdapter<T extends Checkable2>
        extends BaseRecyclerAdapter<T> {

    /**
     * 当前选中的位置
     */
    protected int selectedPosition = 0;

    /**
     * 是否能选择
     */
    protected boolean selectable = true;

    public void selectItem(int position) {
        // Out-of-range positions are ignored; for example, with 3 items selectItem(3) changes
        // nothing.
        if (position < 0 || position >= size()) return;

        // The old row is notified too, so it redraws unchecked.
        Checkable2 checkable = getItem(selectedPosition);
        if (checkable != null) {
            checkable.setCheck(false);
            notifyItemChanged(selectedPosition);
        }
        ((Checkable2) getItem(position)).setCheck(true);
        notifyItemChanged(position);
        selectedPosition = position;

    }

    public void setSelectable(boolean s) {
        this.selectable = s;
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder<T> holder = createViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(viewType), parent, false), viewType);
        holder.setOnItemClickListener((view, position) -> {
            Checkable2 checkable = (Checkable2) getItem(position);
            // When selectable is false, the tap only reaches the click listener and the selection
            // stays as it was.
            if (selectable) {
                if (checkable instanceof Checkable2 && checkable != null) {
                    Checkable2 cc = (Checkable2) getItem(selectedPosition);
                    if (cc != null) cc.setCheck(false);

                    checkable.setCheck(true);
                    // A full refresh is used here, unlike the two targeted notifications in
                    // selectItem.
                    notifyDataSetChanged();
                    selectedPosition = position;
                }
            }
            if (clickListener != null && checkable != null) {
                clickListener.onItemClick(checkable, view, position, viewType);
            }

        });
        holder.setOnItemLongClickListener((view, position) -> {
            Checkable2 checkable = (Checkable2) getItem(position);
            if (longClickListener != null && checkable != null) {
                longClickListener.onItemLongClick(checkable, view, position, viewType);
            }

        });
        holder.setOnItemChildClickListener((view, position) -> {
            Checkable2 checkable = (Checkable2) getItem(position);
            if (childClickListener != null && checkable != null) {
                childClickListener.onItemChildClick(checkable, view, position, viewType);
            }

        });
        return holder;
    }

    @Override
    public void setItems2(List<T> data) {
        super.setItems2(data);
        // If the new list is shorter than the stored index, selectItem returns and this call
        // checks no row.
        selectItem(selectedPosition);
    }

    public T getSelectedItem() {
        // A negative index is read as 0; an index past the end of the list yields null.
        return (T) getItem(selectedPosition < 0 ? 0 : selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
