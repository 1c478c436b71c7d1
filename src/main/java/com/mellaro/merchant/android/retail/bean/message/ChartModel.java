/*
 * Holds the settings for drawing one chart: its type, title, x-axis categories, data series and
 * pie size, plus three display flags. Without setter calls the type is "column", color-by-point
 * and data labels are on, the legend is off and pie size is 0. Callers change values through
 * setters and read them back through the getters.
 */
package com.mellaro.merchant.android.retail.bean.message;

import java.util.List;

public class ChartModel {
    private String chartType = "column";    // 图表类型
    private String title;        // 图表名称
    private boolean colorByPoint = true;
    private boolean dataLabelsEnabled = true;
    private boolean legendEnabled;
    private String[] categories; // x轴
    private List<ChartData> chartDataList;    // data
    private float pieSize;    // 饼图的大小

    public String[] getCategories() {
        // This getter never returns null: an unset array comes back as a new empty array, so
        // callers can loop without a check. A set array is returned as the same instance, not a
        // copy.
        return categories == null ? new String[0] : categories;
    }

    public List<ChartData> getChartDataList() {
        // Unlike getCategories, this returns null when no list was set.
        return chartDataList;
    }

    public String getChartType() {
        return chartType;
    }

    public float getPieSize() {
        return pieSize;
    }

    public String getTitle() {
        return title;
    }

    public boolean isColorByPoint() {
        return colorByPoint;
    }

    public boolean isDataLabelsEnabled() {
        return dataLabelsEnabled;
    }

    public boolean isLegendEnabled() {
        return legendEnabled;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public void setChartDataList(List<ChartData> chartDataList) {
        this.chartDataList = chartDataList;
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public void setColorByPoint(boolean colorByPoint) {
        this.colorByPoint = colorByPoint;
    }

    /**
     * The parameter is named showDataChart, but it sets the same flag that isDataLabelsEnabled
     * reads.
     */
    public void setDataLabelsEnabled(boolean showDataChart) {
        this.dataLabelsEnabled = showDataChart;
    }

    public void setLegendEnabled(boolean legendEnabled) {
        this.legendEnabled = legendEnabled;
    }

    public void setPieSize(float pieSize) {
        this.pieSize = pieSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
