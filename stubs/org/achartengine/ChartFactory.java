// Stand-in for AChartEngine's ChartFactory: builds the GraphicalView for a combined chart in
// which series i of the dataset is drawn with renderer i as chart type i ("Bar", "Line" or
// "Scatter"). Part of a small chart replacement, not the real library.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

    private ChartFactory() {
    }

    public static GraphicalView getCombinedXYChartView(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer, String[] types) {
        if (dataset == null || renderer == null || types == null
                || dataset.getSeriesCount() != renderer.getSeriesRendererCount()
                || dataset.getSeriesCount() != types.length) {
            throw new IllegalArgumentException(
                    "Dataset, renderers and types must be non-null and have one entry per series");
        }
        return new GraphicalView(context, dataset, renderer, types.clone());
    }
}
