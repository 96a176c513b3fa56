package com.CynoNor.DatabaseHelper;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.CynoNor.Model.BloodGlucoseDetails;
import com.CynoNor.Model.NotesDetails;
import com.CynoNor.Model.PulseDBhelper;
import com.CynoNor.Model.PulseDetails;
import com.CynoNor.Model.SaturationDBhelper;
import com.CynoNor.Model.SaturationDetails;
import com.CynoNor.Model.WeightDBhelper;
import com.CynoNor.Model.WeightDetails;

import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every public method opens its own database handle and closes it before returning, so a caller is
 * never left holding an open connection.
 */
public class BpmonitorDatabaseHandler extends SQLiteOpenHelper {


    /**
     * Returns the pulse rows not yet sent (sinkStatus 'N'). If reading fails partway, the rows
     * built so far are returned and the exception is swallowed. No rows gives an empty list, never
     * null.
     */
    public ArrayList<PulseDetails> getNotSyncPulseList() {
        ArrayList<PulseDetails> getList = new ArrayList<PulseDetails>();
        SQLiteDatabase myDB = this.getReadableDatabase();
        String strPulse = "SELECT * FROM Pulse_Details WHERE sinkStatus = 'N' ";
        Cursor c = myDB.rawQuery(strPulse, null);
        try {
            if (c.moveToFirst()) {
                do {

                    PulseDetails pulseDetails = new PulseDetails(c.getInt(c.getColumnIndex("userId")),
                            c.getInt(c.getColumnIndex("parentId")),
                            c.getInt(c.getColumnIndex("actualParentId")),
                            c.getInt(c.getColumnIndex("pulseId")),
                            c.getInt(c.getColumnIndex("pulse")),
                            c.getString(c.getColumnIndex("date")),
                            c.getString(c.getColumnIndex("time")),
                            c.getString(c.getColumnIndex("sinkStatus")),
                            c.getString(c.getColumnIndex("datetime")),
                            c.getString(c.getColumnIndex("deleteStatus")));
                    getList.add(pulseDetails);

                } while (c.moveToNext());
            }


        } catch (Exception e) {

        } finally {
            // Both branches close the database. Only a cursor that is still open is closed first.
            if (c != null && !c.isClosed()) {
                c.close();
                myDB.close();
            } else {
                myDB.close();
            }
        }


        return getList;
    }

    /**
     * Saturation rows with sinkStatus 'N', with the same empty-list and partial-result behaviour
     * as the pulse list.
     */
    public ArrayList<SaturationDetails> getNotSyncSaturationList() {
        ArrayList<SaturationDetails> getList = new ArrayList<SaturationDetails>();
        SQLiteDatabase myDB = this.getReadableDatabase();
        String strSaturation = "SELECT * FROM Saturation_Details WHERE sinkStatus = 'N' ";
        Cursor c = myDB.rawQuery(strSaturation, null);
        try {
            if (c.moveToFirst()) {

                do {

                    SaturationDetails saturationDetails = new SaturationDetails(c.getInt(c.getColumnIndex("userId")),
                            c.getInt(c.getColumnIndex("parentId")),
                            c.getInt(c.getColumnIndex("actualParentId")),
                            c.getInt(c.getColumnIndex("saturationId")),
                            c.getInt(c.getColumnIndex("saturation")),
                            c.getString(c.getColumnIndex("date")),
                            c.getString(c.getColumnIndex("time")),
                            c.getString(c.getColumnIndex("sinkStatus")),
                            c.getString(c.getColumnIndex("datetime")),
                            c.getString(c.getColumnIndex("deleteStatus")));
                    getList.add(saturationDetails);
                } while (c.moveToNext());
            }

        } catch (Exception e) {

        } finally {

            if (c != null && !c.isClosed()) {
                c.close();
                myDB.close();
            } else {
                myDB.close();
            }
        }

        return getList;
    }

    /**
     * Note rows with sinkStatus 'N'. Notes use nid and subuserID columns instead of userId.
     */
    public ArrayList<NotesDetails> getNotSyncNotesList() {
        ArrayList<NotesDetails> getList = new ArrayList<NotesDetails>();
        SQLiteDatabase myDB = this.getReadableDatabase();
        String strNotes = "SELECT * FROM Notes_Details WHERE sinkStatus = 'N' ";
        Cursor c = myDB.rawQuery(strNotes, null);
        try {
            if (c.moveToFirst()) {
                do {
                    NotesDetails notesDetails = new NotesDetails(c.getInt(c.getColumnIndex("nid")),
                            c.getInt(c.getColumnIndex("parentId")),
                            c.getInt(c.getColumnIndex("subuserID")),
                            "" + c.getInt(c.getColumnIndex("actualParentId")),
                            c.getString(c.getColumnIndex("datetime")),
                            c.getString(c.getColumnIndex("notes")),
                            c.getString(c.getColumnIndex("creater")),
                            c.getString(c.getColumnIndex("sinkStatus")),
                            c.getString(c.getColumnIndex("deleteStatus")));
                    getList.add(notesDetails);
                } while (c.moveToNext());
            }

        } catch (Exception e) {

        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
                myDB.close();
            } else {
                myDB.close();
            }
        }
        return getList;
    }


    /**
     * For each object in the array, this marks the row with the same userId, actualParentId and
     * datetime as synced ('S') and stores the server "id" in saturationId. A missing key is bound
     * as an empty string instead of failing. No transaction wraps the loop, so an exception keeps
     * the updates made so far and skips the rest.
     */
    public void updateSinkStatusofSaturationTable(JSONArray jArray) {
        ContentValues cv;
        SQLiteDatabase dB = this.getWritableDatabase();
        try {
            for (int k = 0; k < jArray.length(); k++) {
                JSONObject myJson = jArray.getJSONObject(k);
                cv = new ContentValues();
                cv.put("sinkStatus", "S");
                cv.put("saturationId", myJson.optString("id"));
                dB.update("Saturation_Details", cv, " userId = ? AND actualParentId = ? AND datetime = ?", new String[]{myJson.optString("subUserId"), myJson.optString("parent_id"), myJson.optString("datetime")});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dB.close();
        }
    }

    /**
     * Blood glucose rows with sinkStatus 'N'. On failure it returns whatever was built before the
     * exception.
     */
    public ArrayList<BloodGlucoseDetails> getNotSyncBgList() {
        ArrayList<BloodGlucoseDetails> getList = new ArrayList<BloodGlucoseDetails>();
        SQLiteDatabase myDB = this.getReadableDatabase();
        String strNotes = "SELECT * FROM BloodGlucose_Details WHERE sinkStatus = 'N' ";
        Cursor c = myDB.rawQuery(strNotes, null);
        try {
            if (c.moveToFirst()) {
                do {
                    BloodGlucoseDetails bloodGlucoseDetails = new BloodGlucoseDetails(c.getInt(c.getColumnIndex("userId")),
                            c.getInt(c.getColumnIndex("parentId")),
                            c.getInt(c.getColumnIndex("actualParentId")),
                            c.getInt(c.getColumnIndex("breakFast")),
                            c.getInt(c.getColumnIndex("lunch")),
                            c.getInt(c.getColumnIndex("meal")),
                            c.getInt(c.getColumnIndex("bedTime")),
                            c.getString(c.getColumnIndex("date")),
                            c.getString(c.getColumnIndex("sinkStatus")),
                            c.getString(c.getColumnIndex("datetime")),
                            c.getInt(c.getColumnIndex("bgId")),
                            c.getString(c.getColumnIndex("deleteStatus")),
                            c.getFloat(c.getColumnIndex("breakFast")),
                            c.getFloat(c.getColumnIndex("lunch")),
                            c.getFloat(c.getColumnIndex("meal")),
                            c.getFloat(c.getColumnIndex("bedTime")));
                    getList.add(bloodGlucoseDetails);
                } while (c.moveToNext());
            }

        } catch (Exception e) {

        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
                myDB.close();
            } else {
                myDB.close();
            }
        }
        return getList;
    }


    /**
     * Same matching as the saturation update, but the server "id" goes into bgId on
     * BloodGlucose_Details.
     */
    public void updateSinkStatusofBgTable(JSONArray jsonArray) {
        ContentValues cv;
        SQLiteDatabase dB = this.getWritableDatabase();
        try {
            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject myJson = jsonArray.getJSONObject(k);
                cv = new ContentValues();
                cv.put("sinkStatus", "S");
                cv.put("bgId", myJson.optString("id"));
                dB.update("BloodGlucose_Details", cv, " userId = ? AND actualParentId = ? AND datetime = ?", new String[]{myJson.optString("subUserId"), myJson.optString("parent_id"), myJson.optString("datetime")});

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dB.close();
        }
    }

    /**
     * Weight rows with sinkStatus 'N', returned as a possibly empty list.
     */
    public ArrayList<WeightDetails> getNotSyncWeightList() {
        ArrayList<WeightDetails> getList = new ArrayList<WeightDetails>();
        SQLiteDatabase myDB = this.getReadableDatabase();
        String strNotes = "SELECT * FROM Weight_Details WHERE sinkStatus = 'N' ";
        Cursor c = myDB.rawQuery(strNotes, null);
        try {
            if (c.moveToFirst()) {
                do {
                    WeightDetails weightDetails = new WeightDetails(c.getInt(c.getColumnIndex("userId")),
                            c.getInt(c.getColumnIndex("parentId")),
                            c.getInt(c.getColumnIndex("actualParentId")),
                            c.getString(c.getColumnIndex("weight")),
                            c.getString(c.getColumnIndex("weightUnit")),
                            c.getString(c.getColumnIndex("date")),
                            c.getString(c.getColumnIndex("sinkStatus")),
                            c.getString(c.getColumnIndex("datetime")),
                            c.getInt(c.getColumnIndex("weightId")),
                            c.getString(c.getColumnIndex("deleteStatus")));
                    getList.add(weightDetails);
                } while (c.moveToNext());
            }

        } catch (Exception e) {

        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
                myDB.close();
            } else {
                myDB.close();
            }
        }
        return getList;
    }

    /**
     * Same matching as the saturation update, but the server "id" goes into weightId on
     * Weight_Details.
     */
    public void updateSinkStatusofWeightTable(JSONArray jsonArray) {
        ContentValues cv;
        SQLiteDatabase dB = this.getWritableDatabase();
        try {
            for (int k = 0; k < jsonArray.length(); k++) {
                JSONObject myJson = jsonArray.getJSONObject(k);
                cv = new ContentValues();
                cv.put("sinkStatus", "S");
                cv.put("weightId", myJson.optString("id"));
                dB.update("Weight_Details", cv, " userId = ? AND actualParentId = ? AND datetime = ?", new String[]{myJson.optString("subUserId"), myJson.optString("parent_id"), myJson.optString("datetime")});
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dB.close();
        }
    }

    /**
     * Returns the highest userId recorded for this actualParentId, or 0 when there is none or the
     * query fails.
     */
    public int getSubUserId(int actualParentId) {
        SQLiteDatabase dB = this.getReadableDatabase();
        String strMail = "SELECT userId FROM User_Details WHERE actualParentId = '" + actualParentId + "' ORDER BY userId DESC LIMIT 1";

        Cursor c = dB.rawQuery(strMail, null);
        try {
            if (c != null) {

                // With no matching row, moveToFirst fails and getInt(0) throws. The catch below
                // then logs the exception, and the method ends by returning 0.
                c.moveToFirst();
                // The value is read before the finally block closes the cursor and the database.
                return c.getInt(0);

            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
                dB.close();
            } else {
                dB.close();
            }
        }
        return 0;
    }

    /**
     * Returns one entry per period with the average weight, the strftime group key and a
     * weightUnit. by and having are pasted into strftime(...), so each must be a quoted format
     * literal. For example, by "'%d'", having "'%m'" and condition "03" keep rows whose month is
     * 03 and average them per day of month, in any year. The keys become 1.0 through 31.0 when
     * read as doubles.
     */
    public WeightDBhelper[] getDateofWeight(int subUserId, int parentId, String by, String having, String condition) {
        WeightDBhelper[] datesize;

        // The array is sized by a separate count query that repeats the WHERE and GROUP BY of
        // fetchDataofWeight, so there is one slot per group. If the fetch returns more rows than
        // that count, the write past the end throws, and the catch returns null. Any failure,
        // including in the fetch, also gives null, while a period with no rows gives a zero-length
        // array.
        datesize = new WeightDBhelper[sizeOfArraysofWeight(subUserId, parentId, by, having, condition)];
        Cursor cursor = null;
        try {
            cursor = fetchDataofWeight(subUserId, parentId, by, having, condition);


            cursor.moveToFirst();

            int i = 0;
            while (!cursor.isAfterLast()) {
                datesize[i] = new WeightDBhelper(cursor.getDouble(0), cursor.getDouble(1), cursor.getString(2));

                cursor.moveToNext();
                i += 1;
            }

        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return datesize;
    }

    /**
     * Pulse counterpart of getDateofWeight. Each entry holds the period's average and its group
     * key, and the same null and zero-length rules apply.
     */
    public PulseDBhelper[] getDateofPulse(int subUserId, int parentId, String by, String having, String condition) {
        PulseDBhelper[] datesize;

        datesize = new PulseDBhelper[sizeOfArraysofPulse(subUserId, parentId, by, having, condition)];
        Cursor cursor = null;
        try {


            cursor = fetchDataofPulse(subUserId, parentId, by, having, condition);


            cursor.moveToFirst();

            int i = 0;
            while (!cursor.isAfterLast()) {
                datesize[i] = new PulseDBhelper(cursor.getDouble(0), cursor.getDouble(1));

                cursor.moveToNext();
                i += 1;
            }

        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return datesize;
    }

    private Cursor fetchDataofPulse(int subUserId, int parentId, String by, String having, String condition) throws SQLException {
        Cursor cursor = null;

        SQLiteDatabase dB = this.getReadableDatabase();

        // The strftime key comes back as text, and the caller reads it with getDouble, so a key
        // like "07" arrives as 7.0. Only rows with deleteStatus 'N' count toward the average.
        String Strfetch = "select DISTINCT AVG( pulse), strftime(" + by + ",date) from Pulse_Details where userId = '" + subUserId + "' AND deleteStatus = 'N' AND actualParentId = '" + parentId + "' AND strftime(" + having + ",date)=? GROUP BY strftime(" + by + ",date)";

        cursor = dB.rawQuery(Strfetch, new String[]{String.valueOf(condition)});

        if (cursor != null) {

            cursor.moveToFirst();
        }
        // The database handle is closed before the cursor is handed back. The caller receives a
        // cursor already moved to its first row and must close it.
        dB.close();
        return cursor;

    }

    private int sizeOfArraysofPulse(int subUserId, int parentId, String by, String having, String condition) {
        SQLiteDatabase dB = this.getReadableDatabase();

        int k = 0;
        Cursor cursor = null;
        try {


            // Selects with the same filter and grouping as fetchDataofPulse, so getCount equals
            // the number of rows that query yields. The DISTINCT there removes nothing, because
            // every group has its own key.
            String Strfetch = "select userId from Pulse_Details where userId = '" + subUserId + "' AND deleteStatus = 'N' AND actualParentId = '" + parentId + "' AND strftime(" + having + ",date)=? GROUP BY strftime(" + by + ",date )";

            cursor = dB.rawQuery(Strfetch, new String[]{String.valueOf(condition)});

            if (cursor != null) {

                cursor.moveToFirst();
                k = cursor.getCount();

            }

        } catch (Exception e) {
            // A failed count returns 0, and the caller then allocates a zero-length array.
            return 0;
        } finally {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dB.close();
        }
        return k;
    }

    /**
     * Saturation counterpart of getDateofWeight, with the same sizing and null rules.
     */
    public SaturationDBhelper[] getDateofSaturation(int subUserId, int parentId, String by, String having, String condition) {
        SaturationDBhelper[] datesize;

        datesize = new SaturationDBhelper[sizeOfArraysofSaturation(subUserId, parentId, by, having, condition)];
        Cursor cursor = null;
        try {


            cursor = fetchDataofSaturation(subUserId, parentId, by, having, condition);


            cursor.moveToFirst();

            int i = 0;
            while (!cursor.isAfterLast()) {
                datesize[i] = new SaturationDBhelper(cursor.getDouble(0), cursor.getDouble(1));

                cursor.moveToNext();
                i += 1;
            }

        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return datesize;
    }


    private Cursor fetchDataofSaturation(int subUserId, int parentId, String by, String having, String condition) throws SQLException {
        Cursor cursor = null;

        SQLiteDatabase dB = this.getReadableDatabase();

        String Strfetch = "select DISTINCT AVG( saturation), strftime(" + by + ",date) from Saturation_Details where userId = '" + subUserId + "' AND deleteStatus = 'N' AND actualParentId = '" + parentId + "' AND strftime(" + having + ",date)=? GROUP BY strftime(" + by + ",date)";

        cursor = dB.rawQuery(Strfetch, new String[]{String.valueOf(condition)});

        if (cursor != null) {

            cursor.moveToFirst();
        }
        dB.close();
        return cursor;

    }


    private int sizeOfArraysofSaturation(int subUserId, int parentId, String by, String having, String condition) {
        SQLiteDatabase dB = this.getReadableDatabase();

        int k = 0;
        Cursor cursor = null;
        try {


            String Strfetch = "select userId from Saturation_Details where userId = '" + subUserId + "' AND deleteStatus = 'N' AND actualParentId = '" + parentId + "' AND strftime(" + having + ",date)=? GROUP BY strftime(" + by + ",date )";

            cursor = dB.rawQuery(Strfetch, new String[]{String.valueOf(condition)});

            if (cursor != null) {

                cursor.moveToFirst();
                k = cursor.getCount();

            }

        } catch (Exception e) {
            return 0;
        } finally {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dB.close();
        }
        return k;
    }

    /**
     * Only the averages from fetchDataofWeight, one per period, in the order the query returns
     * them. Returns null on failure.
     */
    public double[] getWeight(int subUserId, int parentId, String by, String having, String condition) {
        double[] datesize;

        datesize = new double[sizeOfArraysofWeight(subUserId, parentId, by, having, condition)];
        Cursor cursor = null;
        try {
            cursor = fetchDataofWeight(subUserId, parentId, by, having, condition);


            cursor.moveToFirst();

            int i = 0;
            while (!cursor.isAfterLast()) {
                datesize[i] = cursor.getDouble(0);

                cursor.moveToNext();
                i += 1;
            }

        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return datesize;
    }

    private int sizeOfArraysofWeight(int subUserId, int parentId, String by, String having, String condition) {
        SQLiteDatabase dB = this.getReadableDatabase();

        int k = 0;
        Cursor cursor = null;
        try {


            String Strfetch = "select userId from Weight_Details where userId = '" + subUserId + "' AND deleteStatus = 'N' AND actualParentId = '" + parentId + "' AND strftime(" + having + ",date)=? GROUP BY strftime(" + by + ",date )";

            cursor = dB.rawQuery(Strfetch, new String[]{String.valueOf(condition)});

            if (cursor != null) {

                cursor.moveToFirst();
                k = cursor.getCount();

            }

        } catch (Exception e) {
            return 0;
        } finally {

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            dB.close();
        }
        return k;
    }

    private Cursor fetchDataofWeight(int subUserId, int parentId, String by, String having, String condition) throws SQLException {
        Cursor cursor = null;

        SQLiteDatabase dB = this.getReadableDatabase();

        // weightUnit is neither grouped nor aggregated, so SQLite takes its value from one row of
        // each group. AVG converts numeric text in weight to a number.
        String Strfetch = "select DISTINCT AVG( weight), strftime(" + by + ",date) ,(weightUnit) from Weight_Details where userId = '" + subUserId + "' AND deleteStatus = 'N' AND actualParentId = '" + parentId + "' AND strftime(" + having + ",date)=? GROUP BY strftime(" + by + ",date)";

        cursor = dB.rawQuery(Strfetch, new String[]{String.valueOf(condition)});

        if (cursor != null) {

            cursor.moveToFirst();
        }
        dB.close();
        return cursor;

    }

    /**
     * Collects temperId from every row of the cursor. No rows gives an empty list, and any
     * exception gives null. The cursor is closed in every case.
     */
    public ArrayList<Integer> getAllTempId() {
        ArrayList<Integer> getList = new ArrayList<Integer>();
        String[] temp_id;
        Cursor b = null;
        try {
            b = fetchDataofTemperId();

            temp_id = new String[(b.getCount())];
            b.moveToFirst();


            while (!b.isAfterLast()) {

                getList.add(b.getInt(b.getColumnIndex("temperId")));

                b.moveToNext();

            }
            return getList;
        } catch (Exception e) {
            return null;
        } finally {
            if (b != null && !b.isClosed()) {
                b.close();
            }
        }
    }

}
