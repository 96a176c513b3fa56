/*
 * Stand-in for achartengine's AbstractChart (org.achartengine:achartengine, which no registry here
 * serves): the chart a GraphicalView shows, here the dataset with the renderer that draws it.
 */
package org.achartengine.chart;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public abstract class AbstractChart {

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;

    protected AbstractChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }

    public XYMultipleSeriesRenderer getRenderer() {
        return renderer;
    }
}
