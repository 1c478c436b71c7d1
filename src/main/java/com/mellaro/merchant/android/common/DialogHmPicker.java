/*
 * Bottom dialog with one time picker, preset from a colon-separated string payload or from the
 * current time, that returns the picked value as a string. bindViews builds the picker and adds it
 * under lay_time. checkPositive rebuilds data from the picker so that the inherited
 * onPositiveClick reports the new value.
 */
package com.mellaro.merchant.android.common;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.d.j_2;

import com.elmetec.live.common.R;
import com.elmetec.live.common.util.FormatUtil;

import java.util.Calendar;

public class DialogHmPicker extends DialogComBottom<String> {


    private j_2 picker;
    private String time;
    LinearLayout timeLayout;

    public DialogHmPicker(DialogBuilder builder) {
        super(builder);
    }

    public DialogHmPicker() {
    }

    @Override
    protected void initOptions() {
        super.initOptions();
        gravity = Gravity.BOTTOM;
    }

    @Override
    protected void bindViews(View contentView) {
        super.bindViews(contentView);
        timeLayout = contentView.findViewById(R.id.lay_time);
        // Example: data "09:30" splits into 9 and 30; a null value, or one without a colon, keeps
        // the current hour and minute.
        time = data;
        Calendar calendar = Calendar.getInstance();
        int sourceHour = calendar.get(Calendar.HOUR_OF_DAY);
        int sourceMinute = calendar.get(Calendar.MINUTE);
        if (time != null && time.contains(":")) {
            sourceHour = FormatUtil.parseInt(time.split(":")[0]);
            // Only the first two parts of the colon split are read, so "09:30:15" gives 9 and 30.
            sourceMinute = FormatUtil.parseInt(time.split(":")[1]);
        }
        picker = new j_2(getActivity());
        picker.A1(sourceHour, sourceMinute);
        picker.m0(getResources().getColor(R.color.color_text_secondary));
        picker.q0(getResources().getColor(R.color.color_text_primary));
        picker.B0(getResources().getColor(R.color.color_text_primary), getResources().getColor(R.color.color_text_secondary));
        timeLayout.addView(picker.c());


    }

    @Override
    protected boolean checkPositive() {
        // The picker's two values joined by a colon replace both time and data, so onSuccess gets
        // the new string, not the one passed in.
        data = time = picker.g1() + ":" + picker.h1();
        return super.checkPositive();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_picker_time;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the picker once the fragment is destroyed.
        picker = null;
    }
}
