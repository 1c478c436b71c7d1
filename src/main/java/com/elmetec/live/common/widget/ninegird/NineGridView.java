/*
 * A RecyclerView whose public methods all delegate to an inner adapter that owns a raw item list.
 * The adapter's cell count adds one add cell after the data while useAdd is set and the list is
 * below maxCount. Cells of view type 0 show images and type 1 is the add cell. Taps on the add
 * cell and on the close button go to the registered callbacks; without a delete callback, the
 * tapped item is removed directly. XML attributes pick the layout manager and decoration once, in
 * the constructor.
 */
package com.elmetec.live.common.widget.ninegird;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elmetec.live.framework.util.log.Logger;
import com.elmetec.live.widget.R;
import com.xuexiang.xui.adapter.recyclerview.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to maxCount image items, either as a grid of spanCount columns or as a horizontal row.
 * It can add a trailing add cell and a delete button on each item. Items given before the first
 * measure are kept; the adapter is attached on the first measure, once the cell size is known.
 */
public class NineGridView extends RecyclerView {
    /**
     * Created in the constructor, but set as the RecyclerView adapter only on the first measure,
     * so items added earlier wait in its list.
     */
    private NineGridAdapter adapter;
    /**
     * Cell size in pixels, applied to every inflated cell; it is zero until onMeasure computes it.
     */
    private int itemWidth, itemHeight;
    private int maxCount = 9;//最大限制数量
    private int spanCount = 4;//行最大数量
    private int initialOffset = 0;
    private int itemSpacing = 10;//间隔大小
    /**
     * Only the value equal to linearShowType (1) gives a horizontal row; any other value gives the
     * grid.
     */
    private int showType = 0;//显示的方式 0九宫格  1横排
    private int linearShowType = 1;//横排显示
    private boolean useAdd;//是否显示添加按钮
    private boolean useDelete;//是否使用删除按钮
    /**
     * When the delete callback is null, the close button removes the item itself.
     */
    private NineAddCallback nineAddCallback;
    private NineDeleteCallback nineDeleteCallback;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        adapter = new NineGridAdapter();
    }

    /**
     * 初始化属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // maxCount and spanCount default to their field values, showType defaults to 0, and both
        // flags default to true.
        TypedArray typedArray = getContext()
                .obtainStyledAttributes(attrs, R.styleable.NineGridView);
        maxCount = typedArray.getInt(R.styleable.NineGridView_maxCount, maxCount);
        spanCount = typedArray.getInt(R.styleable.NineGridView_spanCount, spanCount);
        showType = typedArray.getInt(R.styleable.NineGridView_nineGridShowType, 0);
        useAdd = typedArray.getBoolean(R.styleable.NineGridView_useAdd, true);//默认使用添加按钮
        useDelete = typedArray.getBoolean(R.styleable.NineGridView_useDelete, true);//默认使用删除按钮

        typedArray.recycle();

        // The layout manager and decoration are chosen once from showType; nothing here rebuilds
        // them later.
        setLayoutManager(showType == linearShowType ? new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) : new GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false));

        if (showType == linearShowType) {
            addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (showType == linearShowType) {
                        // Each item gets spacing only on its right, so neighbours in the row are
                        // itemSpacing apart.
                        outRect.right = itemSpacing;
                    }
                }
            });
        } else {
            // Uses the same spacing that onMeasure subtracts when sizing cells, so spanCount cells
            // fill the width.
            addItemDecoration(new GridDividerItemDecoration(context, spanCount, itemSpacing));
        }


    }

    /**
     * Returns the adapter's own list.
     */
    public <T> List<T> getItems() {
        if (adapter != null) {
            // This is the live list: changing it directly skips the maxCount check and sends no
            // change notification.
            return adapter.getItemList();
        }
        return null;
    }

    public int getItemCount() {
        // Counts data items only, without the add cell, unlike the adapter's getItemCount.
        return adapter.getDataCount();
    }

    /**
     * 设置最大显示数目
     */
    public void setMaxCount(int maxCount) {
        // Existing items are not trimmed and nothing is redrawn; refreshItems redraws with the new
        // limit.
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * 增加单个Item
     */
    public <T> void addItem(T item) {
        if (adapter != null) {
            adapter.addItem(item);
        }
    }

    /**
     * 增加多个
     */
    public <T> void addItems(List<T> lists) {
        if (adapter != null) {
            adapter.addItems(lists);
        }
    }

    /**
     * 清空全部
     */
    public void clearItems() {
        if (adapter != null) {
            adapter.clearAll();
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        // The adapter is attached once, on the first measure, because cell size depends on the
        // measured width. For example, width 1000, spacing 10 and spanCount 4 give (1000 - 30) / 4
        // = 242, and every cell is 242x242.
        if (getAdapter() == null) {
            int parentWidth = getMeasuredWidth();

            // The horizontal row uses the same formula, so about spanCount cells fit across the
            // visible width.
            itemWidth = (parentWidth - itemSpacing * (spanCount - 1)) / spanCount;
            itemHeight = itemWidth;

            Logger.tag("NineGridView").log("parentHeight=" + getMeasuredHeight() + " itemWidth= " + itemWidth + " itemHeight=" + itemHeight);

            setAdapter(adapter);
        }
    }

    public interface NineAddCallback {
        /**
         * The second argument receives the number of free slots (maxCount minus the current
         * count), not the limit itself; the first is the view's id.
         */
        void onAdd(int id, int maxCount);
    }

    public interface NineDeleteCallback<T> {
        void onDelete(int id, int position, T data);
    }

    public void setNineAddCall(NineAddCallback nineAddCall) {
        this.nineAddCallback = nineAddCall;
    }

    public <T> void setNineDeleteCall(NineDeleteCallback<T> nineDeleteCall) {
        this.nineDeleteCallback = nineDeleteCall;
    }

    public <T> T getItemAt(int position) {
        // The cast is unchecked, so asking for the wrong type fails with ClassCastException at the
        // caller.
        return adapter != null ? (T) adapter.getItem(position) : null;
    }

    public void refreshItems() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        if (adapter != null) {
            adapter.removeItem(position);
        }
    }

    public <T> void replaceItem(T item, int position) {
        if (adapter != null) {
            adapter.setItem(item, position);
        }
    }

    public <T> void setItems(List<T> list) {
        if (adapter != null) {
            adapter.resetItems(list);
        }
    }

    class NineGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List items;

        public NineGridAdapter() {
            items = new ArrayList();
        }

        private int getDataCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * A null item is refused silently; a full list is refused with a toast.
         */
        private <T> boolean canAddItem(T item) {
            if (item == null) {
                return false;
            }

            if (getDataCount() >= maxCount) {
                Toast.makeText(getContext(), "超出最大数量", Toast.LENGTH_SHORT).show();
                return false;
            }

            return true;
        }

        /**
         * Only checks that some room is left; addItems trims whatever does not fit.
         */
        private <T> boolean canAddItems(List<T> list) {
            if (list == null || list.isEmpty()) {
                return false;
            }

            if (getDataCount() >= maxCount) {
                Toast.makeText(getContext(), "超出最大数量", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }

        private void scrollToLastItem() {
            if (showType == linearShowType) {
                // A full list has no add cell, so the last index is count - 1; otherwise index
                // count is the add cell. For example, with maxCount 9 and 4 items, it scrolls to
                // 4.
                scrollToPosition(maxCount == getDataCount() ? getDataCount() - 1 : getDataCount());
            }
        }

        public <T> void addItem(T item) {
            if (!canAddItem(item)) {
                return;
            }

            int position = getDataCount();
            // Both counts are taken before the add so the change and insert ranges can be
            // computed. For example, with useAdd, maxCount 9 and 3 items: cellCount is 4.
            int cellCount = getItemCount();

            items.add(item);
            // With useAdd, the slot at the old count was the add cell and now holds the new item;
            // the cells past the old count are new.
            notifyItemRangeChanged(position, cellCount - position);
            // Continuing the example, after the add there are 5 cells, so (3,1) is changed and
            // (4,1) is inserted. Going from 8 to 9 items gives 9 cells both times, so only (8,1)
            // changes.
            notifyItemRangeInserted(cellCount, getItemCount() - cellCount);
            scrollToLastItem();
        }

        public <T> void addItems(List<T> list) {
            if (!canAddItems(list)) {
                return;
            }

            int position = getDataCount();
            int cellCount = getItemCount();

            // Items past maxCount are dropped, as addItem refuses them.
            items.addAll(list.size() > maxCount - position ? list.subList(0, maxCount - position) : list);
            // From an empty list the whole set is redrawn; for example, 7 items of 9 plus a list
            // of 5 instead keeps 2, changes (7,1) and inserts (8,1).
            if (position == 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeChanged(position, cellCount - position);
                notifyItemRangeInserted(cellCount, getItemCount() - cellCount);
            }

            scrollToLastItem();
        }

        public void clearAll() {
            clear(true);
        }

        public void clear(boolean isRefresh) {
            if (items != null)
                items.clear();
            if (isRefresh) {
                refreshItems();
            }
        }

        public <T> T getItem(int position) {
            // Returns null for an empty list or a position past the end; position must not be
            // negative.
            return items != null && !items.isEmpty() && position < items.size() ? (T) items.get(position) : null;
        }

        public <T> List<T> getItemList() {
            return items;
        }

        public void removeItem(int position) {
            if (items != null && !items.isEmpty()) {
                if (position <= items.size() - 1) {
                    try {
                        items.remove(position);
                        notifyItemRemoved(position);
                        // A full grid had no add cell; it comes back at the end.
                        if (useAdd && items.size() == maxCount - 1) {
                            // For example, with maxCount 9, removing one of 9 items leaves 8, and
                            // the add cell is inserted at index 8.
                            notifyItemInserted(items.size());
                        }
                    } catch (IndexOutOfBoundsException e) {
                        // A negative position ends up here; the list is unchanged and fully
                        // redrawn.
                        notifyDataSetChanged();
                        e.printStackTrace();
                    }

                    scrollToLastItem();
                }
            }
        }

        public <T> void setItem(T item, int position) {
            if (item == null) {
                return;
            }
            // position must be an existing data index, not the add cell; otherwise set throws.
            items.set(position, item);
            notifyItemChanged(position);
        }

        public <T> void resetItems(List<T> list) {
            // An empty or null list refreshes here, as addItems returns early for it.
            clear(list == null || list.isEmpty());
            addItems(list);
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 only ever appears at the index just past the data; when the list is full,
            // getItemCount leaves that index out.
            if (getDataCount() == position && useAdd) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public int getItemCount() {
            int size = getDataCount();
            // A full list shows no add cell.
            if (size == maxCount) {
                return size;
            } else {
                return useAdd ? size + 1 : size;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.item_nine_gird : R.layout.item_nine_gird_add, parent, false);

            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // itemWidth is set before the adapter is attached, so every cell gets the computed
            // size.
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            view.setLayoutParams(layoutParams);

            return viewType == 0 ? new ImageViewHolder(view) : new AddViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Add cells have nothing to bind.
            if (holder instanceof ImageViewHolder) {
                ((ImageViewHolder) holder).bind(getItem(position), position);
            }
        }

        class ImageViewHolder extends RecyclerView.ViewHolder {
            SimpleDraweeView imageView;
            ImageView closeView;

            public ImageViewHolder(View itemView) {
                super(itemView);
                imageView = (SimpleDraweeView) itemView.findViewById(R.id.ivGrid);
                closeView = itemView.findViewById(R.id.iv_close);
                // Visibility is fixed when the holder is created, from useDelete at that time.
                closeView.setVisibility(useDelete ? VISIBLE : GONE);
                closeView.setOnClickListener(v -> {
                    if (nineDeleteCallback != null) {
                        // With a callback, the view does not remove the item; the callback
                        // decides.
                        nineDeleteCallback.onDelete(getId(), getLayoutPosition(), getItem(getLayoutPosition()));
                    } else {
                        removeItem(getAdapterPosition());
                    }
                });

                // A tap passes the context, the string forms of all items and the tapped layout
                // position to the library call.
                imageView.setOnClickListener(v -> com.draggable.library.extension.a.a.c(getContext(), getImageUrls(), getLayoutPosition(), true));
            }

            private List<String> getImageUrls() {
                List<String> imageUrls = new ArrayList<>();

                for (Object item : items) {
                    // Each item's toString is used as its image path, so items must be strings or
                    // override toString.
                    imageUrls.add(item.toString());
                }

                return imageUrls;
            }

            public <T> void bind(T item, int position) {
                if (item != null) {
                    String imageUrl = item.toString();
                    String imageUri = imageUrl.startsWith("http") || imageUrl.startsWith("file") ? imageUrl : "file://" + imageUrl;
                    imageView.setImageURI(imageUri);
                }
            }
        }

        class AddViewHolder extends RecyclerView.ViewHolder {
            View gridView;

            public AddViewHolder(View itemView) {
                super(itemView);
                gridView = itemView.findViewById(R.id.tvGrid);
                itemView.setOnClickListener(v -> {
                    if (nineAddCallback != null) {
                        // For example, with maxCount 9 and 4 items, onAdd receives 5.
                        nineAddCallback.onAdd(getId(), maxCount - getDataCount());
                    }
                });
            }
        }
    }
}
