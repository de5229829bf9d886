// Stand-in for AChartEngine's LineChart: only the TYPE name used in the types array of
// ChartFactory.getCombinedXYChartView; GraphicalView draws such series as a line. Not the real library.
package org.achartengine.chart;

public class LineChart {

    public static final String TYPE = "Line";

    private LineChart() {
    }
}
