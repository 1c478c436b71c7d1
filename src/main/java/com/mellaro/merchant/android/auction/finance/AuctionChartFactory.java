/*
 * Turns a ChartModel into an AAChartModel in one of two shapes. The column builder makes one
 * series per ChartData over the model's categories, in a plot area that scrolls sideways. The pie
 * builder makes one pie per ChartData and pairs each data value with the category at the same
 * index.
 */
package com.mellaro.merchant.android.auction.finance;

import com.mellaro.chart.AAChartCreator.AAChartModel;
import com.mellaro.chart.AAChartCreator.AASeriesElement;
import com.mellaro.chart.AAOptionsModel.AAPie;
import com.mellaro.chart.AAOptionsModel.AAScrollablePlotArea;
import com.mellaro.merchant.android.retail.bean.message.ChartData;
import com.mellaro.merchant.android.auction.bean.ChartModel;

public class AuctionChartFactory {
    /**
     * Requires a non-null chart data list, since its size is read directly.
     */
    public static AAChartModel buildColumnChart(ChartModel chartModel) {

        AASeriesElement[] seriesElements = new AASeriesElement[chartModel.getChartDataList().size()];

        for (int i = 0; i < chartModel.getChartDataList().size(); i++) {
            ChartData source = chartModel.getChartDataList().get(i);
            // Series show in the legend, but the chart below turns the legend off, so no legend is
            // drawn.
            AASeriesElement aaSeriesElement = new AASeriesElement()
                    .colorByPoint(chartModel.isColorByPoint())//设置颜色依据数据
                    .showInLegend(true)
                    .lineWidth(2f)
                    .data(source.getData())
                    .name(source.getName());
            seriesElements[i] = aaSeriesElement;
        }

        return new AAChartModel()
                .chartType(chartModel.getChartType())
                .title(chartModel.getTitle())
                .subtitle("")//图表主副标题
                .yAxisTitle("")
                .backgroundColor("#ffffff")

                .categories(chartModel.getCategories())
                .yAxisGridLineWidth(0f)
                .yAxisLineWidth(1.0f)
                .xAxisVisible(true)
                .dataLabelsEnabled(true)
                .legendEnabled(false)
                .tooltipEnabled(true)//启用或禁用图表的工具提示,
                .zoomType("none")
                .series(seriesElements)//数据列
                .animationType("easeOutCubic")
                .scrollablePlotArea(new AAScrollablePlotArea()
                                .minWidth(chartModel.getCategories().length * 30)
                                .minHeight(80)
                                .scrollPositionY(0.f)
                                .scrollPositionX(0.0f)
                )
                .animationDuration(1200);//图形动画动画时间
    }

    /**
     * A null or empty data list gives a chart with no series instead of failing.
     */
    public static AAChartModel buildPieChart(ChartModel chartModel) {
        // The array is sized before the check below, so it holds no pies whenever the list is null
        // or empty.
        AAPie[] aaPies = new AAPie[chartModel.getChartDataList() == null ? 0 : chartModel.getChartDataList().size()];

        if (chartModel.getChartDataList() != null && chartModel.getChartDataList().size() > 0) {
            for (int i = 0; i < aaPies.length; i++) {
                AAPie pie = new AAPie()
                        .name(chartModel.getChartDataList().get(0).getName())
                        .innerSize("40%")
                        .size(chartModel.getPieSize());

                // 每行为 [分类名, 数值]
                Object[][] data = new Object[chartModel.getChartDataList().get(i).getData().length][2];
                // Categories must be at least as long as each data array, or the index goes out of
                // bounds; categories {"A", "B"} with data {3, 5} give rows ["A", 3] and ["B", 5].
                for (int j = 0; j < chartModel.getChartDataList().get(i).getData().length; j++) {
                    data[j][0] = chartModel.getCategories()[j];
                    data[j][1] = chartModel.getChartDataList().get(i).getData()[j];
                }
                pie.data(data);
                aaPies[i] = pie;
            }
        }

        return new AAChartModel()
                .chartType(chartModel.getChartType())
                .title("")
                .subtitle("")//图表主副标题
                .yAxisTitle("")
                .backgroundColor("#ffffff")
                .dataLabelsEnabled(chartModel.isDataLabelsEnabled())
                .tooltipEnabled(true)//启用或禁用图表的工具提示,
                .series(aaPies);
    }
}
