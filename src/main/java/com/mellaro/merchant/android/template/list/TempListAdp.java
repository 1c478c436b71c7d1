/*
 * Recycler adapter for BaseBean rows. createViewHolder wraps each item view in an ItemHolder,
 * which has the initView and setData hooks for binding a row.
 */
package com.mellaro.merchant.android.template.list;

import android.view.View;

import androidx.annotation.NonNull;

import com.elmetec.live.common.adapter.BaseRecyclerAdapter;
import com.elmetec.live.common.adapter.BaseViewHolder;
import com.mellaro.merchant.android.bean.BaseBean;

public class TempListAdp extends BaseRecyclerAdapter<BaseBean> {

    @NonNull
    @Override
    public BaseViewHolder<BaseBean> createViewHolder(@NonNull View view, int viewType) {
        ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    @Override
    public int getLayoutId(int viewType) {
        // The view type is passed in, so different row types could map to different layout
        // resources here.
        return 0;
    }

    /**
     * The holder is a static nested class, so it keeps no reference to the adapter that created
     * it.
     */
    static class ItemHolder extends BaseViewHolder<BaseBean> {

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View itemView) {

        }

        @Override
        public void setData(@NonNull BaseBean BaseBean, int position) {
        }
    }
}
