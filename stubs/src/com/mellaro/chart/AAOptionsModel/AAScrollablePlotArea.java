// Stand-in for the com.mellaro.chart chart module (absent from the tree, not served by the registry): the scrollable plot area settings.
package com.mellaro.chart.AAOptionsModel;

public class AAScrollablePlotArea {
    public int minWidth;
    public int minHeight;
    public float scrollPositionX;
    public float scrollPositionY;

    public AAScrollablePlotArea minWidth(int value) { minWidth = value; return this; }

    public AAScrollablePlotArea minHeight(int value) { minHeight = value; return this; }

    public AAScrollablePlotArea scrollPositionX(float value) { scrollPositionX = value; return this; }

    public AAScrollablePlotArea scrollPositionY(float value) { scrollPositionY = value; return this; }
}
