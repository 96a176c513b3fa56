package com.CynoNor.DatabaseHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.CynoNor.Model.BpPulseDetails;
import com.CynoNor.Model.NotesDetails;
import com.CynoNor.Model.ReportsDetails;
import com.CynoNor.Model.UserDetails;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows carry two status flags: sinkStatus "N" means not yet sent to the server and "S" means sent,
 * while deleteStatus "Y" marks a row flagged as deleted. Each method opens the helper's shared
 * database and closes it in finally, so no caller may hold a database reference across calls.
 */
public class BpmonitorDatabaseHandler extends SQLiteOpenHelper {

    public void addAllSaturationDetails(JSONArray jsonArray) {

        SQLiteDatabase db = this.getWritableDatabase();
        try {

            // An empty array does nothing beyond opening and closing the database.
            for (int i = 0; i <= jsonArray.length() - 1; i++) {


                JSONObject object = jsonArray.getJSONObject(i);
                ContentValues values = new ContentValues();


                // optString yields an empty string instead of throwing when a key is absent, so
                // missing fields are stored as empty text. The server's subUserId becomes userId
                // here.
                values.put("userId", object.optString("subUserId"));
                values.put("parentId", object.optString("parent_id"));
                values.put("actualParentId", object.optString("actual_parent_id"));
                values.put("saturationId", object.optString("id"));
                values.put("saturation", object.optString("saturation"));
                values.put("date", object.optString("saturation_date"));
                values.put("time", object.optString("saturation_time"));
                values.put("datetime", object.optString("datetime"));
                // Rows taken from the server are stored as already synced ("S"), so the sinkStatus
                // = 'N' queries never send them back.
                values.put("sinkStatus", "S");
                values.put("deleteStatus", "N");

                // No transaction wraps the loop. If insertOrThrow rejects a row, for example on a
                // constraint clash, the loop ends in the catch, earlier rows stay inserted and
                // later elements are skipped.
                db.insertOrThrow("Saturation_Details", null, values);


            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void addNotesDetails(JSONArray jsonArray) {

        SQLiteDatabase db = this.getWritableDatabase();
        try {

            for (int i = 0; i <= jsonArray.length() - 1; i++) {

                JSONObject object = null;
                try {
                    object = jsonArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ContentValues values = new ContentValues();

                values.put("parentId", object.optString("parent_id"));
                values.put("actualParentId", object.optString("actual_parent_id"));
                values.put("notes", object.optString("notes"));
                values.put("datetime", object.optString("datetime"));
                values.put("creater", object.optString("name"));
                values.put("sinkStatus", "S");
                values.put("deleteStatus", "N");


                // Any failure ends the loop through the outer catch, and notes already inserted
                // remain.
                db.insertOrThrow("Notes_Details", null, values);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Counts reports for this user and actualParentId that are still waiting to upload (sinkStatus
     * "N"). Any exception returns 0.
     */
    public int getNotSyncReportCount(int userId, int actualParentId) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT reportTitle FROM Report_Details WHERE "
                + "userId = ? AND actualParentId = ? AND sinkStatus = ?",
                new String[]{String.valueOf(userId), String.valueOf(actualParentId), "N"});

        try {

            int count = 0;
            if (cursor != null) {
                cursor.moveToFirst();
            }

            count = cursor.getCount();

            return count;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.close();
        }

        return 0;
    }

    /**
     * Counts rows whose deleteStatus is "Y" for this user and actualParentId. Any exception
     * returns 0.
     */
    public int getNotDeleteReportCount(int userId, int actualParentId) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT reportTitle FROM Report_Details WHERE "
                + "userId = ? AND actualParentId = ? AND deleteStatus = ?",
                new String[]{String.valueOf(userId), String.valueOf(actualParentId), "Y"});

        try {
            int count = 0;
            if (cursor != null) {
                cursor.moveToFirst();
            }

            count = cursor.getCount();

            return count;

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.close();
        }

        return 0;
    }

    /**
     * Returns pending users for every account, not just one. The list is empty when none are
     * pending, and holds only the rows read so far if reading throws.
     */
    public ArrayList<UserDetails> getNotSyncUserList() {

        ArrayList<UserDetails> arrayList = new ArrayList<UserDetails>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM User_Details WHERE sinkStatus = 'N' ", null);

        try {

            if (cursor.moveToFirst()) {

                do {

                    UserDetails user = new UserDetails(cursor.getInt(cursor.getColumnIndex("userId")),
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
                            cursor.getString(cursor.getColumnIndex("datetime")));

                    arrayList.add(user);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.close();
        }

        return arrayList;
    }

    /**
     * Returns all notes, whatever their sync or delete status.
     */
    public ArrayList<NotesDetails> getNotesList() {

        ArrayList<NotesDetails> arrayList = new ArrayList<NotesDetails>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM Notes_Details", null);

        try {

            if (cursor.moveToFirst()) {

                do {

                    // Held as text because NotesDetails takes actualParentId as a String.
                    String actualParentId = "" + cursor.getInt(cursor.getColumnIndex("actualParentId"));

                    NotesDetails notesDetails = new NotesDetails(cursor.getInt(cursor.getColumnIndex("nid")),
                            cursor.getInt(cursor.getColumnIndex("parentId")),
                            cursor.getInt(cursor.getColumnIndex("subuserID")),
                            actualParentId,
                            cursor.getString(cursor.getColumnIndex("datetime")),
                            cursor.getString(cursor.getColumnIndex("notes")),
                            cursor.getString(cursor.getColumnIndex("creater")),
                            cursor.getString(cursor.getColumnIndex("sinkStatus")),
                            cursor.getString(cursor.getColumnIndex("deleteStatus")));

                    arrayList.add(notesDetails);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.close();
        }

        return arrayList;
    }

    public void updateReportSyncStatus(ReportsDetails reportsDetails) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            ContentValues values = new ContentValues();

            values.put("reportId", reportsDetails.getReport_id());
            values.put("sinkStatus", "S");


            // Matches on userId, parentId, categoryId and reportTitle, not actualParentId, and
            // updates every matching row. The server's report id is stored alongside the synced
            // flag.
            db.update("Report_Details",
                    values,

                    "userId = ? AND parentId = ? AND categoryId = ? AND reportTitle = ?",
                    new String[]{String.valueOf(reportsDetails.getUser_id()),
                            String.valueOf(reportsDetails.getParent_id()),
                            String.valueOf(reportsDetails.getCategory_id()),
                            reportsDetails.getReport_title()

                    });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Finds the row by its old category and title and writes the new ones. Returns the number of
     * rows changed, which is 0 when nothing matches or the update throws.
     */
    public int updateReportDetails(int userId, int actualParentId,int oldCategoryId, int newCategoryId,String oldReportTitle,String newReportTitle, String new_category_name) {
        int updatedRows = 0;
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();

            values.put("categoryId", newCategoryId);
            values.put("categoryName", new_category_name);
            values.put("reportTitle", newReportTitle);

            updatedRows = db.update("Report_Details", values,

                    "userId = ? AND actualParentId = ? AND categoryId = ? AND reportTitle = ?",
                    new String[]{String.valueOf(userId), String.valueOf(actualParentId), String.valueOf(oldCategoryId), oldReportTitle});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        return updatedRows;
    }

    /**
     * Matches on reportId, so it only reaches rows whose reportId has already been stored, for
     * example by updateReportSyncStatus. Returns the number of rows changed, or 0.
     */
    public int updateReportUrl(int userId, int actualParentId, int reportId, String reportUrl) {
        int updatedRows = 0;
        SQLiteDatabase db = this.getWritableDatabase();

        try {
            ContentValues values = new ContentValues();
            values.put("reportUrl", reportUrl);

            updatedRows = db.update("Report_Details",
                    values,
                    "userId = ? AND actualParentId = ? AND reportId = ?",
                    new String[]{String.valueOf(userId), String.valueOf(actualParentId), String.valueOf(reportId)});

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }

        return updatedRows;
    }


    /**
     * Each server entry names a local row by subUserId, parent_id and datetime. parent_id is
     * compared with the actualParentId column, and datetime must equal the stored text exactly.
     */
    public void updateSinkStatusofUserTable(JSONArray jsonArray) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // The inner catch logs the error and stops the loop, leaving earlier rows marked "S".
            // The outer finally still closes the database.
            try {
                for (int i = 0; i <= jsonArray.length() - 1; i++) {

                    JSONObject object = jsonArray.getJSONObject(i);
                    ContentValues values = new ContentValues();


                    values.put("sinkStatus", "S");

                    // Entries with no matching row change nothing and raise no error.
                    db.update("User_Details",
                            values,

                            "userId = ? AND actualParentId = ? AND datetime = ?",
                            new String[]{object.optString("subUserId"),object.optString("parent_id"),object.optString("datetime")  });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            db.close();
        }

    }


    /**
     * The parentid argument is matched against the actualParentId column here, while
     * getDeletedreportList matches its own parentid against parentId.
     */
    public ArrayList<ReportsDetails> getNotSyncreportList(int userid, int parentid) {

        ArrayList<ReportsDetails> arrayList = new ArrayList<ReportsDetails>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM Report_Details WHERE "
                + "userId = ? AND actualParentId = ? AND sinkStatus = ?",
                new String[]{String.valueOf(userid), String.valueOf(parentid), "N"});

        try {

            if (cursor.moveToFirst()) {

                do {

                    ReportsDetails reportsDetails = new ReportsDetails(cursor.getInt(cursor.getColumnIndex("userId")),
                            cursor.getInt(cursor.getColumnIndex("parentId")),
                            cursor.getInt(cursor.getColumnIndex("actualParentId")),
                            cursor.getInt(cursor.getColumnIndex("reportId")),
                            cursor.getInt(cursor.getColumnIndex("categoryId")),
                            cursor.getString(cursor.getColumnIndex("categoryName")),
                            cursor.getString(cursor.getColumnIndex("reportTitle")),
                            cursor.getString(cursor.getColumnIndex("reportPath")),
                            cursor.getString(cursor.getColumnIndex("reportName")),
                            cursor.getString(cursor.getColumnIndex("date")),
                            cursor.getString(cursor.getColumnIndex("reportSize")),
                            cursor.getString(cursor.getColumnIndex("reportMimeType")),
                            cursor.getString(cursor.getColumnIndex("sinkStatus")),
                            cursor.getString(cursor.getColumnIndex("deleteStatus")),
                            cursor.getInt(cursor.getColumnIndex("reportDownload")),
                            cursor.getInt(cursor.getColumnIndex("reportDownloadRunning")),
                            cursor.getString(cursor.getColumnIndex("reportUrl")));


                    arrayList.add(reportsDetails);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // the rows read so far are returned
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.close();
        }

        return arrayList;
    }

    /**
     * Returns true when the report still needs uploading. The default "N" means a title with no
     * matching row also counts as unsynced, several matching rows are decided by the last one
     * read, and any exception returns false.
     */
    public boolean getReportSyncStatus(ReportsDetails reportsDetails, String report_title) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT sinkStatus FROM Report_Details WHERE "
                + "userId = ? AND parentId = ? AND reportTitle = ? AND categoryId = ?",
                new String[]{String.valueOf(reportsDetails.getUser_id()),
                String.valueOf(reportsDetails.getParent_id()),
                report_title,
                String.valueOf(reportsDetails.getCategory_id())});

        try {

            String sinkStaus = "N";
            if (cursor.moveToFirst()) {

                do {

                    sinkStaus = cursor.getString(cursor.getColumnIndex(
                            "sinkStatus"
                    ));
                } while (cursor.moveToNext());
            }

            if (sinkStaus.equalsIgnoreCase("N")) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            // treated as synced
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.close();
        }

        return false;
    }

    /**
     * Unlike getNotSyncreportList, parentid is compared with the parentId column, not
     * actualParentId.
     */
    public ArrayList<ReportsDetails> getDeletedreportList(int userid, int parentid) {

        ArrayList<ReportsDetails> arrayList = new ArrayList<ReportsDetails>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM Report_Details WHERE "
                + "userId = ? AND parentId = ? AND deleteStatus = ?",
                new String[]{String.valueOf(userid), String.valueOf(parentid), "Y"});

        try {

            if (cursor.moveToFirst()) {

                do {

                    ReportsDetails reportsDetails = new ReportsDetails(cursor.getInt(cursor.getColumnIndex("userId")),
                            cursor.getInt(cursor.getColumnIndex("parentId")),
                            cursor.getInt(cursor.getColumnIndex("actualParentId")),
                            cursor.getInt(cursor.getColumnIndex("reportId")),
                            cursor.getInt(cursor.getColumnIndex("categoryId")),
                            cursor.getString(cursor.getColumnIndex("categoryName")),
                            cursor.getString(cursor.getColumnIndex("reportTitle")),
                            cursor.getString(cursor.getColumnIndex("reportPath")),
                            cursor.getString(cursor.getColumnIndex("reportName")),
                            cursor.getString(cursor.getColumnIndex("date")),
                            cursor.getString(cursor.getColumnIndex("reportSize")),
                            cursor.getString(cursor.getColumnIndex("reportMimeType")),
                            cursor.getString(cursor.getColumnIndex("sinkStatus")),
                            cursor.getString(cursor.getColumnIndex("deleteStatus")),
                            cursor.getInt(cursor.getColumnIndex("reportDownload")),
                            cursor.getInt(cursor.getColumnIndex("reportDownloadRunning")),
                            cursor.getString(cursor.getColumnIndex("reportUrl")));

                    arrayList.add(reportsDetails);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // the rows read so far are returned
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.close();
        }

        return arrayList;
    }

    /**
     * Returns pending blood-pressure rows for every user, with no user filter.
     */
    public ArrayList<BpPulseDetails> getNotSyncBpList() {

        ArrayList<BpPulseDetails> arrayList = new ArrayList<BpPulseDetails>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM Bp_Details WHERE sinkStatus = 'N' ", null);

        try {

            if (cursor.moveToFirst()) {

                do {

                    BpPulseDetails bpPulseDetails = new BpPulseDetails(cursor.getInt(cursor.getColumnIndex("userId")),
                            cursor.getInt(cursor.getColumnIndex("parentId")),
                            cursor.getInt(cursor.getColumnIndex("actualParentId")),
                            cursor.getInt(cursor.getColumnIndex("lowBp")),
                            cursor.getInt(cursor.getColumnIndex("highBp")),
                            cursor.getInt(cursor.getColumnIndex("pulse")),
                            cursor.getString(cursor.getColumnIndex("date")),
                            cursor.getString(cursor.getColumnIndex("time")),
                            cursor.getString(cursor.getColumnIndex("sinkStatus")),
                            cursor.getString(cursor.getColumnIndex("datetime")),
                            cursor.getInt(cursor.getColumnIndex("bpId")),
                            cursor.getString(cursor.getColumnIndex("deleteStatus")));

                    arrayList.add(bpPulseDetails);

                } while (cursor.moveToNext());
            }

        } catch (Exception e) {
            // the rows read so far are returned
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.close();
        }

        return arrayList;
    }

    public void updateSinkStatusofBpTable(JSONArray jsonArray) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            try {
                for (int i = 0; i <= jsonArray.length() - 1; i++) {

                    JSONObject object = jsonArray.getJSONObject(i);
                    ContentValues values = new ContentValues();


                    values.put("sinkStatus", "S");
                    // The server's id becomes the local bpId, matched by the same userId,
                    // actualParentId and datetime triple as the user table.
                    values.put("bpId", object.optString("id"));

                    db.update("Bp_Details",
                            values,

                            "userId = ? AND actualParentId = ? AND datetime = ?",
                            new String[]{object.optString("subUserId"),object.optString("parent_id"),object.optString("datetime")});

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            db.close();
        }

    }

    public void updateSinkStatusofPulseTable(JSONArray jsonArray) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            try {
                for (int i = 0; i <= jsonArray.length() - 1; i++) {

                    JSONObject object = jsonArray.getJSONObject(i);
                    ContentValues values = new ContentValues();


                    values.put("sinkStatus", "S");
                    // Same matching as the blood-pressure table, but the server id is stored in
                    // pulseId.
                    values.put("pulseId", object.optString("id"));

                    db.update("Pulse_Details",
                            values,

                            "userId = ? AND actualParentId = ? AND datetime = ?",
                            new String[]{object.optString("subUserId"),object.optString("parent_id"),object.optString("datetime")});

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            db.close();
        }

    }
}
