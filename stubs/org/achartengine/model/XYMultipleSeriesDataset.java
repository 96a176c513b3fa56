/*
 * Stand-in for achartengine's XYMultipleSeriesDataset (org.achartengine:achartengine, which no
 * registry here serves): the series of one chart, in the order they are added.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {

    private final List<XYSeries> series = new ArrayList<>();

    public void addSeries(XYSeries xySeries) {
        series.add(xySeries);
    }

    public int getSeriesCount() {
        return series.size();
    }

    public XYSeries getSeriesAt(int index) {
        return series.get(index);
    }
}
