/*
 * Bottom dialog for choosing a start day and an end day, reported as a DataTime. bindViews builds
 * two c_2 pickers: the start picker begins at yesterday, and the end picker at today shifted by
 * endDaySub days, which comes from the builder's data when present. checkPositive parses both
 * picker dates with the local yyyy-MM-dd format and rejects an end before the start with a toast.
 * Otherwise it replaces data with a new DataTime. onDetach then passes data to listener.onFailure.
 */
package com.mellaro.merchant.android.common;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.elmetec.live.common.R;
import com.elmetec.live.common.util.DateUtils;
import com.mellaro.merchant.android.bean.DataTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import cn.qqtheme.framework.d.c_2;

public class DialogYmdStartEndPicker extends DialogComBottom<DataTime> {

    private c_2 startPicker;
    private c_2 endPicker;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Day offset from today for the end picker's starting date. It is 0 unless data supplies one;
     * 7 opens the end picker a week ahead, and a negative value moves it into the past.
     */
    private int endDaySub = 0;
    LinearLayout startContainer;
    LinearLayout endContainer;

    public DialogYmdStartEndPicker(DialogBuilder<DataTime> builder) {
        super(builder);
    }

    public DialogYmdStartEndPicker() {
    }

    @Override
    protected void initOptions() {
        super.initOptions();
        gravity = Gravity.BOTTOM;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        startContainer = view.findViewById(R.id.lay_time_start);
        endContainer = view.findViewById(R.id.lay_time_end);

        TextView title = view.findViewById(R.id.tv_title);
        title.setText(R.string.date_picker_title);

        if (data != null) {
            endDaySub = data.getEndDaySub();
        }

        // 结束时间：今天向后偏移 endDaySub 天
        Calendar endC = Calendar.getInstance();
        // Calendar.add rolls the month and year as needed. An offset of 3 from the 30th of a
        // 30-day month gives the 3rd of the next month.
        endC.add(Calendar.DAY_OF_MONTH, endDaySub);
        int endDay = endC.get(Calendar.DAY_OF_MONTH);
        int endYear = endC.get(Calendar.YEAR);
        int endMonth = endC.get(Calendar.MONTH) + 1;

        // 开始时间：默认为昨天
        Calendar startC = Calendar.getInstance();
        // Subtracting a day also crosses boundaries: on the first day of a year, the start becomes
        // the last day of the previous year.
        startC.add(Calendar.DAY_OF_MONTH, -1);
        int day = startC.get(Calendar.DAY_OF_MONTH);
        int year = startC.get(Calendar.YEAR);
        int month = startC.get(Calendar.MONTH) + 1;

        startPicker = new c_2(getActivity());
        startPicker.B0(getResources().getColor(R.color._ea4158), getResources().getColor(R.color.color_text_secondary));
        startPicker.B1(year - 1, 1, 1);
        startPicker.z1(year, month, day);
        startPicker.D1(year, month, day);
        // 二级样式
        int iColor = getResources().getColor(R.color.color_text_secondary);
        int aColor = getResources().getColor(R.color.color_text_primary);
        startPicker.m0(iColor);
        startPicker.B0(aColor, iColor);
        startContainer.addView(startPicker.c());

        endPicker = new c_2(getActivity());
        endPicker.B0(getResources().getColor(R.color._ea4158), getResources().getColor(R.color.color_text_secondary));
        endPicker.B1(endYear - 1, 1, 1);
        endPicker.z1(endYear, endMonth, endDay);
        endPicker.D1(endYear, endMonth, endDay);

        // 二级样式
        endPicker.m0(iColor);
        endPicker.B0(aColor, iColor);

        endContainer.addView(endPicker.c());
    }

    @Override
    protected boolean checkPositive() {
        // Both strings join the picker values with hyphens and are parsed with dateFormat, a
        // SimpleDateFormat instance owned by this dialog.
        String startTime = startPicker.j1() + "-" + startPicker.i1() + "-" + startPicker.f1();
        Date startDate = DateUtils.parseWithFormat(startTime, dateFormat);

        String endTime = endPicker.j1() + "-" + endPicker.i1() + "-" + endPicker.f1();
        Date endDate = DateUtils.parseWithFormat(endTime, dateFormat);
        // Only a strictly earlier end is refused. Equal start and end, a one-day range, passes.
        if (endDate.getTime() < startDate.getTime()) {
            showToast(getString(R.string.begin_over_end_time_tip));
            return false;
        }
        // The raw joined strings, not the parsed dates, are stored. The third value wraps both in
        // parentheses joined by 至. data changes only after validation passes, so onDetach reports
        // the last accepted range.
        data = new DataTime(startTime, endTime, "(" + startTime + "至" + endTime + ")");
        return super.checkPositive();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_merchant_time;
    }

    // 弹窗关闭时回调当前数据
    @Override
    public void onDetach() {
        // Fires on every detach, confirmed or not. data is the last range that passed checkPositive,
        // else whatever the builder supplied.
        super.onDetach();
        if (listener != null) {
            listener.onFailure(data);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        super.onStateChanged(source, event);
        // The pickers are released only on ON_DESTROY; other lifecycle events keep them.
        if (Lifecycle.Event.ON_DESTROY == event) {
            startPicker = null;
            endPicker = null;
        }
    }
}
