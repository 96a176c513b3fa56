/*
 * Pairs a saturation value with a date, both stored as double, through plain getters and setters,
 * with no parsing, checks or Parcel support.
 */
package com.CynoNor.Model;

public class SaturationDBhelper {

    private double saturation;
    private double date;

    public SaturationDBhelper(double saturation, double date) {
        this.saturation = saturation;
        this.date = date;
    }

    public double getSaturation() {
        return saturation;
    }

    public void setSaturation(double saturation) {
        this.saturation = saturation;
    }

    public double getDate() {
        return date;
    }

    public void setDate(double date) {
        this.date = date;
    }
}
