/*
 * Bottom dialog for picking a date and time to the minute, preset from a Calendar payload or the
 * current moment. checkPositive joins the picker's five values with "-", a space and ":", then
 * parses the result with DateUtils.dateTimeMinuteFormat. If rejectPast is set, it refuses a moment
 * earlier than now. An accepted moment is copied into selected, which onPositiveClick reports
 * instead of data.
 */
package com.mellaro.merchant.android.common;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.qqtheme.framework.d.d_2;

import com.elmetec.live.common.R;
import com.elmetec.live.common.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class DialogYmdHmPicker extends DialogComBottom<Calendar> {

    private d_2 picker;
    LinearLayout dateLayout;
    private Calendar selected = Calendar.getInstance();
    /**
     * True unless the two-argument constructor passes false, so the no-argument and builder-only
     * constructors keep the past-time check.
     */
    private boolean rejectPast = true;

    public DialogYmdHmPicker(DialogBuilder<Calendar> builder) {
        super(builder);
    }

    public DialogYmdHmPicker(DialogBuilder<Calendar> builder, boolean rejectPast) {
        super(builder);
        this.rejectPast = rejectPast;
    }

    public DialogYmdHmPicker() {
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


        // A null payload defaults to now, which sets both the range and the preset.
        if (data == null) {
            data = Calendar.getInstance();
        }

        picker = new d_2(getActivity(), 3);
        // The picker's bounds are five years on either side of the preset year.
        picker.p1(data.get(Calendar.YEAR) - 5, 1, 1);
        picker.n1(data.get(Calendar.YEAR) + 5, 1, 1);
        picker.m0(getResources().getColor(R.color.color_text_secondary));
        picker.q0(getResources().getColor(R.color.color_text_primary));
        picker.B0(getResources().getColor(R.color.color_text_primary), getResources().getColor(R.color.color_text_secondary));
        if (data != null) {
            // The month is shifted from Calendar's zero-based value, e.g. 0 for January becomes 1.
            picker.u1(data.get(Calendar.YEAR), data.get(Calendar.MONTH) + 1, data.get(Calendar.DAY_OF_MONTH), data.get(Calendar.HOUR_OF_DAY), data.get(Calendar.MINUTE));
        }
        dateLayout.addView(picker.c());


    }

    @Override
    protected boolean checkPositive() {
        String ymdhm = picker.j1() + "-" + picker.i1() + "-" + picker.f1() + " " + picker.g1() + ":" + picker.h1();
        Date date = DateUtils.parseWithFormat(ymdhm, DateUtils.dateTimeMinuteFormat.get());
        // The parsed string has no seconds, so picking the current minute already counts as past
        // once any second of it has elapsed. A refusal shows a toast and returns false, keeping
        // the dialog open.
        if (date.getTime() < System.currentTimeMillis() && rejectPast) {
            showToast("时间不能小于当前系统时间");
            return false;
        }
        if (selected == null) {
            selected = Calendar.getInstance();
        }
        // Only accepted moments reach selected, which is the instance passed to onSuccess.
        selected.setTimeInMillis(date.getTime());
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
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        super.onStateChanged(source, event);
        // When the observed lifecycle reaches ON_DESTROY, the picker is released in the same way
        // as in onDestroy.
        if (Lifecycle.Event.ON_DESTROY == event) {
            picker = null;
            picker = null;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

    }
}
