package com.CynoNor.DatabaseHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.CynoNor.Model.BloodGlucoseDetails;
import com.CynoNor.Model.NotesDetails;
import com.CynoNor.Model.ReportsDetails;
import com.CynoNor.Model.ReportsReceiveDetails;
import com.CynoNor.Model.TemperDetails;
import com.CynoNor.Model.UserDetails;
import com.CynoNor.Model.WeightDetails;

public class BpmonitorDatabaseHandler extends SQLiteOpenHelper {
    /**
     * Looks up one user row by userId and actualParentId and returns null when none matches or any
     * read fails.
     */
    public UserDetails getUserDetails(int user_id, int actual_parent_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        String selectQuery = "SELECT * FROM User_Details"
                + " WHERE userId = ?" + " AND actualParentId = ?";
        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id), String.valueOf(actual_parent_id)});
        try {
            // The result of moveToFirst is not checked, so with no matching row the first get
            // throws, the catch below logs it, and the method falls through to return null.
            if (cursor != null)
                cursor.moveToFirst();
            return new UserDetails(user_id,
                    cursor.getInt(cursor.getColumnIndex("parentId")),
                    cursor.getInt(cursor.getColumnIndex("actualParentId")),
                    cursor.getString(cursor.getColumnIndex("firstName")),
                    cursor.getString(cursor.getColumnIndex("lastName")),
                    cursor.getString(cursor.getColumnIndex("userName")),
                    cursor.getString(cursor.getColumnIndex("email")),
                    cursor.getString(cursor.getColumnIndex("countryCode")),
                    cursor.getString(cursor.getColumnIndex("mobileNo")),
                    cursor.getString(cursor.getColumnIndex("gender")),
                    cursor.getString(cursor.getColumnIndex("dob")),
                    cursor.getString(cursor.getColumnIndex("imageUrl")),
                    cursor.getString(cursor.getColumnIndex("sinkStatus")),
                    cursor.getString(cursor.getColumnIndex("datetime"))
            );
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
            // Every method here closes the helper's database before returning, so each call opens
            // it again through getReadableDatabase or getWritableDatabase.
            db.close();
        }
        return null;
    }

    /*===================== Blood Glucose Insert Update Delete Table =================*/

    public long addBloodGlucoseDetails(BloodGlucoseDetails blood) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("breakFast", blood.getBreakfast());
        values.put("lunch", blood.getLunch());
        values.put("meal", blood.getMeal());
        values.put("bedTime", blood.getBedtime());
        values.put("mmol_breakFast", blood.getMmolBreakFast());
        values.put("mmol_lunch", blood.getMmolLunch());
        values.put("mmol_meal", blood.getMmolMeal());
        values.put("mmol_bedTime", blood.getMmolBedtime());
        values.put("date", blood.getDate());
        values.put("sinkStatus", blood.getSink_status());

        values.put("deleteStatus", blood.getDelete_status());

        // The result is a row count when the update path hits, a new row id when the insert path
        // runs, and -1 when either throws.
        long res = -1;
        try {
            // This is an upsert keyed on userId, parentId and date: an existing row for that day
            // is overwritten first, so each user and parent keeps at most one glucose row per date
            // through this path.
            res = db.update("BloodGlucose_Details", values, "userId = ? AND parentId = ? AND date = ?", new String[]{String.valueOf(blood.getUser_id()), String.valueOf(blood.getParent_id()), blood.getDate()});
            // update returns the number of changed rows, so 0 means no row for that date exists
            // yet and a new one is inserted.
            if (res < 1) {
                // The identity columns are added only on the insert path, so an update never
                // rewrites userId, parentId, actualParentId, bgId or datetime of an existing row.
                values.put("userId", blood.getUser_id());
                values.put("parentId", blood.getParent_id());
                values.put("actualParentId", blood.getActual_parent_id());
                values.put("bgId", blood.getBg_id());
                values.put("datetime", blood.getDate_time());
                // Inserting Row
                res = db.insertOrThrow("BloodGlucose_Details", null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return res;
    }

    /**
     * Rows are matched on userId, actualParentId and datetime here, while addBloodGlucoseDetails
     * matches on userId, parentId and date, so the two can reach different rows for the same
     * reading.
     */
    public int updateBloodGlucoseDetails(BloodGlucoseDetails blood) {

        // The result stays -1 when the update throws and is 0 when no row matched.
        int res = -1;
        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues values = new ContentValues();
        values.put("breakFast", blood.getBreakfast());
        values.put("lunch", blood.getLunch());
        values.put("meal", blood.getMeal());
        values.put("bedTime", blood.getBedtime());
        values.put("mmol_breakFast", blood.getMmolBreakFast());
        values.put("mmol_lunch", blood.getMmolLunch());
        values.put("mmol_meal", blood.getMmolMeal());
        values.put("mmol_bedTime", blood.getMmolBedtime());
        values.put("date", blood.getDate());
        values.put("sinkStatus", blood.getSink_status());
        values.put("deleteStatus", blood.getDelete_status());

        try {
            res = db.update("BloodGlucose_Details", values, "userId = ? AND " +
                    "actualParentId = ? AND datetime = ?", new String[]{String.valueOf(blood.getUser_id()), String.valueOf(blood.getActual_parent_id()), String.valueOf(blood.getDate_time())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return res;
    }

    public int deleteBloodGlucose(BloodGlucoseDetails blood) {
        int res = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // All four columns must match, so a row whose bgId or datetime differs from the passed
            // object is left in place and 0 is returned.
            res = db.delete("BloodGlucose_Details", "userId=? AND parentId=? AND bgId=? AND datetime=?",
                    new String[]{String.valueOf(blood.getUser_id()), String.valueOf(blood.getParent_id()), String.valueOf(blood.getBg_id()), String.valueOf(blood.getDate_time())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return res;
    }

    /*===================== end Of Blood Glucose Insert Update Delete Table =================*/

    /*===================== weight Insert Update Delete Table =================*/

    public long addWeightDetails(WeightDetails weight) {
        // Unlike the glucose method there is no update-first step, so every call attempts a new
        // row, and -1 comes back if insertOrThrow fails.
        long res = -1;
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("userId", weight.getUser_id());
        values.put("parentId", weight.getParent_id());
        values.put("actualParentId", weight.getActual_parent_id());
        values.put("weightId", weight.getWeight_id());
        values.put("weight", weight.getWeight());
        values.put("weightUnit", weight.getWeight_unit());
        values.put("date", weight.getDate());
        values.put("sinkStatus", weight.getSink_status());
        values.put("datetime", weight.getDate_time());
        values.put("deleteStatus", weight.getDelete_status());

        try {
            // Inserting Row
            res = db.insertOrThrow("Weight_Details", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close(); // Closing database connection
        }
        return res;
    }

    public int updateWeightDetails(WeightDetails weight) {

        int res = -1;
        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues values = new ContentValues();
        values.put("weight", weight.getWeight());
        values.put("weightUnit", weight.getWeight_unit());
        values.put("date", weight.getDate());
        values.put("sinkStatus", weight.getSink_status());
        values.put("deleteStatus", weight.getDelete_status());
        try {
            // Only the measurement, unit, date and status columns change; the row is found by
            // userId, actualParentId and datetime, which are not rewritten.
            res = db.update("Weight_Details", values, "userId = ? AND " +
                    "actualParentId = ? AND datetime = ?", new String[]{String.valueOf(weight.getUser_id()), String.valueOf(weight.getActual_parent_id()), String.valueOf(weight.getDate_time())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return res;
    }

    public int deleteWeightDetails(WeightDetails weight) {
        int res = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // This is a hard delete matched on userId, parentId, weightId and datetime; the
            // deleteStatus column is not consulted.
            res = db.delete("Weight_Details", "userId=? AND parentId=? AND weightId=? AND datetime=?",
                    new String[]{String.valueOf(weight.getUser_id()), String.valueOf(weight.getParent_id()), String.valueOf(weight.getWeight_id()), String.valueOf(weight.getDate_time())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return res;
    }

    /*===================== weight Insert Update Delete Table =================*/


    /*===================== Temper Insert Update Delete Table =================*/

    public long addTemperDetails(TemperDetails temper) {
        // Plain insert with no check for an existing reading; -1 is returned when insertOrThrow
        // fails.
        long res = -1;
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("userId", temper.getUser_id());
        values.put("parentId", temper.getParent_id());
        values.put("actualParentId", temper.getActual_parent_id());
        values.put("temperId", temper.getTemperature_id());
        values.put("temper", temper.getTemperature());
        values.put("temperUnit", temper.getTemperature_unit());
        values.put("temperGraph", temper.getTemperature_graph());
        values.put("date", temper.getDate());
        values.put("datetime", temper.getDate_time());
        values.put("sinkStatus", temper.getSink_status());
        values.put("deleteStatus", temper.getDelete_status());
        values.put("time", temper.getTime());
        try {
            // Inserting Row
            res = db.insertOrThrow("Temper_Details", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close(); // Closing database connection
        }
        return res;
    }

    public int updateTempDetails(TemperDetails temper) {

        int res = -1;
        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues values = new ContentValues();
        values.put("temper", temper.getTemperature());
        values.put("temperUnit", temper.getTemperature_unit());
        values.put("temperGraph", temper.getTemperature_graph());
        values.put("date", temper.getDate());
        values.put("sinkStatus", temper.getSink_status());
        values.put("time", temper.getTime());
        values.put("deleteStatus", temper.getDelete_status());

        try {
            // Same key as the weight update: userId, actualParentId and datetime, which stay
            // unchanged while the other columns are overwritten.
            res = db.update("Temper_Details", values, "userId = ? AND actualParentId = ? AND datetime = ?", new String[]{String.valueOf(temper.getUser_id()), String.valueOf(temper.getActual_parent_id()), String.valueOf(temper.getDate_time())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return res;
    }

    public int deleteTempDetails(TemperDetails temper) {
        int res = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // Hard delete keyed on userId, parentId, temperId and datetime; returns 0 on failure
            // or when nothing matched.
            res = db.delete("Temper_Details", "userId=? AND parentId=? AND temperId=? AND datetime=?",
                    new String[]{String.valueOf(temper.getUser_id()), String.valueOf(temper.getParent_id()), String.valueOf(temper.getTemperature_id()), String.valueOf(temper.getDate_time())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return res;
    }

    /*===================== Temper Insert Update Delete Table =================*/


    /*===================== Notes Update Table =================*/

    public int updateNotesDetails(NotesDetails notes) {

        int res = -1;
        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues values = new ContentValues();
        // parentId and actualParentId are rewritten even though actualParentId is also part of the
        // match, so the row keeps the value it was found by.
        values.put("parentId", notes.getParent_id());
        values.put("actualParentId", notes.getActual_parent_id());
        values.put("notes", notes.getNotes());
        // datetime is written with the same value used in the WHERE clause, so the matched row
        // keeps its key.
        values.put("datetime", notes.getDatetime());
        values.put("creater", notes.getCreatedName());
        values.put("sinkStatus", notes.getSink_status());
        values.put("deleteStatus", notes.getDelete_flag());
        try {
            // The userId column is matched against getSubUserId, not a getUser_id value.
            res = db.update("Notes_Details", values, "userId = ? AND " +
                    "actualParentId = ? AND datetime = ?", new String[]{String.valueOf(notes.getSubUserId()),
                    String.valueOf(notes.getActual_parent_id()), String.valueOf(notes.getDatetime())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return res;
    }

    /*===================== end Of Notes Update Table =================*/


    /*===================== Report Insert Update Delete Table =================*/
    public long addReportDetails(ReportsDetails report) {
        // Inserts a new report row each call with the download flags taken from the object; -1 is
        // returned when insertOrThrow fails.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("userId", report.getUser_id());
        values.put("parentId", report.getParent_id());
        values.put("actualParentId", report.getActual_parent_id());
        values.put("reportId", report.getReport_id());
        values.put("reportTitle", report.getReport_title());
        values.put("reportName", report.getReport_name());
        values.put("reportPath", report.getReport_path());
        values.put("reportUrl", report.getReportFileUrl());
        values.put("categoryId", report.getCategory_id());
        values.put("categoryName", report.getCategory_name());
        values.put("date", report.getDate());
        values.put("reportSize", report.getSize());
        values.put("reportMimeType", report.getMime_type());
        values.put("sinkStatus", report.getSync_status());
        values.put("deleteStatus", report.getDelete_status());
        values.put("reportDownload", report.getIs_downloaded());
        values.put("reportDownloadRunning", report.getIs_download_running());
        long res = -1;
        try {
            // Inserting Row
            res = db.insertOrThrow("Report_Details", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close(); // Closing database connection
        }
        return res;
    }

    /**
     * Receiver columns come from the parameters, not from the report; no actualParentId,
     * sinkStatus or deleteStatus is written for sent reports.
     */
    public long addSentReportDetails(String email, String userid, String countryCode, String mobileNo, String name, ReportsDetails report) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userId", report.getUser_id());
        values.put("parentId", report.getParent_id());
        // userid is stored as a string here, while the other id columns in this class get ints
        // from the model getters.
        values.put("receiverUserId", userid);
        values.put("receivedUserName", name);
        values.put("receivedUserEmail", email);
        values.put("receivedUserCountryCode", countryCode);
        values.put("receivedUserMobileNo", mobileNo);
        values.put("reportTitle", report.getReport_title());
        values.put("reportName", report.getReport_name());
        values.put("reportPath", report.getReport_path());
        values.put("categoryId", report.getCategory_id());
        values.put("reportSize", report.getSize());
        values.put("reportMimeType", report.getMime_type());

        values.put("date", report.getDate());
        long res = -1;
        try {
            // Inserting Row
            res = db.insertOrThrow("Sent_Report_Details", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close(); // Closing database connection
        }
        return res;
    }

    /**
     * userId and parentId come from the arguments and name the receiving account; the sender's
     * identity is stored in the sender columns.
     */
    public long addReceiveReportDetails(int user_Id, int parent_Id, ReportsReceiveDetails report) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("userId", user_Id);
        values.put("parentId", parent_Id);
        values.put("senderUserId", report.getSenderuserId());
        values.put("senderUserName", report.getSenderuserName());
        values.put("senderUserEmail", report.getSenderuserEmail());
        values.put("senderUserCountryCode", report.getSenderuserCountryCode());
        values.put("senderUserMobileNo", report.getSenderuserMobile());
        values.put("reportId", report.getReport_Id());
        values.put("reportTitle", report.getReportTitle());
        values.put("reportName", report.getReportFIleName());
        values.put("reportPath", report.getReportFilePath());
        values.put("reportUrl", report.getReportFileUrl());
        values.put("categoryId", report.getCat_Id());
        values.put("categoryName", report.getCatName());
        values.put("reportSize", report.getReportSize());
        values.put("reportMimeType", report.getMimeType());

        // The date column holds the send date reported by the sender, not the time the row is
        // written.
        values.put("date", report.getSendDate());
        values.put("reportDownload", report.getIs_downloaded());
        values.put("reportDownloadRunning", report.getIs_download_running());
        long res = -1;
        try {
            // Inserting Row
            res = db.insertOrThrow("Received_Report_Details", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close(); // Closing database connection
        }
        return res;
    }

    public int deletereportfromDB(int userId, int actualParentId, int categoryId, String reportTitle) {
        int res = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // This removes rows outright, in contrast to updateDeleteStatusDB, which only flags
            // them.
            res = db.delete("Report_Details", "userId=? AND actualParentId=? AND categoryId=? AND reportTitle=?",
                    new String[]{String.valueOf(userId), String.valueOf(actualParentId), String.valueOf(categoryId), reportTitle});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return res;
    }

    public int updateDeleteStatusDB(ReportsDetails reportsDetails) {
        int res = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Soft delete: only rows still marked N are flipped to Y, so a repeat call for the same
        // report returns 0.
        values.put("deleteStatus", "Y");
        try {
            // The match uses parentId, while deletereportfromDB matches the same table on
            // actualParentId.
            res = db.update("Report_Details", values, "userId = ? AND" +
                            " parentId = ? AND categoryId = ? AND reportTitle = ? AND deleteStatus = ?",
                    new String[]{String.valueOf(reportsDetails.getUser_id()),
                            String.valueOf(reportsDetails.getParent_id()), String.valueOf(reportsDetails.getCategory_id()),
                            reportsDetails.getReport_title(), "N"});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return res;
    }

    public int updateReceivedReportDetails(ReportsReceiveDetails received) {
        int res = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("reportPath", received.getReportFilePath());
        values.put("reportDownload", received.getIs_downloaded());
        values.put("reportDownloadRunning", received.getIs_download_running());
        try {
            // Matched on reportId alone, so every received row with that id is updated regardless
            // of userId or parentId.
            res = db.update("Received_Report_Details", values, "reportId = ?",
                    new String[]{String.valueOf(received.getReport_Id())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return res;
    }

    public int updateMyReportDetails(ReportsDetails reportsDetails) {
        int res = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("reportPath", reportsDetails.getReport_path());
        values.put("reportDownload", reportsDetails.getIs_downloaded());
        values.put("reportDownloadRunning", reportsDetails.getIs_download_running());
        try {
            // Also matched on reportId alone; reportPath and the two download flags are the only
            // columns changed.
            res = db.update("Report_Details", values, "reportId = ?",
                    new String[]{String.valueOf(reportsDetails.getReport_id())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return res;
    }
}
