/*
 * Generic RecyclerView adapter base that owns the item list and sends a change notification
 * matched to each mutation. Subclasses supply the row layout and a BaseViewHolder.
 * onCreateViewHolder inflates the layout and wires the holder's position-based callbacks to the
 * adapter's item-based listeners. It looks each item up with getItem, which yields null for any
 * out-of-range position.
 */
package com.elmetec.live.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据适配器基类
 *
 * @param <T>
 *         数据类型
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    /**
     * 数据
     */
    protected List<T> items = new ArrayList<>();

    //视图点击
    protected OnItemClickListener clickListener;
    //子视图点击
    protected OnItemChildClickListener childClickListener;
    //视图长按
    protected OnItemLongClickListener longClickListener;

    public BaseRecyclerAdapter() {

    }

    public BaseRecyclerAdapter(List<T> items) {
        // The given list is stored by reference, so later adds and removes here also change the
        // caller's list.
        this.items = items;
    }

    /**
     * item 视图布局资源ID
     *
     * @param viewType
     *         视图类型
     *
     * @return 资源ID
     */
    public abstract int getLayoutId(int viewType);

    /**
     * 生成ViewHolder
     *
     * @return ViewHolder
     */
    @NonNull
    public abstract BaseViewHolder<T> createViewHolder(@NonNull View itemView, int viewType) ;

    /**
     * 添加一个数据
     *
     * @param t
     *         数据
     */
    public void addItem(T t) {
        if (t == null) {
            return;
        }
        // The old size is the index of the appended item; for example, with 4 items the new one is
        // announced at position 4.
        int begin = size();
        items.add(t);
        notifyItemRangeInserted(begin, 1);
    }

    /**
     * 集合方式将数据加载到适配器
     *
     * @param data
     *         数据集
     */
    public void addItems(List<T> data) {
        if (data != null && !data.isEmpty()) {
            int begin = size();
            items.addAll(data);
            int count = data.size();
            // Inserting into an empty list triggers a full refresh. Otherwise the new range is
            // announced: 5 items plus 3 sends notifyItemRangeInserted(5, 3).
            if(begin == 0) {
                notifyDataSetChanged();
            }else {
                notifyItemRangeInserted(begin, count);
            }
        }
    }

    /**
     * 在前面插入数据
     * @param t
     */
    public void addItemToFront(T t) {
        if (t == null) {
            return;
        }
        items.add(0, t);
        notifyItemRangeInserted(0,1);
    }

    /**
     * @param data
     *            本页数据
     */
    public void addItemsToFront(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        // begin only tells whether the list was empty; the new rows always sit at 0 to
        // data.size()-1.
        int begin = size();
        items.addAll(0, data);
        if (begin == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(0, data.size());
        }
    }

    /**
     * 替换所有数据
     * @param data
     */
    public void setItems2(List<T> data) {
        // Clears without notifying, so only the single notifyDataSetChanged below is sent, even
        // for null or empty data.
        clearItems(false);
        if (data != null && !data.isEmpty()) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 从头部加载数据
     * @param data
     */
    public void prependItems(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }

        // Unlike addItemsToFront, this always sends a range insert, even into an empty list.
        items.addAll(0, data);
        notifyItemRangeInserted(0, data.size());
    }

    /**
     * 移除item
     * @param t
     */
    public void removeItem(T t) {
        if(t == null) {
            return;
        }
        // Removes the first element equal to t. If none matches, nothing changes, but a full
        // refresh is still sent.
        items.remove(t);
        notifyDataSetChanged();
    }

    /**
     * 移除item
     * @param position
     */
    public void removeItemAt(int position) {
        // A negative position passes this guard; the remove below then throws, and the catch falls
        // back to a full refresh.
        if (items == null || items.isEmpty() || position > items.size() - 1) {
            return;
        }
        try {
            // Rows after the removed one are rebound so the positions they captured stay current.
            // For example, 10 items minus index 3 leaves 9, and notifyItemRangeChanged(3, 6)
            // rebinds positions 3 to 8.
            notifyItemRemoved(position);
            items.remove(position);
            notifyItemRangeChanged(position, items.size() - position);
        } catch (IndexOutOfBoundsException e) {
            notifyDataSetChanged();
            e.printStackTrace();
        }
    }

    /**
     * 从指定的位置移除数据
     * @param position
     * @param count
     */
    public void removeRange(int position, int count) {
        // Rejects ranges running past the end; for example, 10 items with position 8 and count 3
        // is ignored because 11 > 10.
        if (items == null || items.isEmpty() || position > items.size() - 1 || position + count > items.size()) {
            return;
        }
        try {
            if (count <= 1) {
                removeItemAt(position);
            } else {
                notifyItemRangeRemoved(position, count);
                // Example: position 2 and count 3 on 10 items clears indexes 2 to 4, leaving 7,
                // then rebinds the 5 rows from position 2 on.
                items.subList(position, position + count).clear();
                notifyItemRangeChanged(position, items.size() - position);
            }
        } catch (IndexOutOfBoundsException e) {
            notifyDataSetChanged();
            e.printStackTrace();
        }
    }

    /**
     * 替换item
     * @param t
     * @param position
     */
    public void replaceItem(T t, int position) {
        if(t == null) {
            return;
        }
        // set throws IndexOutOfBoundsException for a position outside the list, and nothing here
        // catches it.
        items.set(position, t);

        // 先刷新之前的位置,再刷新替换的位置
        notifyItemRangeChanged(position > 0 ? position-1 : position, 1);
        notifyItemChanged(position);
    }

    /**
     * 清空数据
     *
     * @param notify
     *         是否需要通知适配器进行数据刷新
     */
    public void clearItems(boolean notify) {
        if (items != null && !items.isEmpty()) {
            items.clear();
        }
        // With notify false the caller must send its own notification, as setItems2 does.
        if (notify) notifyDataSetChanged();
    }

    /**
     * 获取集合数据
     *
     * @return 数据
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * 获取指定位置数据
     *
     * @param position
     *         位置
     *
     * @return 数据
     */
    public T getItem(int position) {
        // Returns null for a null or empty list or any position outside 0 to size()-1 instead of
        // throwing.
        return items != null && !items.isEmpty() && position >= 0 && position < items.size() ? items
                .get(position) : null;
    }

    /**
     * 获取元素的个数
     *
     * @return 元素的个数
     */
    public int size() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        return size();
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type by default; subclasses that return more must provide layouts for each
        // in getLayoutId.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        // Rows without a non-null item go to onBindEmpty, which holders may override.
        if(position<size() && getItem(position)!=null) {
            holder.setData(getItem(position), position);
        }else {
            holder.onBindEmpty(null, position);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder<T> holder = createViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(viewType), parent, false), viewType);

        // The holder reports only a view and a layout position; the adapter turns the position
        // into the item, which listeners may receive as null.
        holder.setOnItemClickListener((view, position) -> {
            if (clickListener != null) {
                clickListener.onItemClick(getItem(position), view, position, viewType);
            }
        });
        holder.setOnItemLongClickListener((view, position) -> {
            if (longClickListener != null) {
                longClickListener.onItemLongClick(getItem(position), view, position, viewType);
            }
        });
        holder.setOnItemChildClickListener((view, position) -> {
            if (childClickListener != null) {
                childClickListener.onItemChildClick(getItem(position), view, position, viewType);
            }
        });
        return holder;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener<? extends T> l) {
        this.childClickListener = l;
    }

    public void setOnItemClickListener(OnItemClickListener<? extends T> l) {
        this.clickListener = l;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<? extends T> l) {
        this.longClickListener = l;
    }


    /**
     * item点击监听接口
     *
     * @param <T>
     *         数据类型
     */
    public interface OnItemClickListener<T> {

        /**
         * item点击触发
         *
         * @param data
         *         数据
         * @param itemView
         *         视图
         * @param position
         *         位置
         */
        void onItemClick(T data, View itemView, int position, int viewType);
    }

    /**
     * 子视图点击监听接口
     *
     * @param <T>
     *         数据类型
     */
    public interface OnItemChildClickListener<T> {

        /**
         * 子视图点击触发
         *
         * @param data
         *         数据
         * @param itemView
         *         视图
         * @param position
         *         位置
         */
        void onItemChildClick(T data, View itemView, int position, int viewType);
    }

    /**
     * item长按监听接口
     *
     * @param <T>
     *         数据类型
     */
    public interface OnItemLongClickListener<T> {

        /**
         * item长按触发
         *
         * @param data
         *         数据
         * @param itemView
         *         视图
         * @param position
         *         位置
         */
        void onItemLongClick(T data, View itemView, int position, int viewType);
    }
}
