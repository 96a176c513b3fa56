/*
 * Stand-in for achartengine's CategorySeries (org.achartengine:achartengine, which no registry
 * here serves): a titled list of named values, kept in the order they are added.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {

    private final String title;
    private final List<String> categories = new ArrayList<>();
    private final List<Double> values = new ArrayList<>();

    public CategorySeries(String title) {
        this.title = title;
    }

    public void add(String category, double value) {
        categories.add(category);
        values.add(value);
    }
}
