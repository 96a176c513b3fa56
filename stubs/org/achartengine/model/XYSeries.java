/*
 * Stand-in for achartengine's XYSeries (org.achartengine:achartengine, which no registry here
 * serves): a titled list of (x, y) points, kept in the order they are added.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {

    private final String title;
    // Every series here is on scale 0; the number is kept, not drawn apart.
    private final int scaleNumber;
    private final List<double[]> points = new ArrayList<>();

    public XYSeries(String title, int scaleNumber) {
        this.title = title;
        this.scaleNumber = scaleNumber;
    }

    public void add(double x, double y) {
        points.add(new double[]{x, y});
    }

    public String getTitle() {
        return title;
    }

    public int getItemCount() {
        return points.size();
    }

    public double getX(int index) {
        return points.get(index)[0];
    }

    public double getY(int index) {
        return points.get(index)[1];
    }

    public double getMinX() {
        double min = Double.MAX_VALUE;
        for (double[] point : points) {
            min = Math.min(min, point[0]);
        }
        return min;
    }

    public double getMaxX() {
        double max = -Double.MAX_VALUE;
        for (double[] point : points) {
            max = Math.max(max, point[0]);
        }
        return max;
    }
}
