// Stand-in for AChartEngine's ScatterChart: only the TYPE name used in the types array of
// ChartFactory.getCombinedXYChartView; GraphicalView draws such series as points. Not the real library.
package org.achartengine.chart;

public class ScatterChart {

    public static final String TYPE = "Scatter";

    private ScatterChart() {
    }
}
