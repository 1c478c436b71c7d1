/*
 * Bottom dialog with a picker preset from a Calendar payload or the current moment. On confirm,
 * checkPositive joins the picker's two values with "-", parses them with DateUtils.monthFormat and
 * stores the instant in selected. onPositiveClick then reports selected instead of data.
 */
package com.mellaro.merchant.android.common;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.d.c_2;

import com.elmetec.live.common.R;
import com.elmetec.live.common.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class DialogYmPicker extends DialogComBottom<Calendar> {

    private c_2 picker;
    LinearLayout dateLayout;
    /**
     * The same instance is reused: each confirm overwrites its time, and this object is what the
     * listener receives.
     */
    private Calendar selected = Calendar.getInstance();

    public DialogYmPicker(DialogBuilder<Calendar> builder) {
        super(builder);
    }

    public DialogYmPicker() {
    }

    @Override
    protected void initOptions() {
        super.initOptions();
        gravity = Gravity.BOTTOM;
    }

    @Override
    protected void bindViews(View contentView) {
        super.bindViews(contentView);
        dateLayout = contentView.findViewById(R.id.lay_date_time);


        // A null payload defaults to now, so the range and preset below always have a year.
        if (data == null) {
            data = Calendar.getInstance();
        }

        picker = new c_2(getActivity(), 1);
        // The bounds passed to p1 and n1 are five years below and above the preset year.
        picker.p1(data.get(Calendar.YEAR) - 5, 1, 1);
        picker.n1(data.get(Calendar.YEAR) + 5, 1, 1);
        picker.m0(getResources().getColor(R.color.color_text_secondary));
        picker.q0(getResources().getColor(R.color.color_text_primary));
        picker.B0(getResources().getColor(R.color.color_text_primary), getResources().getColor(R.color.color_text_secondary));
        if (data != null) {
            // Calendar.MONTH is zero-based, so one is added; e.g. March is stored as 2 and passed
            // as 3.
            picker.C1(data.get(Calendar.YEAR), data.get(Calendar.MONTH) + 1);
        }
        dateLayout.addView(picker.c());


    }

    @Override
    protected boolean checkPositive() {
        String ym = picker.j1() + "-" + picker.i1();
        Date result = DateUtils.parseWithFormat(ym, DateUtils.monthFormat.get());
        if (selected == null) {
            selected = Calendar.getInstance();
        }
        // Only the instant is copied; selected keeps its own time zone and calendar settings.
        selected.setTimeInMillis(result.getTime());
        return super.checkPositive();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_date_time;
    }


    @Override
    protected void onPositiveClick() {
        if (!checkPositive()) {
            return;
        }
        if (listener != null) {
            // data is left unchanged; the listener sees the parsed value.
            listener.onSuccess(selected == null ? Calendar.getInstance() : selected);
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        picker = null;
    }

    @Override
    protected void loadData() {
        super.loadData();

    }
}
