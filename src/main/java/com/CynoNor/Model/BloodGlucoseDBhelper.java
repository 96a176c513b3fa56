/*
 * Holds four glucose readings and a date, all as doubles, set together by the constructor and
 * changeable one at a time through setters. Nothing here reads or writes a database.
 */
package com.CynoNor.Model;

public class BloodGlucoseDBhelper {

    private double  breakfast,lunch,meal,bedtime,date;

    /**
     * All five arguments are doubles, so a swapped order still compiles. Pass breakfast, lunch,
     * meal, bedtime, then date.
     */
    public BloodGlucoseDBhelper(double breakfast, double lunch, double meal, double bedtime, double date) {

        this.breakfast = breakfast;
        this.lunch = lunch;
        this.meal = meal;
        this.bedtime = bedtime;
        this.date = date;

    }

    public double getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(double breakfast) {
        this.breakfast = breakfast;
    }

    public double getLunch() {
        return lunch;
    }

    public void setLunch(double lunch) {
        this.lunch = lunch;
    }

    public double getMeal() {
        return meal;
    }

    public void setMeal(double meal) {
        this.meal = meal;
    }

    public double getBedtime() {
        return bedtime;
    }

    public void setBedtime(double bedtime) {
        this.bedtime = bedtime;
    }

    public double getDate() {
        return date;
    }

    public void setDate(double date) {
        this.date = date;
    }
}
