/*
 * Stand-in for achartengine's SimpleSeriesRenderer (org.achartengine:achartengine, which no
 * registry here serves): the colour one series is drawn in.
 */
package org.achartengine.renderer;

import android.graphics.Color;

public class SimpleSeriesRenderer {

    private int color = Color.BLUE;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
