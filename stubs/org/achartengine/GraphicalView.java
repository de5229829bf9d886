// Stand-in for AChartEngine's GraphicalView: a View that draws a combined XY chart from a
// dataset and its renderers. Each series is drawn by its type ("Bar" as bars, "Line" as a
// polyline, "Scatter" as circles) in its renderer's colour and line width, scaled to the axis
// minimum and maximum that were set (else the data's range), with the chart title, axis titles,
// numeric axis labels, the margins and background colours and a legend.
// Part of a small chart replacement, not the real library.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.chart.BarChart;
import org.achartengine.chart.LineChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * No touch handling; the real GraphicalView pans and zooms on touch when the renderer enables it.
 */
public class GraphicalView extends View {

    private static final int AXIS_COLOR = Color.LTGRAY;
    private static final int LABEL_COLOR = Color.LTGRAY;
    private static final int TITLE_COLOR = Color.WHITE;
    private static final float GAP = 6; // pixels between an axis and its labels

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final String[] types;
    private final Paint paint = new Paint();

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer,
            String[] types) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        this.types = types;
    }

    /** Redraws the chart from the current dataset and renderer (safe from any thread). */
    public void repaint() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        int[] m = renderer.getMargins();
        RectF plot = new RectF(m[1], m[0], w - m[3], h - m[2] - renderer.getLegendHeight());
        if (plot.width() <= 0 || plot.height() <= 0) {
            return;
        }
        paint.reset();
        paint.setAntiAlias(renderer.isAntialiasing());
        paint.setTypeface(renderer.getTextTypeface());

        // Margins first, then the plot area's own background.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(renderer.getMarginsColor());
        canvas.drawRect(0, 0, w, h, paint);
        if (renderer.isApplyBackgroundColor()) {
            paint.setColor(renderer.getBackgroundColor());
            canvas.drawRect(plot, paint);
        }

        double[] range = axisRange();
        double xMin = range[0], xMax = range[1], yMin = range[2], yMax = range[3];

        drawXLabels(canvas, plot, xMin, xMax);
        float yLabelsWidth = drawYLabels(canvas, plot, yMin, yMax);

        // Axes along the left and bottom of the plot area.
        paint.setColor(AXIS_COLOR);
        paint.setStrokeWidth(1);
        canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);

        // Series, clipped to the plot area.
        canvas.save();
        canvas.clipRect(plot);
        int barSeries = 0;
        for (String type : types) {
            if (BarChart.TYPE.equals(type)) {
                barSeries++;
            }
        }
        for (int i = 0; i < dataset.getSeriesCount(); i++) {
            drawSeries(canvas, plot, dataset.getSeriesAt(i), renderer.getSeriesRendererAt(i), types[i],
                    barSeries, xMin, xMax, yMin, yMax);
        }
        canvas.restore();

        float titlesBottom = drawTitles(canvas, plot, yLabelsWidth);
        drawLegend(canvas, titlesBottom, w, h);
    }

    /** xMin, xMax, yMin, yMax: the values set on the renderer, else the data's range. */
    private double[] axisRange() {
        double dxMin = Double.MAX_VALUE, dxMax = -Double.MAX_VALUE;
        double dyMin = Double.MAX_VALUE, dyMax = -Double.MAX_VALUE;
        for (int i = 0; i < dataset.getSeriesCount(); i++) {
            XYSeries s = dataset.getSeriesAt(i);
            for (int j = 0; j < s.getItemCount(); j++) {
                dxMin = Math.min(dxMin, s.getX(j));
                dxMax = Math.max(dxMax, s.getX(j));
                dyMin = Math.min(dyMin, s.getY(j));
                dyMax = Math.max(dyMax, s.getY(j));
            }
        }
        if (dxMin > dxMax) { // no data at all
            dxMin = dyMin = 0;
            dxMax = dyMax = 1;
        }
        double xMin = pick(renderer.getXAxisMin(), dxMin);
        double xMax = pick(renderer.getXAxisMax(), dxMax);
        double yMin = pick(renderer.getYAxisMin(), dyMin);
        double yMax = pick(renderer.getYAxisMax(), dyMax);
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        return new double[] { xMin, xMax, yMin, yMax };
    }

    private static double pick(double set, double fromData) {
        return Double.isNaN(set) ? fromData : set;
    }

    private static float toX(RectF plot, double x, double xMin, double xMax) {
        return (float) (plot.left + (x - xMin) / (xMax - xMin) * plot.width());
    }

    private static float toY(RectF plot, double y, double yMin, double yMax) {
        return (float) (plot.bottom - (y - yMin) / (yMax - yMin) * plot.height());
    }

    private void drawSeries(Canvas canvas, RectF plot, XYSeries series, XYSeriesRenderer r, String type,
            int barSeries, double xMin, double xMax, double yMin, double yMax) {
        int n = series.getItemCount();
        paint.setColor(r.getColor());
        paint.setStrokeWidth(r.getLineWidth());
        if (BarChart.TYPE.equals(type)) {
            // The app's bars come one x unit apart (one per over); that unit is shared by all bar
            // series, and each bar leaves barSpacing times its width free.
            double unitWidth = plot.width() / (xMax - xMin);
            float half = (float) (unitWidth / barSeries / (1 + renderer.getBarSpacing()) / 2);
            float base = toY(plot, Math.max(yMin, Math.min(0, yMax)), yMin, yMax);
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i++) {
                float x = toX(plot, series.getX(i), xMin, xMax);
                float y = toY(plot, series.getY(i), yMin, yMax);
                canvas.drawRect(x - half, Math.min(y, base), x + half, Math.max(y, base), paint);
            }
        } else if (LineChart.TYPE.equals(type)) {
            Path path = new Path();
            for (int i = 0; i < n; i++) {
                float x = toX(plot, series.getX(i), xMin, xMax);
                float y = toY(plot, series.getY(i), yMin, yMax);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            canvas.drawPath(path, paint);
        } else { // ScatterChart.TYPE: circles
            paint.setStyle(r.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
            for (int i = 0; i < n; i++) {
                canvas.drawCircle(toX(plot, series.getX(i), xMin, xMax), toY(plot, series.getY(i), yMin, yMax),
                        renderer.getPointSize(), paint);
            }
        }
        if (r.isDisplayChartValues()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(renderer.getLabelsTextSize());
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < n; i++) {
                canvas.drawText(format(series.getY(i)), toX(plot, series.getX(i), xMin, xMax),
                        toY(plot, series.getY(i), yMin, yMax) - GAP, paint);
            }
        }
    }

    private void drawXLabels(Canvas canvas, RectF plot, double min, double max) {
        if (renderer.getXLabels() <= 0) {
            return;
        }
        double step = niceStep(max - min, renderer.getXLabels());
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(renderer.getLabelsTextSize());
        paint.setTextAlign(renderer.getXLabelsAlign());
        for (double v = Math.ceil(min / step) * step; v <= max + step / 1000; v += step) {
            float x = toX(plot, v, min, max);
            if (renderer.isShowGridY()) { // vertical grid line at each x label
                paint.setColor(AXIS_COLOR);
                canvas.drawLine(x, plot.top, x, plot.bottom, paint);
            }
            paint.setColor(LABEL_COLOR);
            canvas.drawText(format(v), x, plot.bottom + GAP - paint.ascent(), paint);
        }
    }

    /** Returns the width of the widest y label, so the y title can go left of the labels. */
    private float drawYLabels(Canvas canvas, RectF plot, double min, double max) {
        if (renderer.getYLabels() <= 0) {
            return 0;
        }
        double step = niceStep(max - min, renderer.getYLabels());
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(renderer.getLabelsTextSize());
        paint.setTextAlign(renderer.getYLabelsAlign());
        float widest = 0;
        float middle = -(paint.ascent() + paint.descent()) / 2;
        for (double v = Math.ceil(min / step) * step; v <= max + step / 1000; v += step) {
            float y = toY(plot, v, min, max);
            if (renderer.isShowGridX()) { // horizontal grid line at each y label
                paint.setColor(AXIS_COLOR);
                canvas.drawLine(plot.left, y, plot.right, y, paint);
            }
            paint.setColor(LABEL_COLOR);
            String text = format(v);
            widest = Math.max(widest, paint.measureText(text));
            canvas.drawText(text, plot.left - GAP, y + middle, paint);
        }
        return widest;
    }

    /** Returns the y just below the x labels and x title, where the legend may start. */
    private float drawTitles(Canvas canvas, RectF plot, float yLabelsWidth) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(TITLE_COLOR);
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setTextSize(renderer.getChartTitleTextSize());
        canvas.drawText(renderer.getChartTitle(), getWidth() / 2f, plot.top / 2 - (paint.ascent() + paint.descent()) / 2,
                paint);

        paint.setTextSize(renderer.getAxisTitleTextSize());
        float labelsBottom = plot.bottom;
        if (renderer.getXLabels() > 0) {
            labelsBottom += GAP + renderer.getLabelsTextSize() * 1.2f;
        }
        float xTitleBaseline = labelsBottom - paint.ascent();
        canvas.drawText(renderer.getXTitle(), plot.centerX(), xTitleBaseline, paint);

        // The y title reads bottom to top just left of the y labels; when the left margin has
        // no room for it, it is written level above the top of the y axis instead.
        float x = plot.left - GAP - yLabelsWidth - GAP;
        if (x >= paint.descent() - paint.ascent()) {
            canvas.save();
            canvas.rotate(-90, x, plot.centerY());
            canvas.drawText(renderer.getYTitle(), x, plot.centerY() - paint.descent(), paint);
            canvas.restore();
        } else {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(renderer.getYTitle(), GAP, plot.top - GAP - renderer.getLabelsTextSize() / 2 - paint.descent(),
                    paint);
        }
        return xTitleBaseline + paint.descent();
    }

    /**
     * One row between top and the bottom of the view (the legend height is reserved below the
     * bottom margin): a colour square and the title of each series.
     */
    private void drawLegend(Canvas canvas, float top, int w, int h) {
        float height = h - top;
        if (renderer.getLegendHeight() <= 0 || height < 8) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(Math.min(renderer.getLabelsTextSize(), height * 0.7f));
        float size = paint.getTextSize() * 0.8f;
        float centre = top + height / 2f;
        float x = renderer.getMargins()[1];
        for (int i = 0; i < dataset.getSeriesCount() && x < w; i++) {
            paint.setColor(renderer.getSeriesRendererAt(i).getColor());
            canvas.drawRect(x, centre - size / 2, x + size, centre + size / 2, paint);
            x += size + GAP;
            String title = dataset.getSeriesAt(i).getTitle() == null ? "" : dataset.getSeriesAt(i).getTitle().trim();
            paint.setColor(LABEL_COLOR);
            canvas.drawText(title, x, centre - (paint.ascent() + paint.descent()) / 2, paint);
            x += paint.measureText(title) + 3 * GAP;
        }
    }

    /** A step of 1, 2 or 5 times a power of ten that gives at most about count labels. */
    private static double niceStep(double range, int count) {
        double raw = range / count;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        double nice = norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10;
        return nice * magnitude;
    }

    private static String format(double v) {
        if (Math.abs(v - Math.rint(v)) < 1e-9) {
            return Long.toString(Math.round(v));
        }
        return String.valueOf(Math.round(v * 100) / 100.0);
    }
}
