package com.CynoNor.DatabaseHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.CynoNor.Model.NotesDetails;
import com.CynoNor.Model.PulseDetails;
import com.CynoNor.Model.SaturationDetails;
import com.CynoNor.Model.TemperDetails;
import com.CynoNor.Model.UserDetails;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BpmonitorDatabaseHandler extends SQLiteOpenHelper {

    private Cursor fetchAverageTemperData(int userId, int actualParentId, String format, String s, String s1)
            throws SQLException {
        SQLiteDatabase database = this.getReadableDatabase();
        // The format and s arguments are pasted into strftime() as SQL text, so callers must pass
        // them already quoted, for example "'%Y'". Only s1 is bound, and it must equal what
        // strftime(s, date) yields, such as a four-digit year string for "'%Y'". Rows are always
        // grouped by month here, whatever format is.
        Cursor cursor = database.rawQuery("select DISTINCT AVG(temperGraph), " + "strftime(" + format + ",date)"
                + "from Temper_Details where userId = '" + userId + "'" + " AND deleteStatus = 'N' AND actualParentId = '"
                + actualParentId + "'" + " AND strftime(" + s + ",date)=? GROUP BY strftime('%m',date)",
                new String[] { String.valueOf(s1) });
        if (cursor != null) {
            cursor.moveToFirst();
        }
        database.close();
        return cursor;
    }

    private Cursor fetchDataofTemper(int userId, int actualParentId, String format, String s, String s1)
            throws SQLException {
        SQLiteDatabase database = this.getReadableDatabase();
        // Same as the average query, but rows are grouped by the caller's format. Passing "'%m'"
        // gives one average per month, and "'%d'" one per day of month.
        Cursor cursor = database.rawQuery("select DISTINCT AVG( temperGraph), " + "strftime(" + format + ",date) "
                + "from Temper_Details where userId = '" + userId + "'" + " AND deleteStatus = 'N' AND actualParentId = '"
                + actualParentId + "'" + " AND strftime(" + s + ",date)=?" + " GROUP BY strftime(" + format + ",date)",
                new String[] { String.valueOf(s1) });
        if (cursor != null) {
            cursor.moveToFirst();
        }
        database.close();
        return cursor;
    }

    public Cursor fetchRecordofTemper(int userId, int actualParentId, String fVal, String tval) throws SQLException {
        SQLiteDatabase database = this.getReadableDatabase();
        // userId and actualParentId are written into the clause as quoted literals, while only the
        // two date bounds are bound. Both bounds are inclusive, and the match is a text
        // comparison, so it follows calendar order only when stored dates and bounds share one
        // zero-padded format.
        Cursor cursor = database.query("Temper_Details", new String[] { "temper",
                "temperUnit", "date", "time", "temperId", "temperGraph",
                "datetime", "sinkStatus", "deleteStatus" }, "userId = '" + userId
                        + "' AND actualParentId = '" + actualParentId + "'"
                        + " AND deleteStatus = 'N' AND date >= ? AND date <= ?",
                new String[] { String.valueOf(fVal), String.valueOf(tval) }, null, null,
                "date DESC, time DESC", null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        database.close();
        return cursor;
    }

    public ArrayList<TemperDetails> getNotSyncTemperList() {
        ArrayList<TemperDetails> temperDetails = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        // The query has no user or deleteStatus filter, so unsynced rows of every user are
        // returned, deleted ones included. SELECT * is what lets each getColumnIndex lookup below
        // find its column.
        Cursor cursor = db.rawQuery("SELECT * FROM Temper_Details WHERE sinkStatus = 'N' ", null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    temperDetails.add(new TemperDetails(cursor.getInt(cursor.getColumnIndex("userId")),
                            cursor.getInt(cursor.getColumnIndex("parentId")),
                            cursor.getInt(cursor.getColumnIndex("actualParentId")),
                            cursor.getInt(cursor.getColumnIndex("temperId")),
                            cursor.getString(cursor.getColumnIndex("temper")),
                            cursor.getString(cursor.getColumnIndex("temperUnit")),
                            cursor.getString(cursor.getColumnIndex("temperGraph")),
                            cursor.getString(cursor.getColumnIndex("date")),
                            cursor.getString(cursor.getColumnIndex("datetime")),
                            cursor.getString(cursor.getColumnIndex("sinkStatus")),
                            cursor.getString(cursor.getColumnIndex("time")),
                            cursor.getString(cursor.getColumnIndex("deleteStatus"))));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // If reading fails partway, the rows read so far are still returned. The finally block
            // runs after this return and closes the database.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                return temperDetails;
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            db.close();
        }
        return temperDetails;
    }

    public void updateSinkStatusofTemperTable(JSONArray array) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            JSONObject obj = null;
            try {
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    values.put("sinkStatus", "S");
                    values.put("temperId", obj.optString("id"));
                    // The local row is matched on userId, actualParentId and datetime taken from
                    // the server reply, then marked 'S' and given the server id as temperId. The
                    // updates run without a transaction, so an exception partway leaves earlier
                    // rows marked and later ones still 'N'.
                    db.update("Temper_Details", values, "userId = ? AND actualParentId = ? AND datetime = ?",
                            new String[] { obj.optString("subUserId"), obj.optString("parent_id"),
                                    obj.optString("datetime") });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            db.close();
        }
    }

    public void updateSNotesTable(JSONArray array) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            JSONObject obj = null;
            try {
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    values.put("sinkStatus", "S");
                    values.put("nid", obj.optString("id"));
                    // Same matching as the temper sync. The server id is stored in nid, and a
                    // failure partway leaves earlier notes marked 'S'.
                    db.update("Notes_Details", values, "userId = ? AND actualParentId = ? AND datetime = ?",
                            new String[] { obj.optString("subUserId"), obj.optString("parent_id"),
                                    obj.optString("datetime") });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            db.close();
        }
    }

    public Cursor fetchlatestBPRecord(int userId, int actualParentId) throws SQLException {
        SQLiteDatabase db = this.getReadableDatabase();
        // The database stays open here because the returned cursor reads from it, and the caller
        // must close the cursor. Ordering by date then time, with a limit of 1, yields the newest
        // row. An empty result leaves the cursor before the first row, so callers must check
        // getCount().
        Cursor cursor = db.query("Bp_Details", new String[] { "date", "time",
                "lowBp", "highBp", "pulse", "bpId", "deleteStatus" },
                "userId = '" + userId + "' AND actualParentId = '" + actualParentId
                        + "' AND deleteStatus = 'N'",
                null, null, null, "date DESC, time DESC", "1");
        if (cursor.getCount() > 0 && !cursor.isClosed()) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor fetchlatestPulseRecord(int userId, int actualParentId) throws SQLException {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Pulse_Details", new String[] { "date", "time",
                "pulse" },
                "userId = '" + userId + "' AND actualParentId = '" + actualParentId
                        + "' AND deleteStatus = 'N'",
                null, null, null,
                "date DESC, time DESC", "1");
        if (cursor.getCount() > 0 && !cursor.isClosed()) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor fetchlatestSaturationRecord(int userId, int actualParentId) throws SQLException {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Saturation_Details",
                new String[] { "date", "time", "saturation" }, "userId = '" + userId
                        + "' AND actualParentId = '" + actualParentId + "' AND "
                        + "deleteStatus = 'N'",
                null, null, null, "date DESC, time DESC", "1");
        if (cursor.getCount() > 0 && !cursor.isClosed()) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor fetchlatestBGRecord(int userId, int actualParentId) throws SQLException {
        SQLiteDatabase db = this.getReadableDatabase();
        // Only date is ordered here, so when several readings share the newest date, which one
        // comes back is not fixed.
        Cursor cursor = db.query("BloodGlucose_Details",
                new String[] { "breakFast", "lunch", "meal", "bedTime", "date",
                        "bgId", "deleteStatus", "mmol_breakFast", "mmol_lunch",
                        "mmol_meal", "mmol_bedTime" },
                "userId = '" + userId + "' AND actualParentId = '" + actualParentId
                        + "' AND deleteStatus = 'N'",
                null, null, null, "date DESC", "1");
        if (cursor.getCount() > 0 && !cursor.isClosed()) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor fetchlatestWeightRecord(int userId, int actualParentId) throws SQLException {
        SQLiteDatabase db = this.getReadableDatabase();
        // Ties on date are broken by datetime rather than time.
        Cursor cursor = db.query("Weight_Details",
                new String[] { "weight", "weightUnit", "date" },
                "userId = '" + userId + "' AND actualParentId = '" + actualParentId
                        + "' AND deleteStatus = 'N'",
                null, null, null,
                "date DESC, datetime DESC", "1");
        if (cursor.getCount() > 0 && !cursor.isClosed()) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor fetchlatestTemperRecord(int userId, int actualParentId) throws SQLException {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query("Temper_Details", new String[] { "temper", "temperUnit",
                "date", "time", "temperGraph" },
                "userId = '" + userId + "' AND actualParentId = '" + actualParentId
                        + "' AND deleteStatus = 'N'",
                null, null, null,
                "date DESC, time DESC", "1");
        if (cursor.getCount() > 0 && !cursor.isClosed()) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor fetchlatestReport(int userId, int actualParentId) throws SQLException {
        SQLiteDatabase db = this.getReadableDatabase();
        // The latest report is chosen by the highest id, not by date, and deleted rows are not
        // filtered out.
        Cursor cursor = db.query("Report_Details",
                new String[] { "categoryName", "reportTitle", "date" },
                "userId = '" + userId + "' AND actualParentId = '" + actualParentId + "'",
                null, null, null, "id DESC", "1");
        if (cursor.getCount() > 0 && !cursor.isClosed()) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public long addPulseDetails(PulseDetails pulseDetails) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("userId", pulseDetails.getUser_id());
        values.put("parentId", pulseDetails.getParent_id());
        values.put("actualParentId", pulseDetails.getActual_parent_id());
        values.put("pulseId", pulseDetails.getPulse_id());
        values.put("pulse", pulseDetails.getPulse());
        values.put("date", pulseDetails.getDate());
        values.put("time", pulseDetails.getTime());
        values.put("sinkStatus", pulseDetails.getSink_status());
        values.put("datetime", pulseDetails.getDatetime());
        values.put("deleteStatus", pulseDetails.getDelete_status());

        long rowID = -1;
        try {
            // Inserting Row
            rowID = db.insertOrThrow("Pulse_Details", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return rowID;
    }

    public long addNote(NotesDetails notesDetails) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // No userId is written for notes, so rows are tied only to parentId and actualParentId.
        values.put("parentId", notesDetails.getParent_id());
        values.put("actualParentId", notesDetails.getActual_parent_id());
        values.put("notes", notesDetails.getNotes());
        values.put("datetime", notesDetails.getDatetime());
        values.put("creater", notesDetails.getCreatedName());
        values.put("sinkStatus", notesDetails.getSink_status());
        values.put("deleteStatus", notesDetails.getDelete_flag());

        long rowID = -1;
        try {
            // Inserting Row
            rowID = db.insertOrThrow("Notes_Details", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return rowID;
    }

    public int updatePulseDetails(PulseDetails pulseDetails) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("pulse", pulseDetails.getPulse());
        values.put("date", pulseDetails.getDate());
        values.put("time", pulseDetails.getTime());
        values.put("sinkStatus", pulseDetails.getSink_status());
        values.put("deleteStatus", pulseDetails.getDelete_status());

        int rowUpdated = -1;
        try {
            // Returns -1 if the update threw, and 0 if no row matched. All four keys must match,
            // so changing the datetime of a stored reading is not possible through this method.
            rowUpdated = db.update("Pulse_Details", values,
                    "actualParentId = ? AND userId = ? AND pulseId = ? AND datetime = ?",
                    new String[] { String.valueOf(pulseDetails.getActual_parent_id()),
                            String.valueOf(pulseDetails.getUser_id()),
                            String.valueOf(pulseDetails.getPulse_id()),
                            String.valueOf(pulseDetails.getDatetime()) });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return rowUpdated;
    }

    public int deletePulseDetails(PulseDetails pulseDetails) {
        SQLiteDatabase db = this.getWritableDatabase();

        int rowDeleted = 0;
        try {
            // deleting row
            rowDeleted = db.delete("Pulse_Details", "userId=?" + " AND parentId"
                            + "=?" + " AND pulseId=?" + " AND datetime=?",
                    new String[] { String.valueOf(pulseDetails.getUser_id()), String.valueOf(pulseDetails.getParent_id()),
                            String.valueOf(pulseDetails.getPulse_id()), String.valueOf(pulseDetails.getDatetime()) });

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return rowDeleted;
    }

    public ArrayList<Integer> getAllPulseId() {
        ArrayList<Integer> pulseId = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = fetchDataofPulseId();
            String[] strings = new String[cursor.getCount()];
            Log.d("PULSEID", "" + strings);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    pulseId.add(cursor.getInt(cursor.getColumnIndex("pulseId")));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            // A null list means the read failed, while an empty list means the table has no rows.
            // Callers must tell the two apart.
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return pulseId;
    }

    private Cursor fetchDataofPulseId() {
        SQLiteDatabase database = this.getReadableDatabase();
        // Ids of every user are returned, deleted rows included.
        Cursor cursor = database.rawQuery("select pulseId from Pulse_Details", null);
        String[] strings = new String[cursor.getCount()];
        if (cursor != null) {
            cursor.moveToFirst();
        }
        database.close();
        return cursor;
    }

    public long addSaturationDetails(SaturationDetails pulseDetails) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("userId", pulseDetails.getUser_id());
        values.put("parentId", pulseDetails.getParent_id());
        values.put("actualParentId", pulseDetails.getActual_parent_id());
        values.put("saturationId", pulseDetails.getSaturation_id());
        values.put("saturation", pulseDetails.getSaturation());
        values.put("date", pulseDetails.getDate());
        values.put("time", pulseDetails.getTime());
        values.put("sinkStatus", pulseDetails.getSink_status());
        values.put("datetime", pulseDetails.getDatetime());
        values.put("deleteStatus", pulseDetails.getDelete_status());

        long rowID = -1;
        try {
            // Inserting Row
            rowID = db.insertOrThrow("Saturation_Details", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return rowID;
    }

    public int updateSaturationDetails(SaturationDetails saturationDetails) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("saturation", saturationDetails.getSaturation());
        values.put("date", saturationDetails.getDate());
        values.put("time", saturationDetails.getTime());
        values.put("sinkStatus", saturationDetails.getSink_status());
        values.put("deleteStatus", saturationDetails.getDelete_status());

        int rowUpdated = -1;
        try {
            // Unlike pulse, the saturation id is not part of the match, so every row with the same
            // user, parent and datetime is updated.
            rowUpdated = db.update("Saturation_Details", values,
                    "userId = ? AND actualParentId = ? AND datetime = ?",
                    new String[] { String.valueOf(saturationDetails.getUser_id()),
                            String.valueOf(saturationDetails.getActual_parent_id()),
                            String.valueOf(saturationDetails.getDatetime()) });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return rowUpdated;
    }

    public int deleteSaturationDetails(SaturationDetails saturationDetails) {
        SQLiteDatabase db = this.getWritableDatabase();

        int rowDeleted = 0;
        try {
            // deleting row
            rowDeleted = db.delete("Saturation_Details",
                    "userId=?" + " AND parentId=?" + " AND saturationId"
                            + "=?" + " AND datetime=?",
                    new String[] { String.valueOf(saturationDetails.getUser_id()),
                            String.valueOf(saturationDetails.getParent_id()),
                            String.valueOf(saturationDetails.getSaturation_id()),
                            String.valueOf(saturationDetails.getDatetime()) });

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return rowDeleted;
    }

    public ArrayList<Integer> getAllSaturationId() {
        ArrayList<Integer> pulseId = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = fetchDataofSaturationId();
            String[] strings = new String[cursor.getCount()];
            Log.d("PULSEID", "" + strings);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    pulseId.add(cursor.getInt(cursor.getColumnIndex("saturationId")));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            // A null cursor from fetchDataofSaturationId makes getCount() throw, which also ends
            // up here as a null list.
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return pulseId;
    }

    private Cursor fetchDataofSaturationId() {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery("select saturationId from saturation", null);
            String[] strings = new String[cursor.getCount()];
            if (cursor != null) {
                cursor.moveToFirst();
            }
        } catch (Exception e) {
            // On failure this returns whatever cursor was set, possibly null. The finally block
            // still closes the database.
            return cursor;
        } finally {
            // the cursor is handed to the caller, which closes it
            database.close();
        }
        return cursor;
    }

    public void updateRecords(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("actualParentId", id);

        try {
            // Each table is updated on its own with no transaction. If one update throws, the
            // tables before it keep the new actualParentId and the ones after it are skipped.
            // Notes_Details and Report_Details are not touched here.
            db.update("User_Details", values, "sinkStatus = ? AND parentId"
                    + " = ?", new String[] { "N", String.valueOf(id) });

            db.update("Bp_Details", values, "sinkStatus = ? AND parentId"
                    + " = ?", new String[] { "N", String.valueOf(id) });

            db.update("Pulse_Details", values, "sinkStatus = ? AND parentId"
                    + " = ?", new String[] { "N", String.valueOf(id) });

            db.update("BloodGlucose_Details", values, "sinkStatus = ? AND parentId"
                    + " = ?", new String[] { "N", String.valueOf(id) });

            db.update("Weight_Details", values, "sinkStatus = ? AND parentId"
                    + " = ?", new String[] { "N", String.valueOf(id) });

            db.update("Temper_Details", values, "sinkStatus = ? AND parentId"
                    + " = ?", new String[] { "N", String.valueOf(id) });

            db.update("Saturation_Details", values, "sinkStatus = ? AND parentId"
                    + " = ?", new String[] { "N", String.valueOf(id) });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void addNotSyncUserDetails(ArrayList<UserDetails> registrationList) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            try {
                for (int i = 0; i < registrationList.size(); i++) {
                    UserDetails details = registrationList.get(i);
                    ContentValues values = new ContentValues();

                    values.put("userId", details.getUser_id());
                    values.put("parentId", details.getParent_id());
                    values.put("actualParentId", details.getActual_parent_id());
                    values.put("userName", details.getUser_name());
                    values.put("firstName", details.getFirst_name());
                    values.put("lastName", details.getLast_name());
                    values.put("email", details.getEmail());
                    values.put("countryCode", details.getCountryCode());
                    values.put("mobileNo", details.getMobileNo());
                    values.put("gender", details.getGender());
                    values.put("dob", details.getDob());
                    values.put("imageUrl", details.getImage_url());
                    values.put("sinkStatus", details.getSink_status());

                    // One failing insert ends the loop. Earlier users stay inserted and later ones
                    // are skipped, with no rollback.
                    db.insertOrThrow("User_Details", null, values);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            db.close();
        }
    }

    public void deleteReport() {
        SQLiteDatabase db = getWritableDatabase();
        try {
            // Only rows whose sinkStatus is neither 'N' nor NULL are deleted, because NULL != 'N'
            // is not true in SQL. Unsynced reports and reports with no status are kept.
            db.delete("Report_Details", "sinkStatus != 'N'", null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }
}
