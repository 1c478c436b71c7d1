// Stand-in for the com.mellaro.chart chart module (absent from the tree, not served by the registry): the settings and series of one chart.
package com.mellaro.chart.AAChartCreator;

import com.mellaro.chart.AAOptionsModel.AAScrollablePlotArea;

public class AAChartModel {
    public String chartType = "column";
    public String title;
    public String subtitle;
    public String yAxisTitle;
    public String backgroundColor;
    public String[] categories = new String[0];
    public float yAxisGridLineWidth;
    public float yAxisLineWidth;
    public boolean xAxisVisible = true;
    public boolean dataLabelsEnabled;
    public boolean legendEnabled;
    public boolean tooltipEnabled;
    public String zoomType;
    /** AASeriesElement or AAPie items */
    public Object[] series = new Object[0];
    public String animationType;
    public int animationDuration;
    public AAScrollablePlotArea scrollablePlotArea;
    public String markerSymbol;
    public float markerRadius;
    public String markerSymbolStyle;

    public AAChartModel chartType(String value) { chartType = value; return this; }

    public AAChartModel title(String value) { title = value; return this; }

    public AAChartModel subtitle(String value) { subtitle = value; return this; }

    public AAChartModel yAxisTitle(String value) { yAxisTitle = value; return this; }

    public AAChartModel backgroundColor(String value) { backgroundColor = value; return this; }

    public AAChartModel categories(String[] value) { categories = value; return this; }

    public AAChartModel yAxisGridLineWidth(float value) { yAxisGridLineWidth = value; return this; }

    public AAChartModel yAxisLineWidth(float value) { yAxisLineWidth = value; return this; }

    public AAChartModel xAxisVisible(boolean value) { xAxisVisible = value; return this; }

    public AAChartModel dataLabelsEnabled(boolean value) { dataLabelsEnabled = value; return this; }

    public AAChartModel legendEnabled(boolean value) { legendEnabled = value; return this; }

    public AAChartModel tooltipEnabled(boolean value) { tooltipEnabled = value; return this; }

    public AAChartModel zoomType(String value) { zoomType = value; return this; }

    public AAChartModel series(Object[] value) { series = value; return this; }

    public AAChartModel animationType(String value) { animationType = value; return this; }

    public AAChartModel animationDuration(int value) { animationDuration = value; return this; }

    public AAChartModel scrollablePlotArea(AAScrollablePlotArea value) { scrollablePlotArea = value; return this; }

    public AAChartModel markerSymbol(String value) { markerSymbol = value; return this; }

    public AAChartModel markerRadius(float value) { markerRadius = value; return this; }

    public AAChartModel markerSymbolStyle(String value) { markerSymbolStyle = value; return this; }
}
