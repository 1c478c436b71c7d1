/*
 * Settings for one chart, read by AuctionChartFactory to build a column or pie chart.
 */
package com.mellaro.merchant.android.auction.bean;

import com.mellaro.merchant.android.retail.bean.message.ChartData;

import java.util.List;

public class ChartModel {
    private String title;
    private boolean legendEnabled;
    //图标类型 column/pie/
    private String chartType = "column";
    /**
     * Used by the column builder on every series it creates.
     */
    private boolean colorByPoint = true;
    //数据显示名
    private boolean dataLabelsEnabled = true;
    /**
     * Stays 0.0 unless set; becomes the size of each pie.
     */
    private float pieSize;

    /**
     * One entry per series or pie; the column builder reads it without a null check, so it must be
     * set first.
     */
    private List<ChartData> chartDataList;
    /**
     * Labels that line up by index with each ChartData's data.
     */
    private String[] categories;

    public String getTitle() {
        return title;
    }

    public boolean isLegendEnabled() {
        return legendEnabled;
    }

    public List<ChartData> getChartDataList() {
        return chartDataList;
    }

    public String[] getCategories() {
        // Never returns null, so callers can read length directly: with no categories set the
        // length is 0, and so is the column chart's scroll width.
        return categories==null?new String[0]:categories;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public void setLegendEnabled(boolean legendEnabled) {
        this.legendEnabled = legendEnabled;
    }

    public void setChartDataList(List<ChartData> chartDataList) {
        this.chartDataList = chartDataList;
    }

    public boolean isDataLabelsEnabled() {
        return dataLabelsEnabled;
    }

    public void setDataLabelsEnabled(boolean dataLabelsEnabled) {
        this.dataLabelsEnabled = dataLabelsEnabled;
    }

    public boolean isColorByPoint() {
        return colorByPoint;
    }

    public float getPieSize() {
        return pieSize;
    }

    public void setPieSize(float pieSize) {
        this.pieSize = pieSize;
    }

    public void setColorByPoint(boolean colorByPoint) {
        this.colorByPoint = colorByPoint;
    }

    public String getChartType() {
        return chartType;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
