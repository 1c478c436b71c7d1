/*
 * Holds one chart series. getData and setData hand over the array itself, not a copy, so a
 * caller's edits to it show in the series.
 */
package com.mellaro.merchant.android.retail.bean.message;

/**
 * One chart series: its legend name and its values in category order.
 */
public class ChartData {
    private String name;
    /**
     * The elements are boxed Double, so any point may be null.
     */
    private Double[] data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double[] getData() {
        return data;
    }

    public void setData(Double[] data) {
        this.data = data;
    }
}
