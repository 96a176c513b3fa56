/*
 * Stand-in for achartengine's PointStyle (org.achartengine:achartengine, which no registry here
 * serves): the shape a line series marks each of its points with.
 */
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE, DIAMOND, TRIANGLE, SQUARE
}
