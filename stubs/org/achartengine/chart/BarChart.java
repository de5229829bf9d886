// Stand-in for AChartEngine's BarChart: only the TYPE name used in the types array of
// ChartFactory.getCombinedXYChartView; GraphicalView draws such series as bars. Not the real library.
package org.achartengine.chart;

public class BarChart {

    public static final String TYPE = "Bar";

    private BarChart() {
    }
}
