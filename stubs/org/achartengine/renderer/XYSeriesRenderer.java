// Stand-in for AChartEngine's XYSeriesRenderer: how one series is drawn (colour, line width,
// filled points, values shown). Setters that the drawing does not use only keep their value.
// Part of a small chart replacement, not the real library.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {

    private int color = Color.BLUE;
    private boolean fillPoints;
    private float lineWidth = 1f;
    private boolean displayChartValues;
    private int displayChartValuesDistance = 100;
    private BasicStroke stroke = BasicStroke.SOLID;
    private PointStyle pointStyle = PointStyle.CIRCLE;

    public void setColor(int color) {
        this.color = color;
    }

    public void setFillPoints(boolean fill) {
        this.fillPoints = fill;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setDisplayChartValues(boolean display) {
        this.displayChartValues = display;
    }

    /** Kept only: GraphicalView labels every point when values are shown. */
    public void setDisplayChartValuesDistance(int distance) {
        this.displayChartValuesDistance = distance;
    }

    /** Kept only: SOLID is the only stroke, and lines are always solid. */
    public void setStroke(BasicStroke stroke) {
        this.stroke = stroke;
    }

    /** Kept only: CIRCLE is the only style, and points are always circles. */
    public void setPointStyle(PointStyle style) {
        this.pointStyle = style;
    }

    // Read by GraphicalView when drawing.

    public int getColor() {
        return color;
    }

    public boolean isFillPoints() {
        return fillPoints;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public boolean isDisplayChartValues() {
        return displayChartValues;
    }
}
