/*
 * Converts health readings for display: weight between kilograms and pounds, temperature between
 * Fahrenheit and Celsius, and blood glucose between mg/dL and mmol/L. It also reformats times and
 * dates and limits decimal input. Each converter takes the value as text, the target unit and the
 * unit the value is in now, and returns text. When the pair of units is not recognised, the input
 * comes back untouched.
 */
package com.CynoNor.Utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConvertedUnitUtils {

    /**
     * Each unit is matched, ignoring case, against five accepted spellings. Kilograms to pounds
     * multiplies by 2.20462 and the reverse divides, so 70 kg gives 154.3234, formatted "154.3".
     * For the same or an unknown unit, or a null or empty weightUnit, the string comes back
     * without reformatting. previousUnit must be non-null.
     */
    public static String getConvertedWeight(String weight, String weightUnit, String previousUnit) {
        // Locale.US fixes the decimal separator as a dot whatever the device locale, so the output
        // can be fed back into Double.parseDouble on the next conversion.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        decimalFormat.applyPattern("###.#");

        if (weightUnit != null && !weightUnit.isEmpty()) {
            if (previousUnit.equalsIgnoreCase("Kg") || previousUnit.equalsIgnoreCase("किलोग्राम") || previousUnit.equalsIgnoreCase("કિલોગ્રામ") || previousUnit.equalsIgnoreCase("Kilogramme") || previousUnit.equalsIgnoreCase("킬로그램")) {

                if (weightUnit.equalsIgnoreCase("Pound") || weightUnit.equalsIgnoreCase("पाउंड") || weightUnit.equalsIgnoreCase("પાઉન્ડ") || weightUnit.equalsIgnoreCase("Livre") || weightUnit.equalsIgnoreCase("파운드")) {
                    double weightPound = Double.parseDouble(weight) * 2.20462;
                    weight = decimalFormat.format(weightPound);
                }


            } else if ((previousUnit.equalsIgnoreCase("Pound") || previousUnit.equalsIgnoreCase("पाउंड") || previousUnit.equalsIgnoreCase("પાઉન્ડ") || previousUnit.equalsIgnoreCase("Livre") || previousUnit.equalsIgnoreCase("파운드"))) {
                if (weightUnit.equalsIgnoreCase("Kg") || weightUnit.equalsIgnoreCase("किलोग्राम") || weightUnit.equalsIgnoreCase("કિલોગ્રામ") || weightUnit.equalsIgnoreCase("Kilogramme") || weightUnit.equalsIgnoreCase("킬로그램")) {
                    double weightKg = Double.parseDouble(weight) / 2.20462;
                    weight = decimalFormat.format(weightKg);
                }
            }
        }

        return weight;
    }

    /**
     * Empty text and a lone "." are returned as they are, so a half-typed field never reaches
     * Double.parseDouble. Fahrenheit to Celsius traces as 98.6 → (98.6 − 32) × 5 / 9 = 37.0,
     * printed "37"; Celsius to Fahrenheit as 37 → 37 × 9 / 5 + 32 = 98.6.
     */
    public static String getConvertedTemp(String temp, String tempUnit, String previousUnit) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        decimalFormat.applyPattern("###.#");
        if (tempUnit != null && !tempUnit.isEmpty() && !temp.isEmpty() && !temp.equalsIgnoreCase(".")) {
            if (previousUnit.equalsIgnoreCase("°F") || previousUnit.equalsIgnoreCase("에프")) {

                if (tempUnit.equalsIgnoreCase("°C") || tempUnit.equalsIgnoreCase("기음")) {
                    temp = decimalFormat.format(((Double.parseDouble(temp) - 32) * 5 / 9));
                } else if (tempUnit.equalsIgnoreCase(previousUnit)) {
                    temp = decimalFormat.format((Double.parseDouble(temp)));
                }

            } else if (previousUnit.equalsIgnoreCase("°C") || previousUnit.equalsIgnoreCase("기음")) {

                if (tempUnit.equalsIgnoreCase("°F") || tempUnit.equalsIgnoreCase("에프")) {
                    temp = decimalFormat.format(((Double.parseDouble(temp) * 9) / 5 + 32));
                } else if (tempUnit.equalsIgnoreCase(previousUnit)) {
                    temp = decimalFormat.format((Double.parseDouble(temp)));
                }
            }
        }

        return temp;
    }

    public static String getConvertedBG(String bloodGlucose, String bgUnit, String previousUnit) {
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        decimalFormat.applyPattern("###.#");
        if (bgUnit != null && !bgUnit.isEmpty() && !bloodGlucose.isEmpty() && !bloodGlucose.equalsIgnoreCase(".")) {
            if (previousUnit.equalsIgnoreCase("mg/dL")) {
                if (bgUnit.equalsIgnoreCase("mmol/L")) {
                    if (!bloodGlucose.isEmpty()) {
                        // mg/dL to mmol/L multiplies by 0.0555: 90 gives 4.995, which the "###.#"
                        // pattern prints as "5". The replace then removes any ".0" in that text.
                        double converted = Double.parseDouble(bloodGlucose) * 0.0555;
                        String temp = decimalFormat.format(converted);
                        bloodGlucose = temp.replace(".0", "");
                    }
                }
            } else if (previousUnit.equalsIgnoreCase("mmol/L")) {
                if (bgUnit.equalsIgnoreCase("mg/dL")) {
                    // mmol/L to mg/dL multiplies by 18.018 and truncates to a whole number with
                    // intValue, so 5.5 gives 99.099 and returns "99".
                    Double converted = Double.parseDouble(bloodGlucose) * 18.018;
                    bloodGlucose = String.valueOf(converted.intValue());
                }
            }
        }
        return bloodGlucose;
    }

    /**
     * Parses a 24-hour "HH:mm" string and reformats it as a US 12-hour time with AM/PM, so "14:30"
     * becomes "02:30 PM".
     */
    public static String getConvertTime(String time) {
        SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
        SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm aa", Locale.US);
        Date _24HourDt = null;
        try {
            _24HourDt = _24HourSDF.parse(time);
        } catch (ParseException e) {
            // an unparsable time is returned unchanged
        }
        String st = "";
        if (_24HourDt != null) {
            st = _12HourSDF.format(_24HourDt);
        } else {
            st = time;
        }
        return st;
    }

    /**
     * Joins the first three elements with slashes in the order given; the array must hold at least
     * three elements.
     */
    public static String getChangedMMDDYY(String dateTime[]) {
        return dateTime[0] + '/' + dateTime[1] + '/' + dateTime[2];
    }

    /**
     * Accepts an edit only if the whole resulting text is an optional integer part and an optional
     * fraction. The integer part has 1 to digitsBeforeZero digits and does not start with 0; the
     * fraction is a dot and up to digitsAfterZero digits. With (3, 1), "120.5", ".5" and "" pass,
     * while "0.5" and "1234" are rejected. digitsBeforeZero must be at least 1, or the pattern
     * gets the quantifier {0,-1}.
     */
    public static class DecimalDigitsInputFilter implements InputFilter {

        int digitsBeforeZero;
        int digitsAfterZero;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            this.digitsBeforeZero = digitsBeforeZero;
            this.digitsAfterZero = digitsAfterZero;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The edit is applied to a copy of the current text first, so the check sees the
            // result the user would get rather than just the inserted characters.
            StringBuilder builder = new StringBuilder(dest);
            builder.replace(dstart, dend, source.subSequence(start, end).toString());
            if (!builder.toString().matches(
                    "(([1-9]{1})([0-9]{0," + (digitsBeforeZero - 1) + "})?)?(\\.[0-9]{0," + digitsAfterZero + "})?"
            )) {
                // A rejected deletion (empty source) returns the replaced range of dest, which
                // keeps that text in place. A rejected insertion returns "", so nothing is added.
                // Returning null accepts the edit as typed.
                if (source.length() == 0)
                    return dest.subSequence(dstart, dend);
                return "";
            }
            return null;
        }
    }
}
