/*
 * Recycler adapter that renders ListMenu items into item_menu rows, each with an icon and a title.
 * MenuViewHolder looks up its two views once in initView and fills them in setData on every bind.
 */
package com.mellaro.merchant.android.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.R;
import com.elmetec.live.common.adapter.BaseRecyclerAdapter;
import com.elmetec.live.common.adapter.BaseViewHolder;
import com.elmetec.live.common.util.DeviceUtils;
import com.mellaro.merchant.android.bean.ListMenu;

public class MenuAdapter extends BaseRecyclerAdapter<ListMenu> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_menu;
    }

    @NonNull
    @Override
    public BaseViewHolder<ListMenu> createViewHolder(@NonNull View view, int viewType) {
        return new MenuViewHolder(view);
    }
    static class MenuViewHolder extends BaseViewHolder<ListMenu> {

        TextView titleView;

        ImageView iconView;

        public MenuViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View view) {
            // 获取iconview
            iconView = view.findViewById(R.id.iv_menu);
            // 获取titleview
            titleView = view.findViewById(R.id.tv_menu);
        }

        @Override
        public void setData(@NonNull ListMenu item, int pos) {
            iconView.setImageResource(item.icon);
            // A non-empty titleStr takes priority. Otherwise title is read as a string resource
            // id, so an item needs at least one of the two.
            String title = TextUtils.isEmpty(item.titleStr)?itemView.getResources().getString(item.title):item.titleStr;
            // Only the item whose uri equals 1_5_1_6, ignoring case, gets the app version
            // appended: a title T becomes "T v" followed by DeviceUtils.getAppVersion's result.
            // Because the constant is the receiver, a null uri simply fails the test.
            if("1_5_1_6".equalsIgnoreCase(item.uri)) {
                title = title + " v"+DeviceUtils.getAppVersion(BaseApplication.context);
            }
            titleView.setText(title);
        }
    }
}
