/*
 * RecyclerView holder base that registers itself as the click and long-click handler on its row
 * view. It relays those events, plus clicks on child views wired to innerClickListener, as a view
 * and a layout position to listeners the adapter sets. Subclasses build their views in initView,
 * which both constructors call, and fill them in setData.
 */
package com.elmetec.live.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<Data> extends RecyclerView.ViewHolder implements
        View.OnClickListener, View.OnLongClickListener {

    // item点击监听
    private OnItemClickListener clickListener;
    // 内部视图点击监听
    private OnItemChildClickListener childClickListener;
    // item长按监听
    private OnItemLongClickListener longClickListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
        // initView runs inside this constructor, before the subclass's own field initializers. A
        // subclass field that has an initializer and is also assigned in initView is overwritten
        // once that initializer runs.
        this.itemView.setOnClickListener(this);
        this.itemView.setOnLongClickListener(this);
        initView(itemView);
    }

    /**
     * 根据资源文件获取ViewHolder的实例
     *
     * @param parentView
     *         item父布局
     * @param res
     *         资源id
     */
    public BaseViewHolder(ViewGroup parentView, int res) {
        // Inflates with attachToRoot false so RecyclerView can attach the row itself.
        super(LayoutInflater.from(parentView.getContext()).inflate(res, parentView, false));
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        initView(itemView);
    }

    /**
     * 初始化View
     *
     * @param parentView
     *         根布局
     */
    public abstract void initView(View parentView);

    /**
     * 绑定数据时触发
     *
     * @param data
     *         数据
     * @param position
     *         位置
     */
    public abstract void setData(Data data, int position);

    /**
     * No-op by default; BaseRecyclerAdapter calls it for rows that have no item.
     */
    protected void onBindEmpty(Data data, int position) {

    }

    @Override
    public void onClick(View v) {
        // getLayoutPosition is the position as currently laid out, which may lag behind adapter
        // changes not yet laid out.
        if (clickListener != null)
            clickListener.onItemClick(v, getLayoutPosition());
    }

    @Override
    public boolean onLongClick(View v) {
        if(longClickListener != null) {
            longClickListener.onItemLongClick(v, getLayoutPosition());
        }
        // Returns false, reporting the long press as not consumed.
        return false;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener l) {
        this.childClickListener = l;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.clickListener = l;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener l) {
        this.longClickListener = l;
    }

    /**
     * 内部视图点击监听
     */
    protected View.OnClickListener innerClickListener = new View.OnClickListener() {
        // Subclasses set this on child views; it reports the tapped child view, not itemView.
        @Override
        public void onClick(View v) {
            if(childClickListener != null) {
                childClickListener.onItemChildClick(v, getLayoutPosition());
            }
        }
    };

    /**
     * Item点击监听接口
     */
    public interface OnItemClickListener {
        /**
         * 点击触发
         *
         * @param view
         *         视图
         * @param position
         *         位置
         */
        void onItemClick(View view, int position);
    }

    /**
     * Item长按监听接口
     */
    public interface OnItemLongClickListener {
        /**
         * 长按触发
         *
         * @param view
         *         视图
         * @param position
         *         位置
         */
        void onItemLongClick(View view, int position);
    }

    /**
     * 内部控件点击监听接口
     */
    public interface OnItemChildClickListener {
        /**
         * 点击触发
         *
         * @param view
         *         点击视图
         * @param position
         *         位置
         */
        void onItemChildClick(View view, int position);
    }
}
