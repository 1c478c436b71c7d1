/*
 * Multi-selection list adapter for KeyedCheckable items. A tap on an enabled row flips its checked
 * flag and mirrors it into checkedItems, a map keyed by each item's check key; when maxCheckCount
 * is above zero it caps how many can be held. The row click is wired in onCreateViewHolder in
 * place of the base adapter's plain forwarding. After a change it rebinds every row, then forwards
 * the tap to the adapter's click listener.
 */
package com.elmetec.live.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.elmetec.live.common.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseMutiCheckAdapter<T extends KeyedCheckable> extends BaseRecyclerAdapter<T> {

    /**
     * 是否能多选
     */
    protected boolean checkable = true;

    /**
     * 最大可选数量
     */
    protected int maxCheckCount = 0;

    /**
     * 选中的项
     */
    protected Map<String, KeyedCheckable> checkedItems = new HashMap<>();

    /**
     * 设置最大可选数
     * @param maxCheckCount
     */
    public void setMaxCheckCount(int maxCheckCount) {
        // Zero or below means no cap. The cap is checked only when an unchecked item is about to
        // be checked.
        this.maxCheckCount = maxCheckCount;
    }

    /**
     * 设置是否支持多选
     * @param s
     */
    public void  setCheckable(boolean s) {
        this.checkable = s;
    }
    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder<T> holder = createViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(viewType), parent, false), viewType);

        holder.setOnItemClickListener((view, position) -> {
            // With checkable false the tap is ignored entirely, including the adapter click
            // listener.
            if (checkable) {
                KeyedCheckable item = getItem(position);
                if (item != null) {
                    // Disabled items skip the toggle but still reach the click listener below.
                    if (item.isEnable()) {
                        if (!item.isChecked()) {
                            // 超过最大选中数量
                            if (maxCheckCount > 0 && checkedItems.size() >= maxCheckCount) {
                                // Example: with a cap of 3 and 3 items already stored, the toast
                                // shows and the method returns, so the item stays unchecked and
                                // the click listener is not called.
                                ToastUtil.show("最多只能选择"+maxCheckCount+"个");
                                return;
                            }
                            item.setCheck(true);
                            if (!checkedItems.containsKey(item.getCheckKey())) {
                                checkedItems.put(item.getCheckKey(), item);
                            }
                        } else {
                            item.setCheck(false);
                            if (checkedItems.containsKey(item.getCheckKey())) {
                                checkedItems.remove(item.getCheckKey());
                            }
                        }
                        // Full rebind so every row shows its new checked state.
                        notifyDataSetChanged();
                    }
                    if (clickListener != null) {
                        clickListener.onItemClick(item, view, position, viewType);
                    }
                }
            }
        });
        holder.setOnItemLongClickListener(new BaseViewHolder.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // Long clicks and child clicks are forwarded only for positions that still hold an
                // item, whatever checkable is set to.
                if (longClickListener != null && getItem(position) != null) {
                    longClickListener.onItemLongClick(
                            getItem(position), view, position, viewType);
                }
            }
        });
        holder.setOnItemChildClickListener(new BaseViewHolder.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                if (childClickListener != null && getItem(position) != null) {
                    childClickListener.onItemChildClick(
                            getItem(position), view, position, viewType);
                }
            }
        });
        return holder;
    }

    public Map<String, KeyedCheckable> getCheckedItems() {
        // Returns the live map, so changes made by the caller affect the cap count and what later
        // taps store or remove.
        return checkedItems;
    }

    public void addCheckedItem(String key, KeyedCheckable item) {
        // Only items already flagged checked are stored, and they go under the caller's key rather
        // than getCheckKey.
        if (item != null && item.isChecked()) {
            checkedItems.put(key, item);
        }

    }
}
