// Stand-in for AChartEngine's PointStyle: the only style the app uses, CIRCLE (points are
// drawn as circles by GraphicalView). Not the real library.
package org.achartengine.chart;

public enum PointStyle {
    /**
     * AChartEngine's PointStyle also has X, TRIANGLE, SQUARE, DIAMOND and POINT; this stub has
     * only CIRCLE.
     */
    CIRCLE
}
