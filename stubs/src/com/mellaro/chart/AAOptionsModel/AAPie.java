// Stand-in for the com.mellaro.chart chart module (absent from the tree, not served by the registry): one donut ring of a pie chart.
package com.mellaro.chart.AAOptionsModel;

public class AAPie {
    public String name;
    public String innerSize;
    public float size;
    /** rows of {category, value} */
    public Object[][] data = new Object[0][];

    public AAPie name(String value) { name = value; return this; }

    public AAPie innerSize(String value) { innerSize = value; return this; }

    public AAPie size(float value) { size = value; return this; }

    public AAPie data(Object[][] value) { data = value; return this; }
}
