package com.CynoNor.Model;

/**
 * Pairs a charted pulse value with its date, both held as doubles.
 */
public class PulseDBhelper {

    private double pulse;
    private double date;

    public PulseDBhelper(double pulse, double date) {
        this.pulse = pulse;
        this.date = date;
    }

    public double getPulse() {
        return pulse;
    }

    public double getDate() {
        return date;
    }
}
