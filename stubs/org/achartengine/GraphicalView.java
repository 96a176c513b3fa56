/*
 * Stand-in for achartengine's GraphicalView (org.achartengine:achartengine, which no registry here
 * serves): a View that draws its chart's dataset as lines with the chart's renderer settings. The axes
 * span the renderer's ranges, widened to take in every point; there is no panning or zooming.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.Locale;

public class GraphicalView extends View {

    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, AbstractChart chart) {
        super(context);
        this.dataset = chart.getDataset();
        this.renderer = chart.getRenderer();
    }

    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] margins = renderer.getMargins();
        float top = margins[0], left = margins[1];
        float bottom = getHeight() - margins[2] - renderer.getXLabelsPadding() - renderer.getLabelsTextSize() - 1.5f * renderer.getAxisTitleTextSize();
        float right = getWidth() - margins[3];
        // The renderer's axis min and max default to 0 in this stub, so the widened range always
        // includes 0; achartengine instead treats unset bounds as unknown and fits them to the
        // data.
        double minX = renderer.getXAxisMin(), maxX = renderer.getXAxisMax();
        double minY = renderer.getYAxisMin(), maxY = renderer.getYAxisMax();
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        double spanX = maxX > minX ? maxX - minX : 1, spanY = maxY > minY ? maxY - minY : 1;

        // Grid, axes and their labels
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        paint.setTextSize(renderer.getLabelsTextSize());
        int xSteps = Math.max(1, renderer.getXLabels()), ySteps = Math.max(1, renderer.getYLabels());
        for (int i = 0; i <= xSteps; i++) {
            float x = left + (right - left) * i / xSteps;
            if (renderer.isShowGrid()) {
                paint.setColor(renderer.getAxesColor());
                canvas.drawLine(x, top, x, bottom, paint);
            }
            paint.setColor(renderer.getLabelsColor());
            paint.setTextAlign(renderer.getXLabelsAlign());
            canvas.drawText(label(minX + spanX * i / xSteps), x, bottom + renderer.getLabelsTextSize() + renderer.getXLabelsPadding(), paint);
        }
        for (int i = 0; i <= ySteps; i++) {
            float y = bottom - (bottom - top) * i / ySteps;
            if (renderer.isShowGrid()) {
                paint.setColor(renderer.getAxesColor());
                canvas.drawLine(left, y, right, y, paint);
            }
            paint.setColor(renderer.getLabelsColor());
            paint.setTextAlign(renderer.getYLabelsAlign());
            canvas.drawText(label(minY + spanY * i / ySteps), left - renderer.getYLabelsPadding(), y, paint);
        }
        paint.setColor(renderer.getAxesColor());
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(renderer.getLabelsColor());
        paint.setTextSize(renderer.getAxisTitleTextSize());
        // Only the X title is drawn here; achartengine also draws the Y title beside the Y axis.
        canvas.drawText(renderer.getXTitle(), (left + right) / 2, getHeight() - margins[2], paint);
        paint.setTextSize(renderer.getChartTitleTextSize());
        canvas.drawText(renderer.getChartTitle(), (left + right) / 2, top, paint);

        // Each series as a line through its points, with its title as a legend entry at the top
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(renderer.getLegendTextSize());
        // The legend runs along the top of the plot here, whereas achartengine places it below the
        // chart.
        float legendX = left + renderer.getLegendTextSize();
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            XYSeriesRenderer seriesRenderer = (XYSeriesRenderer) renderer.getSeriesRendererAt(s);
            paint.setColor(seriesRenderer.getColor());
            paint.setStrokeWidth(3);
            Path line = new Path();
            for (int i = 0; i < series.getItemCount(); i++) {
                float x = left + (float) ((series.getX(i) - minX) / spanX) * (right - left);
                float y = bottom - (float) ((series.getY(i) - minY) / spanY) * (bottom - top);
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
                paint.setStyle(seriesRenderer.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
                drawPoint(canvas, seriesRenderer.getPointStyle(), x, y, renderer.getPointSize());
            }
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(line, paint);
            paint.setStyle(Paint.Style.FILL);
            drawPoint(canvas, seriesRenderer.getPointStyle(), legendX, top + renderer.getLegendTextSize(), renderer.getPointSize());
            canvas.drawText(series.getTitle(), legendX + 2 * renderer.getPointSize(), top + 1.4f * renderer.getLegendTextSize(), paint);
            legendX += paint.measureText(series.getTitle()) + 3 * renderer.getLegendTextSize();
        }
    }

    private void drawPoint(Canvas canvas, PointStyle style, float x, float y, float size) {
        if (style == PointStyle.CIRCLE) {
            canvas.drawCircle(x, y, size, paint);
        } else if (style == PointStyle.SQUARE) {
            canvas.drawRect(x - size, y - size, x + size, y + size, paint);
        } else {
            Path shape = new Path();
            shape.moveTo(x, y - size);
            if (style == PointStyle.DIAMOND) {
                shape.lineTo(x + size, y);
                shape.lineTo(x, y + size);
                shape.lineTo(x - size, y);
            } else {
                shape.lineTo(x + size, y + size);
                shape.lineTo(x - size, y + size);
            }
            shape.close();
            canvas.drawPath(shape, paint);
        }
    }

    private static String label(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
    }
}
