/*
 * Chart view that sits inside a ViewPager and, on every touch, uses the renderer's current visible
 * X range to decide whether the pager may take the gesture, then hands the event on to the chart's
 * own handling. The constructor records the series count and the X extent of the first series.
 */
package com.CynoNor.Helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import org.achartengine.GraphicalView;
import org.achartengine.chart.AbstractChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

@SuppressLint("ViewConstructor")
public class ParameterGraphicalView extends GraphicalView {
    private int mDataSize=0;
    private double mDataStartX = 0.0, mDataEndX = 0.0;
    private XYMultipleSeriesDataset dataset;
    private float x1, x2;
    static final int MIN_DISTANCE = 150;
    private XYMultipleSeriesRenderer mRenderer;
    private ViewParent mViewPager;
    float mFirstTouchX = 0f;

    public ParameterGraphicalView(Context context, AbstractChart chart, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer mRenderer, ViewPager mViewPager) {
        super(context, chart);
        // The dataset must hold at least one series, because series 0 is read for the X extent.
        mDataSize = dataset.getSeriesCount();
        mDataStartX = dataset.getSeriesAt(0).getMinX();
        mDataEndX = dataset.getSeriesAt(0).getMaxX();
        this.mRenderer = mRenderer;
        this.mViewPager = mViewPager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: a visible X range of 0 to 40 reaches the else branch and lets the pager
        // intercept again; 0 to 20 (max under 30) or 10 to 40 (min above 0) blocks it.
        double visibleMaxX = mRenderer.getXAxisMax();
        double visibleMinX = mRenderer.getXAxisMin();

        // Keep the pager from swiping while the chart is zoomed or panned
        if (visibleMaxX < 30) {
            mViewPager.requestDisallowInterceptTouchEvent(true);
        } else if (visibleMinX > 0) {
            mViewPager.requestDisallowInterceptTouchEvent(true);
        } else {
            mViewPager.requestDisallowInterceptTouchEvent(false);
        }

        // The event is forwarded whatever the branch chose, so zooming and panning the chart keep
        // working.
        return super.onTouchEvent(event);
    }

}
