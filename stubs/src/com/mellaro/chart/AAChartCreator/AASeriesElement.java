// Stand-in for the com.mellaro.chart chart module (absent from the tree, not served by the registry): one data series of a chart.
package com.mellaro.chart.AAChartCreator;

public class AASeriesElement {
    public String name;
    public Object[] data = new Object[0];
    public boolean colorByPoint;
    public boolean showInLegend;
    public float lineWidth;

    public AASeriesElement name(String value) { name = value; return this; }

    public AASeriesElement data(Object[] value) { data = value; return this; }

    public AASeriesElement colorByPoint(boolean value) { colorByPoint = value; return this; }

    public AASeriesElement showInLegend(boolean value) { showInLegend = value; return this; }

    public AASeriesElement lineWidth(float value) { lineWidth = value; return this; }
}
