/*
 * Single-choice list adapter for DataTime ranges. Each row uses item_data_time and shows the
 * item's name in tv_time, and the view's selected state follows the item's checked flag. Selecting
 * by position, as DatePickerPop does with selectItem, comes from BaseSingleCheckAdapter.
 */
package com.mellaro.merchant.android.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elmetec.live.common.R;
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter;
import com.elmetec.live.common.adapter.BaseViewHolder;
import com.mellaro.merchant.android.bean.DataTime;

/**
 * <p>描述：单选时间段</p>
 */
public class DataTimeAdapter extends BaseSingleCheckAdapter<DataTime> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_data_time;
    }

    @NonNull
    @Override
    public BaseViewHolder<DataTime> createViewHolder(@NonNull View parent, int viewType) {
        return new DataTimeViewHolder(parent);
    }

    /**
     * The lookup happens in the constructor, which is why initView is left empty.
     */
    class DataTimeViewHolder extends BaseViewHolder<DataTime> {

        TextView timeText;

        public DataTimeViewHolder(View view) {
            super(view);
            timeText = view.findViewById(R.id.tv_time);
        }

        @Override
        public void initView(View itemView) {
        }

        @Override
        public void setData(@NonNull DataTime data, int position) {
            timeText.setText(data.getName());
            // The selected state mirrors isChecked on every bind, so a recycled row can't keep a
            // stale highlight.
            timeText.setSelected(data.isChecked());
        }
    }
}
