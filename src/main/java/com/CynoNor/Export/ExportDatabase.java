/*
 * Writes one user's health readings of a chosen kind into a CSV file under external storage, then
 * offers the file through the share chooser. The constructor only stores its inputs.
 * doInBackground picks the file name and subject by kind, writes a user header and user row,
 * queries that kind's records for the date range, and writes a column header plus rows with
 * reshaped dates and with values converted or relabeled from preferences. Its String result tells
 * onPostExecute what happened: null after a caught file or query failure, empty for an unknown
 * kind, else the subject. onPostExecute then shows a toast or calls sendCSV, which attaches the
 * file by the URI held in mUri.
 */
package com.CynoNor.Export;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import au.com.bytecode.opencsv.CSVWriter;

import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Helper.Age;
import com.CynoNor.Model.UserDetails;
import com.CynoNor.R;
import com.CynoNor.Utils.ConvertedUnitUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Runs once as an AsyncTask with no input values. file and mUri are filled on the worker thread in
 * doInBackground and read later in onPostExecute and sendCSV, and AsyncTask's documented ordering
 * makes those writes visible on the main thread.
 */
public class ExportDatabase extends AsyncTask<Void, Void, String> {
    private Context context;
    private UserDetails userDetails;
    /**
     * Kind of data to export: 0 blood pressure, 1 blood glucose, 2 weight, 3 temperature, 4 pulse,
     * 5 oxygen saturation, matching the subject resources picked in doInBackground; any other
     * value selects nothing.
     */
    private int selected_pos;
    /**
     * Content URI for the export file, set in doInBackground right after the file is created and
     * attached later by sendCSV.
     */
    private Uri mUri;
    /**
     * The two date bounds go unchanged to the fetch method for the chosen kind, and age is written
     * as given into the user row, so callers supply them already formatted.
     */
    private String fromdate, todate,age;
    /**
     * Stays null when selected_pos matches no kind, which doInBackground checks before touching
     * the disk.
     */
    private File file;
    /**
     * Holds only the user header row, which is written through writeAll.
     */
    private List<String[]> data;

    /**
     * Only stores the arguments; all file and database work waits until the task runs. context is
     * then used on both threads: for resources and preferences in the background, and for toasts
     * and the chooser afterwards.
     */
    public ExportDatabase(int selected_pos, Context context, UserDetails userDetails, String age, String fromdate, String todate) {
        this.context = context;
        this.userDetails = userDetails;
        this.selected_pos = selected_pos;
        this.fromdate = fromdate;
        this.todate = todate;
        this.age = age;

    }

    @Override
    protected String doInBackground(Void... urls) {

        // The directory sits under the external storage root. The result of mkdirs is not checked,
        // so if the directory cannot be made, createNewFile below throws IOException and the task
        // reports a write failure.
        File exportDir = new File(Environment.getExternalStorageDirectory() + "/My Vitals/Export");
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }

        // Starts empty so an unmatched position returns an empty string rather than null;
        // onPostExecute treats those two results differently.
        String MsgSubject = "";
        try {

            // The file name is the user name followed by a space and a suffix for the kind, so a
            // user named Test gets "Test _bp.csv"; each kind has its own file per user.
            if (selected_pos == 0) {

                file = new File(exportDir, userDetails.getUser_name() + " _bp.csv");
                MsgSubject = context.getResources().getString(R.string.blood_pressure_details);

            } else if (selected_pos == 1) {

                file = new File(exportDir, userDetails.getUser_name() + " _bg.csv");
                MsgSubject = context.getResources().getString(R.string.blood_glucose_details);


            } else if (selected_pos == 2) {

                file = new File(exportDir, userDetails.getUser_name() + " _wt.csv");
                MsgSubject = context.getResources().getString(R.string.weight_details);


            } else if (selected_pos == 3) {

                file = new File(exportDir, userDetails.getUser_name() + " _tm.csv");
                MsgSubject = context.getResources().getString(R.string.temper_details);


            } else if (selected_pos == 4) {

                file = new File(exportDir, userDetails.getUser_name() + " _pulse.csv");
                MsgSubject = context.getResources().getString(R.string.pulse_details);


            } else if (selected_pos == 5) {

                file = new File(exportDir, userDetails.getUser_name() + " _oxygen_saturation.csv");
                MsgSubject = context.getResources().getString(R.string.oxygen_saturation_detail);


            }

        } catch (Exception e) {
            // Only the resource lookups and name building can throw here. A failure is logged and
            // the task carries on with whatever file and subject were already set.
            Log.d("Exception", e.getMessage());
        }
        // A position outside 0 to 5 chooses no file and no subject, which onPostExecute reports.
        if (file == null) {
            return MsgSubject;
        }

        Cursor curCSV = null;
        CSVWriter csvWrite = null;

        try {
            // createNewFile returns false when the file already exists, and FileWriter then
            // truncates it, so exporting the same kind for the same user again replaces the
            // earlier file.
            file.createNewFile();
            // The authority is the package name plus ".provider" and must match a FileProvider the
            // app declares, with paths covering the export directory. The URI is taken now but
            // shared only after finally has closed the writer, so the receiver gets the complete
            // file.
            mUri = FileProvider.getUriForFile(context,context.getPackageName() + ".provider",file);
            csvWrite = new CSVWriter(new FileWriter(file));

            BpmonitorDatabaseHandler db = BpmonitorDatabaseHandler.getInstance(context);
            data = new ArrayList<String[]>();

            // The user header and user row come first for every kind and do not depend on the
            // query's result.
            String[] header = new String[]{context.getResources().getString(R.string.user_name), context.getResources().getString(R.string.gender), context.getResources().getString(R.string.age)};
            data.add(header);
            csvWrite.writeAll(data);

            String[] record = new String[3];
            record[0] = userDetails.getUser_name();

            // Any gender other than "Male", in any letter case, is written with the female label.
            if (userDetails.getGender().equalsIgnoreCase("Male")) {
                record[1] = context.getResources().getString(R.string.male);
            } else {
                record[1] = context.getResources().getString(R.string.female);
            }

            // age is written as the caller's string; no age is computed here.
            record[2] = age;

            csvWrite.writeNext(record);

            // Each branch writes its column header only when the cursor has at least one row, then
            // walks the cursor from the first row to the last. With zero rows, only the two user
            // lines are in the file.
            if (selected_pos == 0) {

                curCSV = db.fetchRecordofBP(userDetails.getUser_id(), userDetails.getActual_parent_id(), fromdate, todate);
                if (curCSV.getCount() >= 1) {
                    csvWrite.writeNext(new String[]{
                            context.getResources().getString(R.string.Bp_low),
                            context.getResources().getString(R.string.Bp_high),
                            context.getResources().getString(R.string.date),
                            context.getResources().getString(R.string.time)});
                    curCSV.moveToFirst();

                    while (!curCSV.isAfterLast()) {

                        // Column 0 holds the date as year, month and day joined by hyphens.
                        // substring(2) drops the first two year digits and the parts are
                        // reordered, so "yyyy-mm-dd" becomes {"mm", "dd", "yy"} for
                        // getChangedMMDDYY. The same reshaping appears in every branch; only the
                        // date column differs.
                        String dates[] = curCSV.getString(0).split("-");
                        dates[0] = dates[0].substring(2);

                        String dateValue = ConvertedUnitUtils.getChangedMMDDYY(new String[]{dates[1], dates[2], dates[0]});
                        // Column 1 holds the time, which getConvertTime formats for the file.
                        String timeValue = ConvertedUnitUtils.getConvertTime(curCSV.getString(1));

                        // Columns 2 and 3 are written unchanged under the low and high headers, in
                        // that order.
                        String arrStr[] = {
                                curCSV.getString(2),
                                curCSV.getString(3),
                                dateValue,
                                timeValue
                        };
                        csvWrite.writeNext(arrStr);
                        curCSV.moveToNext();
                    }
                }

            } else if (selected_pos == 1) {

                curCSV = db.fetchRecordofBG(userDetails.getUser_id(), userDetails.getActual_parent_id(), fromdate, todate);
                // The glucose unit preference is read once for the whole cursor. Its empty default
                // leaves the stored values from columns 0 to 3 in the file.
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                String unitBG = sharedPreferences.getString("bgUnit", "");


                if (curCSV.getCount() >= 1) {
                    csvWrite.writeNext(new String[]{
                            context.getResources().getString(R.string.csv_breakfast),
                            context.getResources().getString(R.string.csv_lunch),
                            context.getResources().getString(R.string.csv_meal),
                            context.getResources().getString(R.string.bedtim),
                            context.getResources().getString(R.string.date)
                    });
                    curCSV.moveToFirst();

                    while (!curCSV.isAfterLast()) {

                        // For glucose the date is column 4, and no time column is written.
                        String dates[] = curCSV.getString(4).split("-");
                        dates[0] = dates[0].substring(2);
                        String dateValue = ConvertedUnitUtils.getChangedMMDDYY(new String[]{dates[1], dates[2], dates[0]});
                        String valNA = context.getResources().getString(R.string.na);

                        String breakfast, lunch, meal, bedtime;
                        // A stored "0" in a slot column means no reading for that slot and becomes
                        // the NA label.
                        breakfast = curCSV.getString(0).equals("0") ? valNA : curCSV.getString(0);
                        lunch = curCSV.getString(1).equals("0") ? valNA : curCSV.getString(1);
                        meal = curCSV.getString(2).equals("0") ? valNA : curCSV.getString(2);
                        bedtime = curCSV.getString(3).equals("0") ? valNA : curCSV.getString(3);

                        // values in mmol/L: stored ones first, otherwise converted from mg/dL
                        String breakfastMmol, lunchMmol, mealMmol, bedtimeMmol;
                        // Each mmol value takes the stored mmol column (9 to 12) when it is
                        // present and not "0". Otherwise the slot value is passed to
                        // getConvertedBG when it is not "0", and otherwise NA is used. For
                        // example, column 0 "110" with column 9 null yields the converted value,
                        // while column 9 "6.1" is used directly.
                        if (curCSV.getString(9) != null && !curCSV.getString(9).equals("0")) {
                            breakfastMmol = curCSV.getString(9);
                        } else if (!curCSV.getString(0).equals("0")) {
                            breakfastMmol = ConvertedUnitUtils.getConvertedBG(curCSV.getString(0), context.getResources().getString(R.string.mmol), context.getResources().getString(R.string.mgdl));
                        } else {
                            breakfastMmol = valNA;
                        }

                        if (curCSV.getString(10) != null && !curCSV.getString(10).equals("0")) {
                            lunchMmol = curCSV.getString(10);
                        } else if (!curCSV.getString(1).equals("0")) {
                            lunchMmol = ConvertedUnitUtils.getConvertedBG(curCSV.getString(1), context.getResources().getString(R.string.mmol), context.getResources().getString(R.string.mgdl));
                        } else {
                            lunchMmol = valNA;
                        }

                        if (curCSV.getString(11) != null && !curCSV.getString(11).equals("0")) {
                            mealMmol = curCSV.getString(11);
                        } else if (!curCSV.getString(2).equals("0")) {
                            mealMmol = ConvertedUnitUtils.getConvertedBG(curCSV.getString(2), context.getResources().getString(R.string.mmol), context.getResources().getString(R.string.mgdl));
                        } else {
                            mealMmol = valNA;
                        }

                        if (curCSV.getString(12) != null && !curCSV.getString(12).equals("0")) {
                            bedtimeMmol = curCSV.getString(12);
                        } else if (!curCSV.getString(3).equals("0")) {
                            bedtimeMmol = ConvertedUnitUtils.getConvertedBG(curCSV.getString(3), context.getResources().getString(R.string.mmol), context.getResources().getString(R.string.mgdl));
                        } else {
                            bedtimeMmol = valNA;
                        }
                        // The mmol values replace the slot values only when the preference is
                        // "mmol/L" in any letter case; under any other preference they are
                        // computed but not written. The header has no unit column, so the file
                        // does not record which unit was used.
                        if (unitBG.equalsIgnoreCase("mmol/L")) {
                            breakfast = !breakfastMmol.equals("0") ? breakfastMmol : breakfast;
                            lunch = !lunchMmol.equals("0") ? lunchMmol : lunch;
                            meal = !mealMmol.equals("0") ? mealMmol : meal;
                            bedtime = !bedtimeMmol.equals("0") ? bedtimeMmol : bedtime;
                        }
                        String arrStr[] = {
                                breakfast,
                                lunch,
                                meal,
                                bedtime,
                                dateValue};
                        csvWrite.writeNext(arrStr);
                        curCSV.moveToNext();
                    }
                }
            } else if (selected_pos == 2) {
                // Weight rows hold the value in column 0, its stored unit in column 1 and the date
                // in column 2.
                curCSV = db.fetchRecordofWeight(userDetails.getUser_id(), userDetails.getActual_parent_id(), fromdate, todate);

                if (curCSV.getCount() >= 1) {
                    csvWrite.writeNext(new String[]{
                            context.getResources().getString(R.string.weight),
                            context.getResources().getString(R.string.kg_pd),
                            context.getResources().getString(R.string.date)
                    });
                    curCSV.moveToFirst();
                    while (!curCSV.isAfterLast()) {


                        String dates[] = curCSV.getString(2).split("-");
                        String weight = curCSV.getString(0);
                        String unit = curCSV.getString(1);
                        String year = dates[0].substring(2);
                        String dateValue = ConvertedUnitUtils.getChangedMMDDYY(new String[]{dates[1], dates[2], year});

                        // Preferences are read again for each row; weightUnit defaults to empty.
                        SharedPreferences sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
                        String unitWeight = sharedPreferences.getString("weightUnit", "");

                        // getConvertedWeight receives the value with the preferred unit and the
                        // stored unit, and its result is what gets written.
                        weight = ConvertedUnitUtils.getConvertedWeight(weight, unitWeight, unit);

                        // The label follows the preference when one is set, otherwise the unit
                        // stored with the row.
                        unit = unitWeight.isEmpty() ? unit : unitWeight;
                        // pref_locale, defaulting to "en", picks the language of the unit label
                        // written in the second column.
                        String languageToLoad = sharedPreferences.getString("pref_locale", "en");
                        if (languageToLoad.equals("en")) {
                            // Each match list holds the kilogram or pound label that one of the
                            // five locale branches writes, compared ignoring case, so a unit
                            // labeled under any of these locales is recognized under another. In
                            // English, a unit matching neither list keeps its own text.
                            if (unit.equalsIgnoreCase("Kg") || unit.equalsIgnoreCase("किलोग्राम") || unit.equalsIgnoreCase("કિલોગ્રામ") || unit.equalsIgnoreCase("Kilogramme") || unit.equalsIgnoreCase("킬로그램")) {
                                unit = "KG";
                            } else if (unit.equalsIgnoreCase("Pound") || unit.equalsIgnoreCase("पाउंड") || unit.equalsIgnoreCase("પાઉન્ડ") || unit.equalsIgnoreCase("Livre") || unit.equalsIgnoreCase("파운드")) {
                                unit = "Pound";
                            }

                            String arrStr[] = {
                                    weight,
                                    unit,
                                    dateValue
                            };
                            csvWrite.writeNext(arrStr);
                            // The cursor moves on inside each language branch rather than at the
                            // end of the loop body, so any new branch must call moveToNext itself.
                            curCSV.moveToNext();
                        } else if (languageToLoad.equals("hi")) {
                            if (unit.equalsIgnoreCase("Kg") || unit.equalsIgnoreCase("किलोग्राम") || unit.equalsIgnoreCase("કિલોગ્રામ") || unit.equalsIgnoreCase("Kilogramme") || unit.equalsIgnoreCase("킬로그램")) {
                                unit = "किलोग्राम";
                                String arrStr[] = {
                                        weight,
                                        unit,
                                        dateValue
                                };
                                csvWrite.writeNext(arrStr);
                                curCSV.moveToNext();
                            } else {
                                unit = "पाउंड";
                                String arrStr[] = {
                                        weight,
                                        unit,
                                        dateValue
                                };
                                csvWrite.writeNext(arrStr);
                                curCSV.moveToNext();
                            }
                        } else if (languageToLoad.equals("gu")) {
                            if (unit.equalsIgnoreCase("Kg") || unit.equalsIgnoreCase("किलोग्राम") || unit.equalsIgnoreCase("કિલોગ્રામ") || unit.equalsIgnoreCase("Kilogramme") || unit.equalsIgnoreCase("킬로그램")) {
                                unit = "કિલોગ્રામ";
                                String arrStr[] = {
                                        weight,
                                        unit,
                                        dateValue
                                };
                                csvWrite.writeNext(arrStr);
                                curCSV.moveToNext();
                            } else {
                                unit = "પાઉન્ડ";
                                String arrStr[] = {
                                        weight,
                                        unit,
                                        dateValue
                                };
                                csvWrite.writeNext(arrStr);
                                curCSV.moveToNext();
                            }

                        } else if (languageToLoad.equals("fr")) {
                            if (unit.equalsIgnoreCase("Kg") || unit.equalsIgnoreCase("किलोग्राम") || unit.equalsIgnoreCase("કિલોગ્રામ") || unit.equalsIgnoreCase("Kilogramme") || unit.equalsIgnoreCase("킬로그램")) {
                                unit = "Kilogramme";
                                String arrStr[] = {
                                        weight,
                                        unit,
                                        dateValue
                                };
                                csvWrite.writeNext(arrStr);
                                curCSV.moveToNext();
                            } else {
                                unit = "Livre";
                                String arrStr[] = {
                                        weight,
                                        unit,
                                        dateValue
                                };
                                csvWrite.writeNext(arrStr);
                                curCSV.moveToNext();
                            }
                        } else if (languageToLoad.equals("ko")) {
                            if (unit.equalsIgnoreCase("Kg") || unit.equalsIgnoreCase("किलोग्राम") || unit.equalsIgnoreCase("કિલોગ્રામ") || unit.equalsIgnoreCase("Kilogramme") || unit.equalsIgnoreCase("킬로그램")) {
                                unit = "킬로그램";
                                String arrStr[] = {
                                        weight,
                                        unit,
                                        dateValue
                                };
                                csvWrite.writeNext(arrStr);
                                curCSV.moveToNext();
                            } else {
                                unit = "파운드";
                                String arrStr[] = {
                                        weight,
                                        unit,
                                        dateValue
                                };
                                csvWrite.writeNext(arrStr);
                                curCSV.moveToNext();
                            }
                        }

                    }
                }

            } else if (selected_pos == 3) {

                curCSV = db.fetchRecordofTemper(userDetails.getUser_id(), userDetails.getActual_parent_id(), fromdate, todate);
                // The temperature preference is read once. Rows hold the value in column 0, a unit
                // in column 1, the date in column 2, the time in column 3 and a second value in
                // column 5.
                SharedPreferences sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
                String unitTemp = sharedPreferences.getString("tempUnit", "");

                if (curCSV.getCount() >= 1) {
                    csvWrite.writeNext(new String[]{context.getResources().getString(R.string.temperature), context.getResources().getString(R.string.temper_unit), context.getResources().getString(R.string.date), context.getResources().getString(R.string.time)});
                    curCSV.moveToFirst();
                    while (!curCSV.isAfterLast()) {

                        String dates[] = curCSV.getString(2).split("-");
                        String year = dates[0].substring(2);
                        String dateValue = ConvertedUnitUtils.getChangedMMDDYY(new String[]{dates[1], dates[2], year});
                        String timeValue = ConvertedUnitUtils.getConvertTime(curCSV.getString(3));
                        String temp = curCSV.getString(0);
                        String unit = curCSV.getString(1);
                        String regional = curCSV.getString(5);

                        // The Celsius choice is recognized by either of the two listed strings,
                        // and the written unit is then the celsius resource label, whatever the
                        // row stored.
                        if (unitTemp.equalsIgnoreCase("°C") || unitTemp.equalsIgnoreCase("기음")) {
                            // A stored value above 44 goes through getConvertedTemp with the
                            // preference and "°F"; a value of 44 or below is written as stored. So
                            // "98.6" is converted and "37.0" is kept.
                            if (Double.valueOf(temp) > 44) {
                                regional = ConvertedUnitUtils.getConvertedTemp(temp, unitTemp, "°F");
                            } else regional = temp;
                            unit = context.getResources().getString(R.string.celsius);
                        } else {
                            // Any other preference, including the empty default, writes column 5
                            // with the fahrenheit label.
                            regional = curCSV.getString(5);
                            unit = context.getResources().getString(R.string.fahrenheit);
                        }

                        String arrStr[] = {
                                regional,
                                unit,
                                dateValue,
                                timeValue
                        };
                        csvWrite.writeNext(arrStr);
                        curCSV.moveToNext();
                    }

                }

            } else if (selected_pos == 4) {

                // Pulse rows hold the date in column 0, the time in column 1 and the value in
                // column 2; a count above 0 is the same test as at least one row.
                curCSV = db.fetchRecordofPulse(userDetails.getUser_id(), userDetails.getActual_parent_id(), fromdate, todate);

                if (curCSV.getCount() > 0) {
                    csvWrite.writeNext(new String[]{context.getResources().getString(R.string.pulse), context.getResources().getString(R.string.date), context.getResources().getString(R.string.time)});
                    curCSV.moveToFirst();
                    while (!curCSV.isAfterLast()) {
                        String dates[] = curCSV.getString(0).split("-");
                        dates[0] = dates[0].substring(2);
                        String dateValue = ConvertedUnitUtils.getChangedMMDDYY(new String[]{dates[1], dates[2], dates[0]});
                        String timeValue = ConvertedUnitUtils.getConvertTime(curCSV.getString(1));
                        String arrStr[] = {
                                curCSV.getString(2),
                                dateValue,
                                timeValue
                        };
                        csvWrite.writeNext(arrStr);
                        curCSV.moveToNext();

                    }
                }

            } else if (selected_pos == 5) {
                // Saturation rows use the same column layout and output as pulse; only the header
                // label differs.
                curCSV = db.fetchRecordofSaturation(userDetails.getUser_id(), userDetails.getActual_parent_id(),fromdate,todate);
                if (curCSV.getCount() > 0) {
                    csvWrite.writeNext(new String[]{context.getResources().getString(R.string.saturation), context.getResources().getString(R.string.date), context.getResources().getString(R.string.time)});
                    curCSV.moveToFirst();
                    while (!curCSV.isAfterLast()) {
                        String dates[] = curCSV.getString(0).split("-");
                        dates[0] = dates[0].substring(2);
                        String dateValue = ConvertedUnitUtils.getChangedMMDDYY(new String[]{dates[1], dates[2], dates[0]});
                        String timeValue = ConvertedUnitUtils.getConvertTime(curCSV.getString(1));
                        String arrStr[] = {
                                curCSV.getString(2),
                                dateValue,
                                timeValue
                        };
                        csvWrite.writeNext(arrStr);
                        curCSV.moveToNext();

                    }
                }
            }
        } catch (SQLException sqlEx) {
            sqlEx.printStackTrace();
            // Nothing is shared: onPostExecute says the file could not be written.
            MsgSubject = null;
        } catch (IOException ioEx) {
            // This IOException comes from creating or opening the file. Other exception types are
            // not caught here, though finally still closes whatever was opened.
            ioEx.printStackTrace();
            MsgSubject = null;
        } finally {
            // The writer and the cursor are closed on every path, including after an exception,
            // so a range without readings still gives the user rows. Each stays null when the file
            // step threw first.
            if (csvWrite != null) {
                try {
                    // Closing flushes the rows buffered by the writer into the file, and this
                    // happens before onPostExecute can share it.
                    csvWrite.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (curCSV != null && !curCSV.isClosed()) {
                curCSV.close();
            }
        }
        // At this point the subject is the resource text for the chosen kind, unless a caught
        // exception set it to null.
        return MsgSubject;
    }

    @Override
    protected void onPostExecute(String MsgSubject) {
        // The subject is set for every position from 0 to 5, even when the query returned no rows.
        // So the no-record toast appears only when no subject was chosen, and a file with just the
        // user rows can still be shared. A null subject means the file could not be written.
        if (MsgSubject == null) {
            Toast.makeText(context, context.getResources().getString(R.string.fileIOIssue), Toast.LENGTH_SHORT).show();
        } else if (!MsgSubject.isEmpty()) {
            // A non-empty subject means the file step got past getUriForFile, so mUri is set for
            // sendCSV.
            sendCSV(MsgSubject);
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.no_record_to_share), Toast.LENGTH_SHORT).show();
        }
    }

    private Age calculateAge(Date birthDate) {

        int years = 0;
        int months = 0;
        int days = 0;
        //create calendar object for birth day
        Calendar birthDay = Calendar.getInstance();
        birthDay.setTimeInMillis(birthDate.getTime());
        //create calendar object for current day
        long currentTime = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(currentTime);
        //Get difference between years
        years = now.get(Calendar.YEAR) - birthDay.get(Calendar.YEAR);
        int currMonth = now.get(Calendar.MONTH) + 1;
        int birthMonth = birthDay.get(Calendar.MONTH) + 1;
        //Get difference between months
        months = currMonth - birthMonth;
        //if month difference is in negative then reduce years by one and calculate the number of months.
        if (months < 0) {
            years--;
            months = 12 - birthMonth + currMonth;
            if (now.get(Calendar.DATE) < birthDay.get(Calendar.DATE))
                months--;
        } else if (months == 0 && now.get(Calendar.DATE) < birthDay.get(Calendar.DATE)) {
            years--;
            months = 11;
        }
        //Calculate the days
        if (now.get(Calendar.DATE) > birthDay.get(Calendar.DATE)) {
            days = now.get(Calendar.DATE) - birthDay.get(Calendar.DATE);
        } else if (now.get(Calendar.DATE) < birthDay.get(Calendar.DATE)) {
            int today = now.get(Calendar.DAY_OF_MONTH);
            now.add(Calendar.MONTH, -1);
            days = now.getActualMaximum(Calendar.DAY_OF_MONTH) - birthDay.get(Calendar.DAY_OF_MONTH) + today;
        } else {
            days = 0;
            if (months == 12) {
                years++;
                months = 0;
            }
        }
        //Create new Age object
        return new Age(years, context);
    }


    /**
     * Builds a text/csv ACTION_SEND intent with the file URI as its stream and wraps it in a
     * chooser, so the user picks the app that receives the export.
     */
    private void sendCSV(String details) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/csv");
        // The subject is the user name, a space, then the subject text for the kind.
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,userDetails.getUser_name() + " " + details);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, mUri);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Please find below attachment");
        // The chooser is started from the context given to the constructor.
        context.startActivity(Intent.createChooser(sharingIntent, "Share By"));
    }

}
