/*
 * Stand-in for achartengine's XYMultipleSeriesRenderer (org.achartengine:achartengine, which no
 * registry here serves): the settings of one line chart. GraphicalView draws with the titles,
 * axis ranges, colours, text sizes, margins, label counts and grid; the pan and zoom settings are
 * kept, but this stand-in neither pans nor zooms.
 */
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

public class XYMultipleSeriesRenderer extends DefaultRenderer {

    private String chartTitle = "";
    private String xTitle = "";
    private String yTitle = "";
    /**
     * Left unset, these stay 0 and act as real bounds in GraphicalView; in achartengine an unset
     * bound is a marker for "fit to the data".
     */
    private double xAxisMin, xAxisMax, yAxisMin, yAxisMax;
    private int axesColor = Color.LTGRAY;
    private int labelsColor = Color.LTGRAY;
    private int[] margins = new int[]{20, 30, 10, 20};
    private float axisTitleTextSize = 12;
    private float chartTitleTextSize = 15;
    private float labelsTextSize = 10;
    private float legendTextSize = 12;
    private float pointSize = 3;
    private int xLabels = 5;
    private int yLabels = 5;
    private boolean showGrid;
    private float xLabelsPadding, yLabelsPadding;
    private Paint.Align xLabelsAlign = Paint.Align.CENTER;
    private Paint.Align yLabelsAlign = Paint.Align.CENTER;
    private boolean fitLegend;
    private boolean xZoomEnabled = true, yZoomEnabled = true;
    private boolean zoomButtonsVisible;
    private double[] panLimits, zoomLimits;

    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public void setXTitle(String xTitle) {
        this.xTitle = xTitle;
    }

    public String getXTitle() {
        return xTitle;
    }

    /**
     * The Y title is stored but never drawn by this stub's GraphicalView, unlike achartengine.
     */
    public void setYTitle(String yTitle) {
        this.yTitle = yTitle;
    }

    public void setXAxisMin(double xAxisMin) {
        this.xAxisMin = xAxisMin;
    }

    public double getXAxisMin() {
        return xAxisMin;
    }

    public void setXAxisMax(double xAxisMax) {
        this.xAxisMax = xAxisMax;
    }

    public double getXAxisMax() {
        return xAxisMax;
    }

    public void setYAxisMin(double yAxisMin) {
        this.yAxisMin = yAxisMin;
    }

    public double getYAxisMin() {
        return yAxisMin;
    }

    public void setYAxisMax(double yAxisMax) {
        this.yAxisMax = yAxisMax;
    }

    public double getYAxisMax() {
        return yAxisMax;
    }

    public void setAxesColor(int axesColor) {
        this.axesColor = axesColor;
    }

    public int getAxesColor() {
        return axesColor;
    }

    public void setLabelsColor(int labelsColor) {
        this.labelsColor = labelsColor;
    }

    public int getLabelsColor() {
        return labelsColor;
    }

    /** Top, left, bottom, right, in pixels. */
    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int[] getMargins() {
        return margins;
    }

    public void setAxisTitleTextSize(float axisTitleTextSize) {
        this.axisTitleTextSize = axisTitleTextSize;
    }

    public float getAxisTitleTextSize() {
        return axisTitleTextSize;
    }

    public void setChartTitleTextSize(float chartTitleTextSize) {
        this.chartTitleTextSize = chartTitleTextSize;
    }

    public float getChartTitleTextSize() {
        return chartTitleTextSize;
    }

    public void setLabelsTextSize(float labelsTextSize) {
        this.labelsTextSize = labelsTextSize;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setLegendTextSize(float legendTextSize) {
        this.legendTextSize = legendTextSize;
    }

    public float getLegendTextSize() {
        return legendTextSize;
    }

    public void setPointSize(float pointSize) {
        this.pointSize = pointSize;
    }

    public float getPointSize() {
        return pointSize;
    }

    /** The number of steps the X axis is labelled in. */
    public void setXLabels(int xLabels) {
        this.xLabels = xLabels;
    }

    public int getXLabels() {
        return xLabels;
    }

    public void setYLabels(int yLabels) {
        this.yLabels = yLabels;
    }

    public int getYLabels() {
        return yLabels;
    }

    public void setShowGrid(boolean showGrid) {
        this.showGrid = showGrid;
    }

    public boolean isShowGrid() {
        return showGrid;
    }

    public void setXLabelsPadding(float xLabelsPadding) {
        this.xLabelsPadding = xLabelsPadding;
    }

    public float getXLabelsPadding() {
        return xLabelsPadding;
    }

    public void setYLabelsPadding(float yLabelsPadding) {
        this.yLabelsPadding = yLabelsPadding;
    }

    public float getYLabelsPadding() {
        return yLabelsPadding;
    }

    public void setXLabelsAlign(Paint.Align xLabelsAlign) {
        this.xLabelsAlign = xLabelsAlign;
    }

    public Paint.Align getXLabelsAlign() {
        return xLabelsAlign;
    }

    public void setYLabelsAlign(Paint.Align yLabelsAlign) {
        this.yLabelsAlign = yLabelsAlign;
    }

    public Paint.Align getYLabelsAlign() {
        return yLabelsAlign;
    }

    /**
     * Kept but never read here; achartengine uses it to size the legend to fit its entries.
     */
    public void setFitLegend(boolean fitLegend) {
        this.fitLegend = fitLegend;
    }

    public void setZoomEnabled(boolean xZoomEnabled, boolean yZoomEnabled) {
        this.xZoomEnabled = xZoomEnabled;
        this.yZoomEnabled = yZoomEnabled;
    }

    public void setZoomButtonsVisible(boolean zoomButtonsVisible) {
        this.zoomButtonsVisible = zoomButtonsVisible;
    }

    /** Min X, max X, min Y, max Y. */
    public void setPanLimits(double[] panLimits) {
        this.panLimits = panLimits;
    }

    public void setZoomLimits(double[] zoomLimits) {
        this.zoomLimits = zoomLimits;
    }
}
