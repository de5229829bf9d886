// Stand-in for AChartEngine's XYMultipleSeriesDataset: the ordered list of series one chart
// draws; series i is drawn with renderer i and chart type i. Part of a small chart
// replacement, not the real library.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {

    private final List<XYSeries> series = new ArrayList<XYSeries>();

    public synchronized void addSeries(XYSeries s) {
        series.add(s);
    }

    // Read by GraphicalView when drawing.

    public synchronized int getSeriesCount() {
        return series.size();
    }

    public synchronized XYSeries getSeriesAt(int index) {
        return series.get(index);
    }
}
