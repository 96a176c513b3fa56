/*
 * Runs BpmonitorDatabaseHandler against a real SQLite file under Robolectric. The tests cover
 * readings that are stored, read by date range, updated and deleted, and unsynced glucose rows
 * that keep their mmol values. They also cover the id lists, the monthly pulse average, the weekly
 * BP rows, and notes that come from local writes and from synced JSON. The last test builds a
 * version-1 database, upgrades it, and compares its columns with those of a fresh install.
 */
package com.CynoNor.DatabaseHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.CynoNor.Model.BloodGlucoseDetails;
import com.CynoNor.Model.BpPulseDBhelper;
import com.CynoNor.Model.BpPulseDetails;
import com.CynoNor.Model.NotesDetails;
import com.CynoNor.Model.PulseDetails;
import com.CynoNor.Model.SaturationDetails;
import com.CynoNor.Model.TemperDetails;
import com.CynoNor.Model.UserDetails;
import com.CynoNor.Model.WeightDetails;
import com.CynoNor.TestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class BpmonitorDatabaseHandlerTest {

    private BpmonitorDatabaseHandler db;

    @Before
    public void setUp() {
        // reset runs before the handler is fetched; the upgrade test calls it again after deleting
        // the database, before asking for the handler a second time.
        TestSupport.reset();
        db = BpmonitorDatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storesReadsUpdatesAndDeletesReadings() {
        // User 7 with parent 0 and actual parent 7; the getters below are called with (7, 7).
        db.addUserDetails(new UserDetails(7, 0, 7, "Asha", "Rao", "Asha Rao", "", "91", "9800000000",
                "Female", "01/02/1980", "", "N", "2026-12-01 08:00:00"));
        BpPulseDetails bp = new BpPulseDetails(7, 0, 7, 80, 120, 70, "2026-12-01", "0800", "N",
                "2026-12-01 08:00:00", 1, "N");
        db.addBpPulseDetails(bp);
        db.addWeightDetails(new WeightDetails(7, 0, 7, "70", "Kg", "2026-12-02", "N", "2026-12-02 08:00:00", 1, "N"));

        assertEquals("Asha Rao", db.getUserDetails(7, 7).getUser_name());
        // The range 2026-12-01 to 2026-12-31 takes in the reading dated 2026-12-01, so its low
        // value 80 comes back as the one string in the array.
        assertArrayEquals(new String[]{"80"}, db.getLowBPSelected(7, 7, "2026-12-01", "2026-12-31"));
        assertArrayEquals(new String[]{"70"}, db.getWeightSelected(7, 7, "2026-12-01", "2026-12-31"));

        // Same ids, date and datetime as the stored weight row, with 72 in place of 70; the next
        // read returns one value, so the row was changed rather than a second one added.
        db.updateWeightDetails(new WeightDetails(7, 0, 7, "72", "Kg", "2026-12-02", "N", "2026-12-02 08:00:00", 1, "N"));
        assertArrayEquals(new String[]{"72"}, db.getWeightSelected(7, 7, "2026-12-01", "2026-12-31"));

        // One row is removed; after that the range read returns an empty array rather than null,
        // because length is read directly.
        assertEquals(1, db.deleteBPDetails(bp));
        assertEquals(0, db.getLowBPSelected(7, 7, "2026-12-01", "2026-12-31").length);
    }

    @Test
    public void unsyncedGlucoseCarriesItsMmolValues() {
        db.addBloodGlucoseDetails(new BloodGlucoseDetails(7, 0, 7, 90, 126, 144, 108, "2026-12-01", "N",
                "2026-12-01 08:00:00", 1, "N", 5.0f, 7.0f, 8.0f, 6.0f));
        // The only glucose row in the table, read through getNotSyncBgList, which
        // RecordSyncService also uses; its four trailing float arguments must come back unchanged.
        BloodGlucoseDetails bg = db.getNotSyncBgList().get(0);
        assertEquals(Arrays.asList(5.0f, 7.0f, 8.0f, 6.0f),
                Arrays.asList(bg.getMmolBreakFast(), bg.getMmolLunch(), bg.getMmolMeal(), bg.getMmolBedtime()));
    }

    @Test
    public void idListsAndPulseAverageReadTheirTables() {
        db.addTemperDetails(new TemperDetails(7, 0, 7, 3, "37", "°C", "37", "2026-12-01", "2026-12-01 08:00:00", "N", "0800", "N"));
        db.addSaturationDetails(new SaturationDetails(7, 0, 7, 4, 98, "2026-12-01", "0800", "N", "2026-12-01 08:00:00", "N"));
        // Each list holds exactly the one id given to its row: 3 for temperature and 4 for
        // saturation.
        assertEquals(new ArrayList<>(Arrays.asList(3)), db.getAllTempId());
        assertEquals(new ArrayList<>(Arrays.asList(4)), db.getAllSaturationId());

        // The pulse average takes the user's undeleted pulse rows by actualParentId, in every month
        // that has them, whether or not the BP table has readings then.
        db.addBpPulseDetails(new BpPulseDetails(7, 0, 7, 80, 120, 70, "2026-12-01", "0800", "N", "2026-12-01 08:00:00", 1, "N"));
        db.addPulseDetails(new PulseDetails(7, 0, 7, 1, 70, "2026-12-01", "0800", "N", "2026-12-01 08:00:00", "N"));
        db.addPulseDetails(new PulseDetails(7, 0, 7, 2, 80, "2026-12-02", "0800", "N", "2026-12-02 08:00:00", "N"));
        db.addPulseDetails(new PulseDetails(7, 0, 7, 3, 200, "2026-12-03", "0800", "N", "2026-12-03 08:00:00", "Y"));
        db.addPulseDetails(new PulseDetails(7, 0, 7, 4, 60, "2026-11-03", "0800", "N", "2026-11-03 08:00:00", "N"));
        // Rows are grouped by month within 2026. November has 60 alone. December has 70 and 80,
        // which average to 75, and the 200 row flagged Y is left out. The result is {60, 75} in
        // month order.
        double[] average = db.getPulseAverage(7, 7, "'%m'", "'%Y'", "2026");
        assertNotNull(average);
        // The tolerance of 0.001 allows for rounding in the averaged doubles.
        assertArrayEquals(new double[]{60.0, 75.0}, average, 0.001);

        // The weekly BP getter counts and reads the same rows, by actualParentId.
        BpPulseDBhelper[] weekly = db.getRecordofBPWeekly(7, 7, "2026-11-30", "2026-12-06");
        assertNotNull(weekly);
        assertEquals(1, weekly.length);
    }

    @Test
    public void notesAreReadPerUserWhetherWrittenHereOrSynced() throws Exception {
        // One note for sub-user 7 and one for sub-user 8; only the first one should come back for
        // (7, 1).
        db.addNote(new NotesDetails(0, 7, "1", "2026-12-01 09:00:00", "Felt dizzy", "Ravi", "N", "N"));
        db.addNote(new NotesDetails(0, 8, "1", "2026-12-01 10:00:00", "Slept well", "Ravi", "N", "N"));
        // Ids arrive as strings, as in a sync reply, under the same keys RecordSyncService.record
        // writes.
        db.addNotesDetails(new JSONArray().put(new JSONObject().put("subUserId", "7").put("parent_id", "1")
                .put("actual_parent_id", "1").put("notes", "Walked").put("datetime", "2026-12-02 09:00:00").put("name", "Ravi")));
        List<NotesDetails> notes = db.fetchRecordofNotes(7, 1);
        assertEquals(2, notes.size());
        // 'Walked' sits at index 1, after the local note, whose datetime is a day earlier.
        assertEquals("Walked", notes.get(1).getNotes());
    }

    @Test
    public void upgradeFromTheFirstVersionGivesTheSchemaOfAFreshInstall() {
        Context app = RuntimeEnvironment.getApplication();
        // The fresh schema is captured from the handler setUp opened, before that database is
        // closed and deleted.
        Map<String, Set<String>> fresh = schema(db.getReadableDatabase());
        // The handler is closed first, so the file is not held open when deleteDatabase removes
        // it.
        db.close();
        app.deleteDatabase("Bpmonitor Database");
        TestSupport.reset();
        // Version 1 has the four tables that no later step creates, without the columns later
        // steps add.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("Bpmonitor Database"), null);
        old.execSQL("CREATE TABLE User_Details (userId INTEGER, parentId INTEGER, userName TEXT, email TEXT, countryCode TEXT, "
                + "mobileNo TEXT, gender TEXT, dob TEXT, imageUrl TEXT, sinkStatus TEXT)");
        old.execSQL("CREATE TABLE Bp_Details (userId INTEGER, parentId INTEGER, lowBp INTEGER, highBp INTEGER, pulse INTEGER, "
                + "date INTEGER, time INTEGER, sinkStatus TEXT)");
        old.execSQL("CREATE TABLE BloodGlucose_Details (userId INTEGER, parentId INTEGER, breakFast INTEGER, lunch INTEGER, "
                + "meal INTEGER, bedTime INTEGER, date INTEGER, sinkStatus TEXT)");
        old.execSQL("CREATE TABLE Weight_Details (userId INTEGER, parentId INTEGER, weight TEXT, weightUnit TEXT, date INTEGER, sinkStatus TEXT)");
        // The version-1 tables carry user_version 1, so opening them through the handler must
        // bring them up to the current schema.
        old.setVersion(1);
        old.close();

        // Compared table by table as sets of column names; column order and types are not part of
        // the check.
        assertEquals(fresh, schema(BpmonitorDatabaseHandler.getInstance(app).getReadableDatabase()));
    }

    /** Each table's column names. */
    private static Map<String, Set<String>> schema(SQLiteDatabase database) {
        // TreeMap and TreeSet make equality independent of the order in which sqlite_master and
        // table_info list their rows.
        Map<String, Set<String>> tables = new TreeMap<>();
        // Only tables whose names end in Details after at least one character, since LIKE's _
        // matches any single character; SQLite's own tables are left out.
        try (Cursor names = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name LIKE '%_Details'", null)) {
            while (names.moveToNext()) {
                Set<String> columns = new TreeSet<>();
                try (Cursor info = database.rawQuery("PRAGMA table_info(" + names.getString(0) + ")", null)) {
                    while (info.moveToNext()) {
                        columns.add(info.getString(info.getColumnIndexOrThrow("name")));
                    }
                }
                tables.put(names.getString(0), columns);
            }
        }
        return tables;
    }
}
