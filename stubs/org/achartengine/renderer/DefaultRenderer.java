/*
 * Stand-in for achartengine's DefaultRenderer (org.achartengine:achartengine, which no registry
 * here serves): the series renderers of one chart, matched to its series by position.
 */
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {

    private final List<SimpleSeriesRenderer> renderers = new ArrayList<>();

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }
}
