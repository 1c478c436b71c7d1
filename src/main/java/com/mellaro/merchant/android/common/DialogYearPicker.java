/*
 * Bottom dialog with a year picker, preset from an Integer payload or the current year. On confirm
 * it reports the picker's value, not data.
 */
package com.mellaro.merchant.android.common;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.d.g_2;

import com.elmetec.live.common.R;

import java.util.Calendar;

public class DialogYearPicker extends DialogComBottom<Integer> {

    /**
     * Built in bindViews and released in onDestroy.
     */
    private g_2 picker;
    LinearLayout dateLayout;

    public DialogYearPicker(DialogBuilder<Integer> builder) {
        super(builder);
    }

    public DialogYearPicker() {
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


        // A missing payload defaults to the current year, which also anchors the picker's
        // arguments.
        if (data == null) {
            data = Calendar.getInstance().get(Calendar.YEAR);
        }

        picker = new g_2(getActivity());
        // With a preset year Y, the first two arguments are Y - 5 and Y.
        picker.Y0(data - 5, data, 1);
        picker.V0(data);
        picker.m0(getResources().getColor(R.color.color_text_secondary));
        picker.q0(getResources().getColor(R.color.color_text_primary));
        picker.B0(getResources().getColor(R.color.color_text_primary), getResources().getColor(R.color.color_text_secondary));
        dateLayout.addView(picker.c());


    }

    @Override
    protected boolean checkPositive() {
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
            // The listener gets N0() as an int. data itself is never updated, and checkPositive
            // here only defers to the base class, so every confirm passes.
            listener.onSuccess(picker.N0().intValue());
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
