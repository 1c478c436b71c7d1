/*
 * One item of page data read from JSON by Gson, holding a title, a value, display codes and an
 * order, plus a selection flag that is set through Checkable2.
 */
package com.mellaro.merchant.android.auction.bean;

import com.google.gson.annotations.SerializedName;
import com.elmetec.live.common.adapter.Checkable2;

/**
 * @des 页面数据
 */
public class BigData implements Checkable2, Comparable<Integer> {
    private int order;
    /**
     * Gson fills this from "title" or, if that key is missing, from "addTime".
     */
    @SerializedName(value = "title", alternate = {"addTime"})
    private String title;

    /**
     * Filled from "value" or "total"; getData returns it.
     */
    @SerializedName(value = "value", alternate = {"total"})
    private String value;
    private int type;
    private int isChart;
    private int showWay;

    /**
     * Selection state only; it is not mapped from any JSON key.
     */
    private boolean isCheck;

    @Override
    public boolean isChecked() {
        return this.isCheck;
    }

    @Override
    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public int compareTo(Integer o) {
        return order;
    }

    public String getData() {
        return value;
    }

    public int getIsChart() {
        return isChart;
    }

    public int getOrder() {
        return order;
    }

    public int getShowWay() {
        return showWay;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
