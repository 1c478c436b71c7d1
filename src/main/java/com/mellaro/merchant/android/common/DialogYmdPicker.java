/*
 * Bottom dialog that lets the user pick a single day and returns it as a Calendar. bindViews
 * builds a c_2 picker from data, or from today when data is null, and adds its View to
 * lay_date_time. On confirm, checkPositive copies the picker's three values into selectedDate.
 * onPositiveClick then hands that Calendar to listener.onSuccess and dismisses.
 */
package com.mellaro.merchant.android.common;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.elmetec.live.common.R;
import com.elmetec.live.common.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

import cn.qqtheme.framework.d.c_2;

public class DialogYmdPicker extends DialogComBottom<Calendar> {
    /**
     * Reused across confirms: checkPositive overwrites its time rather than replacing the object.
     */
    private Calendar selectedDate = Calendar.getInstance();
    private c_2 picker;

    LinearLayout container;

    public DialogYmdPicker(DialogBuilder<Calendar> builder) {
        super(builder);
    }

    public DialogYmdPicker() {
    }

    @Override
    protected void initOptions() {
        super.initOptions();
        // Set after super.initOptions so that the bottom placement replaces whatever the base
        // class chose.
        gravity = Gravity.BOTTOM;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        container = view.findViewById(R.id.lay_date_time);
        if (data == null) {
            // 默认取当前日期
            data = Calendar.getInstance();
        }

        picker = new c_2(getActivity(), 0);
        picker.p1(data.get(Calendar.YEAR) - 5, 1, 1);
        picker.n1(data.get(Calendar.YEAR) + 5, 1, 1);
        // 二级样式
        int iColor = getResources().getColor(R.color.color_text_secondary);
        int aColor = getResources().getColor(R.color.color_text_primary);
        picker.m0(iColor);
        picker.q0(aColor);
        picker.B0(aColor, iColor);

        if (data != null) {
            // Calendar.MONTH is zero-based, hence the +1: a June date (MONTH 5) is passed as 6.
            picker.D1(data.get(Calendar.YEAR), data.get(Calendar.MONTH) + 1, data.get(Calendar.DATE));
        }
        container.addView(picker.c());
    }

    @Override
    protected boolean checkPositive() {

        // The three picker values are joined with hyphens and parsed with the format that
        // DateUtils.dateFormat.get() supplies. The parsed instant overwrites selectedDate before
        // the base check runs.
        String time = picker.j1() + "-" + picker.i1() + "-" + picker.f1();
        Date date = DateUtils.parseWithFormat(time, DateUtils.dateFormat.get());
        if(selectedDate == null){
            selectedDate = Calendar.getInstance();
        }
        selectedDate.setTimeInMillis(date.getTime());
        return super.checkPositive();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_date_time;
    }

    @Override
    protected void onPositiveClick() {
        // checkPositive must run first, because it is the step that copies the picker values into
        // selectedDate. When it returns false the dialog stays open and no callback fires.
        if (!checkPositive()) {
            return;
        }
        if (listener != null) {
            // The listener gets the same Calendar object on every confirm, so a caller that keeps
            // it will see it change on the next one.
            listener.onSuccess((selectedDate == null ? Calendar.getInstance() : selectedDate));
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the picker once the dialog is destroyed; bindViews builds a new one whenever
        // the views are bound again.
        picker = null;
    }

    @Override
    protected void loadData() {
        super.loadData();
    }
}
