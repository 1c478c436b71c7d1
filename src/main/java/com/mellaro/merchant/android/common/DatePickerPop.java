/*
 * Popup listing preset date ranges for a single choice, which reports the tapped entry through
 * OnDateSelectListener. r0 receives the content view, builds the RecyclerView and adapter, and
 * fills in four entries: today, the last 7 days, the last 30 days and a custom entry, with today
 * selected. a0 and e0 return opposite 350 ms vertical slides of one parent height. t1 passes the
 * three flags to the base-class calls before delegating.
 */
package com.mellaro.merchant.android.common;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.R;
import com.elmetec.live.common.adapter.BaseRecyclerAdapter;
import com.elmetec.live.common.util.DateUtils;
import com.mellaro.merchant.android.bean.DataTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Listener invoked by the item-click handler set up in initData.
 */
public class DatePickerPop extends BasePopupWindow {
    private OnDateSelectListener listener;
    RecyclerView recyclerView;
    private DataTimeAdapter adapter;


    /**
     * All three flags start false, and only t1 reads them.
     */
    private boolean alignToTop = false;
    private boolean anchorToView = false;
    private boolean blurBackground = false;


    public DatePickerPop(Context context) {
        super(context);

    }

    /**
     * Reads adapter, so it must run after r0 has created it.
     */
    private void initData() {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DATE, 0);
        String end = DateUtils.formatDateOnly(date.getTime());
        DataTime today = new DataTime(end, end, "今天" + "(" + end + ")");
        // Offsets accumulate on one Calendar: -7 gives the 7-day start, and a further -23 gives 30
        // days before today. Both ranges end on today's date.
        date.add(Calendar.DATE, -7);
        String start = DateUtils.formatDateOnly(date.getTime()) ;
        DataTime sevenDays = new DataTime(start, end, "近7天" + "(" + start + "至" + end + ")");
        date.add(Calendar.DATE, -23);
        start = DateUtils.formatDateOnly(date.getTime());
        DataTime thirtyDays = new DataTime(start, end, "近30天" + "(" + start + "至" + end + ")");
        // A range built with empty dates and type 2, separate from the four entries added to the
        // list.
        DataTime all = new DataTime("", "", "全部");
        all.setType(2);
        // The custom entry carries the dates "0" and "0" and type 1, so a listener can tell it
        // apart from the fixed ranges.
        DataTime custom = new DataTime("0", "0", "自定义");
        custom.setType(1);

        List<DataTime> items = new ArrayList<>();
        items.add(today);
        items.add(sevenDays);
        items.add(thirtyDays);
        items.add(custom);
        adapter.setItems2(items);
        // Marks today as the checked entry when the popup is set up.
        adapter.selectItem(0);


        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DataTime>() {
            @Override
            public void onItemClick(DataTime data, View view, int position, int tag) {
                // Without a listener a tap does nothing here, and g is not called either.
                if (listener != null) {
                    listener.onDateSelected(view, data, position);
                    g();
                }
            }
        });
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }



    @Override
    public View a() {
        return e(R.layout.pop_data_time);
    }

    @Override
    protected Animation a0() {

        // Translates from its own place to one parent height upward.
        TranslateAnimation showAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, -1);
        showAnim.setInterpolator(new DecelerateInterpolator());
        showAnim.setDuration(350);
        return showAnim;
    }

    @Override
    protected Animation e0() {
        // Translates from one parent height above back to its own place.
        TranslateAnimation closeAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, -1,
                Animation.RELATIVE_TO_PARENT, 0);
        closeAnim.setInterpolator(new DecelerateInterpolator());
        closeAnim.setDuration(350);
        return closeAnim;
    }


    /**
     * Receives the tapped row's view, its DataTime and its position in the list.
     */
    public interface OnDateSelectListener {
        void onDateSelected(View view, DataTime dataTime, int position);
    }

    @Override
    public void r0(View contentView) {
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(m()));
        adapter = new DataTimeAdapter();
        recyclerView.setAdapter(adapter);
        initData();
    }

    @Override
    public void t1(View root) {

        K0(blurBackground);
        // When alignToTop is set, d1 gets true and c1 gets false; otherwise the two values are
        // swapped.
        if (alignToTop) {
            d1(true);
            c1(false);
        } else {
            c1(true);
            d1(false);
        }
        // The root is passed to R only when anchorToView is set, and null is passed otherwise.
        R(anchorToView  ? root : null);
        super.t1(root);
    }

}
