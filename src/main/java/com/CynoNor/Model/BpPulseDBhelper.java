/*
 * Holds a low and high blood pressure value and a date, as doubles, with getters and setters.
 */
package com.CynoNor.Model;

public class BpPulseDBhelper {

    private double date,bp_low,bp_high;

    /**
     * Arguments run bp_low, bp_high, pulse, then date. All are doubles, so a swapped order still
     * compiles.
     */
    public BpPulseDBhelper(double bp_low, double bp_high, double pulse, double date) {
        this.bp_low = bp_low;
        this.bp_high = bp_high;
        this.date = date;
    }

    public double getDate() {
        return date;
    }

    public void setDate(double date) {
        this.date = date;
    }

    public double getBp_low() {
        return bp_low;
    }

    public void setBp_low(double bp_low) {
        this.bp_low = bp_low;
    }

    public double getBp_high() {
        return bp_high;
    }

    public void setBp_high(double bp_high) {
        this.bp_high = bp_high;
    }
}
