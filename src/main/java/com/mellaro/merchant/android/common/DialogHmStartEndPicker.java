/*
 * Bottom dialog with two time pickers for a range, using a payload string of the form "start-end",
 * as in the default "08:00-22:00". bindViews splits the payload, substitutes defaults for missing
 * or colon-less halves, and builds one picker under lay_time_start and one under lay_time_end.
 * checkPositive reads both pickers back and refuses a range whose start is not before its end.
 * When the range is accepted, checkPositive writes it into data for the inherited positive
 * handler.
 */
package com.mellaro.merchant.android.common;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.d.j_2;

import com.elmetec.live.common.R;
import com.elmetec.live.common.util.FormatUtil;

import java.util.Calendar;

public class DialogHmStartEndPicker extends DialogComBottom<String> {


    private j_2 startPicker;
    private j_2 endPicker;
    private String startTime, endTime;
    LinearLayout startLayout;
    LinearLayout endLayout;
    private boolean enabledFlag;

    public DialogHmStartEndPicker(DialogBuilder builder) {
        super(builder);
    }

    public DialogHmStartEndPicker() {
    }

    @Override
    protected void initOptions() {
        super.initOptions();
        gravity = Gravity.BOTTOM;
    }

    @Override
    protected void bindViews(View contentView) {
        super.bindViews(contentView);
        startLayout = contentView.findViewById(R.id.lay_time_start);
        endLayout = contentView.findViewById(R.id.lay_time_end);
        // A null or one-character payload is replaced by the default range before splitting.
        if (data == null || data.length() <= 1) {
            data = "08:00-22:00";
        }

        if (data != null) {
            // Example: "09:00-18:30" gives start "09:00" and end "18:30"; "09:00" alone has no
            // second part, so end falls back to "22:00" below.
            String[] split = data.split("-");
            startTime = split.length > 0 ? split[0] : null;
            endTime = split.length > 1 ? split[1] : null;
        }
        if (startTime == null || startTime == "null" || !startTime.contains(":")) {
            startTime = "08:00";
        }
        if (endTime == null || endTime == "null" || !endTime.contains(":")) {
            endTime = "22:00";
        }

        // By this point both halves contain a colon, so the parsed values below replace these
        // current-time values.
        Calendar calendar = Calendar.getInstance();
        int sourceStartHour = calendar.get(Calendar.HOUR_OF_DAY);
        int sourceStartMinute = calendar.get(Calendar.MINUTE);
        int sourceEndHour = calendar.get(Calendar.HOUR_OF_DAY);
        int sourceEndMinute = calendar.get(Calendar.MINUTE);
        if (startTime != null && startTime.contains(":")) {
            // Only the first two colon parts are read, e.g. "09:30" gives 9 and 30.
            sourceStartHour = FormatUtil.parseInt(startTime.split(":")[0]);
            sourceStartMinute = FormatUtil.parseInt(startTime.split(":")[1]);
        }

        if (endTime != null && endTime.contains(":")) {
            sourceEndHour = FormatUtil.parseInt(endTime.split(":")[0]);
            sourceEndMinute = FormatUtil.parseInt(endTime.split(":")[1]);
        }
        startPicker = new j_2(getActivity());
        startPicker.A1(sourceStartHour, sourceStartMinute);
        startPicker.m0(getResources().getColor(R.color.color_text_secondary));
        startPicker.q0(getResources().getColor(R.color.color_text_primary));
        startPicker.B0(getResources().getColor(R.color.color_text_primary), getResources().getColor(R.color.color_text_secondary));

        endPicker = new j_2(getActivity());
        endPicker.A1(sourceEndHour, sourceEndMinute);
        endPicker.m0(getResources().getColor(R.color.color_text_secondary));
        endPicker.q0(getResources().getColor(R.color.color_text_primary));
        endPicker.B0(getResources().getColor(R.color.color_text_primary), getResources().getColor(R.color.color_text_secondary));

        startLayout.addView(startPicker.c());
        endLayout.addView(endPicker.c());


    }


    @Override
    protected boolean checkPositive() {
        startTime = startPicker.g1() + ":" + startPicker.h1();
        endTime = endPicker.g1() + ":" + endPicker.h1();
        // String compareTo works character by character, so "09:00" against "18:30" passes, while
        // equal times fail because the test is >= 0. A refusal shows a toast and returns false,
        // which keeps the dialog open.
        if (startTime.compareTo(endTime) >= 0) {
            showToast("开始时间需要小于结束时间");
            return false;
        }
        // data changes only when the range is accepted, in the same "start-end" form it was read
        // in.
        data = startTime + "-" + endTime;

        return super.checkPositive();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_merchant_time;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        startPicker = null;
        // Both pickers are released on destroy.
        endPicker = null;
    }

    @Override
    protected void loadData() {
        super.loadData();
    }
}
