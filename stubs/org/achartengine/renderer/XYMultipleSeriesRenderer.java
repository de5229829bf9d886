// Stand-in for AChartEngine's XYMultipleSeriesRenderer: the look of a whole chart (titles,
// text sizes, margins, colours, axis ranges, label counts) and the per-series renderers.
// GraphicalView reads what a static drawing needs; the zoom, pan, click, scroll and scale
// setters only keep their value. Part of a small chart replacement, not the real library.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {

    private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();

    // Used by the drawing.
    private String chartTitle = "";
    private String xTitle = "";
    private String yTitle = "";
    private float chartTitleTextSize = 15;
    private float axisTitleTextSize = 12;
    private float labelsTextSize = 10;
    private Typeface textTypeface = Typeface.DEFAULT;
    private int backgroundColor = Color.BLACK;
    private boolean applyBackgroundColor;
    private int marginsColor = Color.TRANSPARENT;
    private int[] margins = { 40, 60, 50, 20 }; // top, left, bottom, right
    private int xLabels = 5;
    private int yLabels = 5;
    private Paint.Align xLabelsAlign = Paint.Align.CENTER;
    private Paint.Align yLabelsAlign = Paint.Align.RIGHT;
    private double xAxisMin = Double.NaN; // NaN = not set: the data's range is used
    private double xAxisMax = Double.NaN;
    private double yAxisMin = Double.NaN;
    private double yAxisMax = Double.NaN;
    private double barSpacing;
    private float pointSize = 3;
    private boolean showGridX;
    private boolean showGridY;
    private int legendHeight = 30;
    private boolean antialiasing = true;

    // Kept only: they concern touch interaction or layout details a static drawing ignores.
    private boolean zoomButtonsVisible;
    private boolean panXEnabled = true;
    private boolean panYEnabled = true;
    private boolean clickEnabled;
    private boolean zoomXEnabled = true;
    private boolean zoomYEnabled = true;
    private boolean zoomEnabled = true;
    private boolean externalZoomEnabled;
    private boolean fitLegend;
    private boolean inScroll;
    private float scale = 1;

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public void setChartTitle(String title) { chartTitle = title; }
    public void setXTitle(String title) { xTitle = title; }
    public void setYTitle(String title) { yTitle = title; }
    public void setChartTitleTextSize(float size) { chartTitleTextSize = size; }
    public void setAxisTitleTextSize(float size) { axisTitleTextSize = size; }
    public void setLabelsTextSize(float size) { labelsTextSize = size; }

    public void setTextTypeface(String familyName, int style) {
        textTypeface = Typeface.create(familyName, style);
    }

    public void setBackgroundColor(int color) { backgroundColor = color; }
    public void setApplyBackgroundColor(boolean apply) { applyBackgroundColor = apply; }
    public void setMarginsColor(int color) { marginsColor = color; }

    /** Margins in pixels: top, left, bottom, right. */
    public void setMargins(int[] margins) { this.margins = margins.clone(); }

    /** About how many numeric labels the axis gets; 0 draws none. */
    public void setXLabels(int count) { xLabels = count; }
    public void setYLabels(int count) { yLabels = count; }
    public void setXLabelsAlign(Paint.Align align) { xLabelsAlign = align; }
    public void setYLabelsAlign(Paint.Align align) { yLabelsAlign = align; }

    /**
     * This stub keeps one bound per axis and has no overloads taking a scale index, unlike the
     * library, which keeps bounds for several Y scales.
     */
    public void setXAxisMin(double min) { xAxisMin = min; }
    public void setXAxisMax(double max) { xAxisMax = max; }
    public void setYAxisMin(double min) { yAxisMin = min; }
    public void setYAxisMax(double max) { yAxisMax = max; }

    /** Gap between bars, as a multiple of the bar width. */
    public void setBarSpacing(double spacing) { barSpacing = spacing; }

    /** Radius of scatter points, in pixels. */
    public void setPointSize(float size) { pointSize = size; }

    public void setShowGrid(boolean show) { showGridX = show; showGridY = show; }
    public void setShowGridX(boolean show) { showGridX = show; }
    public void setShowGridY(boolean show) { showGridY = show; }
    public void setLegendHeight(int height) { legendHeight = height; }
    public void setAntialiasing(boolean antialiasing) { this.antialiasing = antialiasing; }

    public void setZoomButtonsVisible(boolean visible) { zoomButtonsVisible = visible; }
    public void setPanEnabled(boolean enabledX, boolean enabledY) { panXEnabled = enabledX; panYEnabled = enabledY; }
    public void setClickEnabled(boolean enabled) { clickEnabled = enabled; }
    public void setZoomEnabled(boolean enabledX, boolean enabledY) { zoomXEnabled = enabledX; zoomYEnabled = enabledY; }
    public void setZoomEnabled(boolean enabled) { zoomEnabled = enabled; }
    public void setExternalZoomEnabled(boolean enabled) { externalZoomEnabled = enabled; }
    public void setFitLegend(boolean fit) { fitLegend = fit; }
    public void setInScroll(boolean inScroll) { this.inScroll = inScroll; }
    public void setScale(float scale) { this.scale = scale; }

    // Read by GraphicalView when drawing.

    public int getSeriesRendererCount() { return renderers.size(); }
    public XYSeriesRenderer getSeriesRendererAt(int index) { return renderers.get(index); }
    public String getChartTitle() { return chartTitle; }
    public String getXTitle() { return xTitle; }
    public String getYTitle() { return yTitle; }
    public float getChartTitleTextSize() { return chartTitleTextSize; }
    public float getAxisTitleTextSize() { return axisTitleTextSize; }
    public float getLabelsTextSize() { return labelsTextSize; }
    public Typeface getTextTypeface() { return textTypeface; }
    public int getBackgroundColor() { return backgroundColor; }
    public boolean isApplyBackgroundColor() { return applyBackgroundColor; }
    public int getMarginsColor() { return marginsColor; }
    public int[] getMargins() { return margins; }
    public int getXLabels() { return xLabels; }
    public int getYLabels() { return yLabels; }
    public Paint.Align getXLabelsAlign() { return xLabelsAlign; }
    public Paint.Align getYLabelsAlign() { return yLabelsAlign; }
    /**
     * A bound that was never set reads as NaN in this stub, while the library marks an unset bound
     * with Double.MAX_VALUE, so any check for an unset bound must match the class in use.
     */
    public double getXAxisMin() { return xAxisMin; }
    public double getXAxisMax() { return xAxisMax; }
    public double getYAxisMin() { return yAxisMin; }
    public double getYAxisMax() { return yAxisMax; }
    public double getBarSpacing() { return barSpacing; }
    public float getPointSize() { return pointSize; }
    public boolean isShowGridX() { return showGridX; }
    public boolean isShowGridY() { return showGridY; }
    public int getLegendHeight() { return legendHeight; }
    public boolean isAntialiasing() { return antialiasing; }
}
