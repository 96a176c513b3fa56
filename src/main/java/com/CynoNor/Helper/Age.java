package com.CynoNor.Helper;

import android.content.Context;

import com.CynoNor.R;

/*
 Holds a user's age.
 */
public class Age {
    private int yrs, days, months;
    Context ctx;

    /**
     * The Context is kept only so toString can look up the localized years label; it must stay
     * usable for as long as toString may be called.
     */
    public Age(int yrs,Context ctx) {
        this.yrs = yrs;
        this.ctx = ctx;
    }

    // Age in days
    public int getDays() {
        return days;
    }

    // Age in months
    public int getMonths() {
        return months;
    }

    // Age in years
    public int getYears() {
        return yrs;
    }

    public String toString() {
        return yrs + " "+ctx.getResources().getString(R.string.yrs);

    }

}
