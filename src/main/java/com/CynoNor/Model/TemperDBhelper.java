/*
 * Pairs a temperature value and a date, both kept as String, through plain getters and setters,
 * with no parsing or conversion.
 */
package com.CynoNor.Model;

public class TemperDBhelper {

    private String graph_temp;
    private String date;

    public TemperDBhelper(String graph_temp, String date) {
        this.graph_temp = graph_temp;
        this.date = date;
    }

    public String getGraph_temp() {
        return graph_temp;
    }

    public void setGraph_temp(String graph_temp) {
        this.graph_temp = graph_temp;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
