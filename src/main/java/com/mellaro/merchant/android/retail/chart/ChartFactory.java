/*
 * Turns a ChartModel into AAChartModel objects for the chart library, with one builder for series
 * charts and one for pie charts. Each builder first turns every ChartData entry into one series,
 * keeping list order. It then wraps that array in a model that takes the chart type and options
 * from ChartModel and adds fixed styling. Neither method keeps state between calls.
 */
package com.mellaro.merchant.android.retail.chart;

import com.mellaro.chart.AAChartCreator.AAChartModel;
import com.mellaro.chart.AAChartCreator.AASeriesElement;
import com.mellaro.chart.AAOptionsModel.AAPie;
import com.mellaro.chart.AAOptionsModel.AAScrollablePlotArea;
import com.mellaro.merchant.android.retail.bean.message.ChartData;
import com.mellaro.merchant.android.retail.bean.message.ChartModel;

public class ChartFactory {

    /**
     * The series at each index comes from the ChartData at that index, so the list order sets the
     * drawing and legend order. getCategories() must not be null because its length sizes the
     * scroll area below.
     */
    public static AAChartModel createSeriesChart(ChartModel model) {
        AASeriesElement[] seriesElements = new AASeriesElement[model.getChartDataList().size()];
        for (int i = 0; i < model.getChartDataList().size(); i++) {
            ChartData chartData = model.getChartDataList().get(i);
            AASeriesElement seriesElement = new AASeriesElement()
                    .colorByPoint(model.isColorByPoint())
                    .showInLegend(true)
                    .lineWidth(2f)
                    .data(chartData.getData())
                    .name(chartData.getName());
            seriesElements[i] = seriesElement;
        }
        // The plot scrolls once it is narrower than 30 per category: 12 categories give a minimum
        // width of 360. The legend stays off even though every series sets showInLegend.
        AAChartModel chartModel = new AAChartModel()
                .chartType(model.getChartType())
                .title(model.getTitle())
                .subtitle("")
                .yAxisTitle("")
                .backgroundColor("#ffffff")
                .categories(model.getCategories())
                .yAxisGridLineWidth(0f)
                .yAxisLineWidth(1f)
                .xAxisVisible(true)
                .dataLabelsEnabled(true)
                .legendEnabled(false)
                .tooltipEnabled(true)
                .zoomType("none")
                .series(seriesElements)
                .animationType("easeOutCubic")
                .scrollablePlotArea(new AAScrollablePlotArea().minWidth(30 * model.getCategories().length).minHeight(80).scrollPositionY(0f).scrollPositionX(0f))
                .animationDuration(1200);
        return chartModel;
    }

    /**
     * Each ChartData becomes one pie ring with a 40% hole, sized by getPieSize(). Values are
     * matched to categories by index, so getCategories() needs at least as many entries as each
     * series has values. For example, data {5, 7} with categories {"A","B"} yields the rows
     * ["A",5] and ["B",7].
     */
    public static AAChartModel createPieChart(ChartModel model) {
        AAPie[] seriesElements = new AAPie[model.getChartDataList().size()];
        if (model.getChartDataList() != null && model.getChartDataList().size() > 0) {
            for (int i = 0; i < model.getChartDataList().size(); i++) {
                AAPie aaPie = new AAPie()
                        .name(model.getChartDataList().get(i).getName())
                        .innerSize("40%")
                        .size(model.getPieSize());
                // Each row pairs a category with its value
                Object[][] array = new Object[model.getChartDataList().get(i).getData().length][2];
                for (int j = 0; j < model.getChartDataList().get(i).getData().length; j++) {
                    array[j][0] = model.getCategories()[j];
                    array[j][1] = model.getChartDataList().get(i).getData()[j];
                }
                aaPie.data(array);
                seriesElements[i] = aaPie;
            }
        }
        AAChartModel chartModel = new AAChartModel()
                .chartType(model.getChartType())
                .title("")
                .subtitle("")
                .yAxisTitle("")
                .backgroundColor("#ffffff")
                .dataLabelsEnabled(model.isDataLabelsEnabled())
                .tooltipEnabled(true)
                .series(seriesElements);
        return chartModel;
    }

}
