package com.CynoNor.Model;

/**
 * Pairs a charted weight with its date, both as doubles, and the unit the weight was stored in.
 */
public class WeightDBhelper {

    private double weight;
    private double date;
    private String unit;

    public WeightDBhelper(double weight, double date, String unit) {
        this.weight = weight;
        this.date = date;
        this.unit = unit;
    }

    public double getWeight() {
        return weight;
    }

    public double getDate() {
        return date;
    }

    public String getUnit() {
        return unit;
    }
}
