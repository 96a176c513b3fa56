/*
 * Stand-in for achartengine's XYSeriesRenderer (org.achartengine:achartengine, which no registry
 * here serves): how one line series marks its points.
 */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {

    private PointStyle pointStyle = PointStyle.CIRCLE;
    private boolean fillPoints;

    public void setPointStyle(PointStyle pointStyle) {
        this.pointStyle = pointStyle;
    }

    public PointStyle getPointStyle() {
        return pointStyle;
    }

    public void setFillPoints(boolean fillPoints) {
        this.fillPoints = fillPoints;
    }

    public boolean isFillPoints() {
        return fillPoints;
    }
}
