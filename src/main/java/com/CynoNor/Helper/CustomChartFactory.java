package com.CynoNor.Helper;

import android.content.Context;

import org.achartengine.GraphicalView;
import org.achartengine.chart.AbstractChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Builds the views of the charts: each series of the dataset drawn as a line, with the renderer at
 * the same position giving its colour and point style.
 */
public class CustomChartFactory {

    public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        return new GraphicalView(context, new AbstractChart(dataset, renderer) {
        });
    }
}
