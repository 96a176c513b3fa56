/*
 * Keeps one local SQLite database of user profiles, health readings (blood pressure, pulse, blood
 * glucose, weight, temperature, saturation), reports and notes behind a single helper that is
 * built lazily. Readings arrive one at a time from model objects, or in bulk from server JSON
 * arrays. sinkStatus 'N' marks rows still to upload: the getNotSync lists feed the upload, and the
 * updateSinkStatusof methods then set 'S' by matching userId, actualParentId and datetime.
 * deleteStatus 'N' or 'Y' is a soft-delete flag that most chart, trend and latest-reading queries
 * filter on. Chart methods size an array with a counting query, then fill it from a fetch query
 * grouped the same way.
 */
package com.CynoNor.DatabaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import com.CynoNor.Model.BloodGlucoseDBhelper;
import com.CynoNor.Model.BloodGlucoseDetails;
import com.CynoNor.Model.BpPulseDBhelper;
import com.CynoNor.Model.BpPulseDetails;
import com.CynoNor.Model.NotesDetails;
import com.CynoNor.Model.PulseDBhelper;
import com.CynoNor.Model.PulseDetails;
import com.CynoNor.Model.ReportsDetails;
import com.CynoNor.Model.ReportsReceiveDetails;
import com.CynoNor.Model.SaturationDBhelper;
import com.CynoNor.Model.SaturationDetails;
import com.CynoNor.Model.TemperDBhelper;
import com.CynoNor.Model.TemperDetails;
import com.CynoNor.Model.UserDetails;
import com.CynoNor.Model.WeightDBhelper;
import com.CynoNor.Model.WeightDetails;
import com.CynoNor.Utils.ConvertedUnitUtils;
import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Schema creation, versioned migration and every read and write of the app's tables live in this
 * one SQLiteOpenHelper subclass. A column added here must also be added to onCreate, to a new
 * onUpgrade step, and to the cursor reads that build model objects by column name or by position.
 */
public class BpmonitorDatabaseHandler extends SQLiteOpenHelper {

    /**
     * This number is stored in the database file, and when it is higher than the file's version,
     * SQLiteOpenHelper calls onUpgrade on the next open. Raising it needs a new if (i <= 7) block
     * at the end of onUpgrade and the same change in onCreate, because fresh installs run only
     * onCreate.
     */
    private static final int DATABASE_VERSION = 7;
    /**
     * This is also the file name under the app's databases directory, space included. Changing it
     * opens a new empty database instead of upgrading the existing one.
     */
    private static final String DATABASE_NAME = "Bpmonitor Database";
    /**
     * Table names. Many methods below repeat these names as string literals instead of using the
     * constants, so renaming a table means editing both places.
     */
    private static final String TABLE_USER = "User_Details";
    private static final String TABLE_BP = "Bp_Details";
    private static final String TABLE_PULSE = "Pulse_Details";
    private static final String TABLE_BLOODGLUCOSE = "BloodGlucose_Details";
    private static final String TABLE_WEIGHT = "Weight_Details";
    private static final String TABLE_TEMPER = "Temper_Details";
    private static final String TABLE_SATURATION = "Saturation_Details";
    private static final String TABLE_REPORT = "Report_Details";
    private static final String TABLE_RECEIVED_REPORT = "Received_Report_Details";
    private static final String TABLE_SENT_REPORT = "Sent_Report_Details";
    private static final String TABLE_NOTES_REPORT = "Notes_Details";
    /**
     * Column names shared across tables. userId, parentId and actualParentId appear in almost
     * every table, and together they say whose record a row is.
     */
    private static final String KEY_USERID = "userId";
    private static final String KEY_PARENTID = "parentId";
    private static final String KEY_USERNAME = "userName";
    private static final String KEY_FIRSTNAME = "firstName";
    private static final String KEY_LASTNAME = "lastName";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_COUNTRYCODE = "countryCode";
    private static final String KEY_MOBILE = "mobileNo";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_DOB = "dob";
    private static final String KEY_IMAGE = "imageUrl";
    /**
     * KEY_D_AND_T and KEY_DATETIME hold the same column name, "datetime". Update, delete and
     * sync-status methods match on this column, so its value acts as a record's identity alongside
     * the user ids and must not change after insert.
     */
    private static final String KEY_D_AND_T = "datetime";
    /**
     * The bulk loaders write 'S' directly. The single-record add and update methods take the value
     * from the model, so the caller decides whether a local change is queued for upload.
     */
    private static final String KEY_SINK_STATUS = "sinkStatus";
    /**
     * The *Id columns (bpId, bgId, pulseId and the rest) hold the server's id for a reading. Bulk
     * loads fill them from the JSON "id", and the updateSinkStatusof methods copy it in after an
     * upload.
     */
    private static final String KEY_BPID = "bpId";
    private static final String KEY_BPLOW = "lowBp";
    private static final String KEY_BPHIGH = "highBp";
    private static final String KEY_PULSE = "pulse";
    private static final String KEY_DATE = "date";
    private static final String KEY_TIME = "time";
    private static final String KEY_DATETIME = "datetime";
    private static final String KEY_BREAKFAST = "breakFast";
    private static final String KEY_LUNCH = "lunch";
    private static final String KEY_MEAL = "meal";
    private static final String KEY_BEDTIME = "bedTime";
    /**
     * actualParentId is the owner key that most reads filter on. parentId is used instead by
     * several deletes, by the report sync queries and by the blood glucose upsert. updateRecords
     * copies parentId into actualParentId for unsynced rows.
     */
    private static final String KEY_ACTUAL_PARENTID = "actualParentId";
    private static final String KEY_BGID = "bgId";
    /**
     * The mmol_ columns are REAL copies of the four glucose readings in mmol/L. addAllBgDetails
     * computes them with ConvertedUnitUtils, and the blood glucose Selected methods prefer them
     * when mmol/L is asked for.
     */
    private static final String KEY_MMOL_BREAKFAST = "mmol_breakFast";
    private static final String KEY_MMOL_LUNCH = "mmol_lunch";
    private static final String KEY_MMOL_MEAL = "mmol_meal";
    private static final String KEY_MMOL_BEDTIME = "mmol_bedTime";
    /**
     * updateDeleteStatusDB turns a report's 'N' into 'Y'; reading rows take their value from the
     * model. A row whose deleteStatus is NULL matches neither a 'N' nor a 'Y' filter, so it shows
     * up in no filtered list.
     */
    private static final String KEY_DELETE_STATUS = "deleteStatus";
    private static final String KEY_PULSEID = "pulseId";
    private static final String KEY_WEIGHTID = "weightId";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_WEIGHTUNIT = "weightUnit";
    private static final String KEY_TEMPERID = "temperId";
    private static final String KEY_TEMPER = "temper";
    private static final String KEY_TEMPERUNIT = "temperUnit";
    /**
     * temperGraph holds the value that the temperature charts average. addAllTemperDetails fills
     * it from the server's "fahrenheit" field, while temper and temperUnit keep the reading as it
     * was entered.
     */
    private static final String KEY_TEMPERGRAPH = "temperGraph";
    private static final String KEY_SATURATIONID = "saturationId";
    private static final String KEY_SATURATION = "saturation";
    private static final String KEY_REPORT_ID = "reportId";
    private static final String KEY_REPORT_TITLE = "reportTitle";
    private static final String KEY_REPORT_NAME = "reportName";
    private static final String KEY_REPORT_PATH = "reportPath";
    private static final String KEY_REPORT_URL = "reportUrl";
    private static final String KEY_CATEGORY_ID = "categoryId";
    private static final String KEY_CATEGORY_NAME = "categoryName";
    private static final String KEY_SIZE = "reportSize";
    private static final String KEY_MIMETYPE = "reportMimeType";
    /**
     * reportDownload and reportDownloadRunning are INTEGER flags. They are read with getInt and
     * written from the model's download state by the report update methods.
     */
    private static final String KEY_DOWNLOAD = "reportDownload";
    private static final String KEY_DOWNLOADRUNNING = "reportDownloadRunning";
    /**
     * Sender columns belong only to Received_Report_Details, and receiver columns only to
     * Sent_Report_Details.
     */
    private static final String KEY_SENDER_USERID = "senderUserId";
    private static final String KEY_SENDER_USERNAME = "senderUserName";
    private static final String KEY_SENDER_EMAIL = "senderUserEmail";
    private static final String KEY_SENDER_COUNTRYCODE = "senderUserCountryCode";
    private static final String KEY_SENDER_MOBILENO = "senderUserMobileNo";
    private static final String KEY_RECEIVER_USERID = "receiverUserId";
    private static final String KEY_RECEIVER_USERNAME = "receivedUserName";
    private static final String KEY_RECEIVER_EMAIL = "receivedUserEmail";
    private static final String KEY_RECEIVER_COUNTRYCODE = "receivedUserCountryCode";
    private static final String KEY_RECEIVER_MOBILENO = "receivedUserMobileNo";
    /**
     * nid stores the server's note id. updateSNotesTable writes it from the JSON "id" once a note
     * is synced.
     */
    private static final String KEY_NOTESID = "nid";
    /**
     * subuserID repeats the note's user id. addNote and addNotesDetails write the same value to
     * userId and subuserID; reads take subuserID, and updates match userId.
     */
    private static final String KEY_SUBUSERID = "subuserID";
    private static final String KEY_CREATOR = "creater";
    private static final String KEY_NOTES = "notes";
    private static final String KEY_NOTES_CREATOR = "notes_creator";
    private static final String KEY_TITLE = "title";
    /**
     * Absolute path of the database file, computed in the constructor. It is set even before the
     * file exists.
     */
    public String databasePath = "";
    Context context;
    /**
     * The one shared helper. The first getInstance call creates it, and it is kept for the life of
     * the process.
     */
    private static BpmonitorDatabaseHandler bpmonitorDatabaseHandler;

    /**
     * Private, so instances come only from getInstance. Passing DATABASE_VERSION to super opens
     * nothing yet: onCreate or onUpgrade runs on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    private BpmonitorDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        // getDatabasePath only works out where the file lives; it neither creates nor opens it.
        File databaseFile = context.getDatabasePath(DATABASE_NAME);
        this.databasePath = databaseFile.getPath();

    }

    /**
     * Returns the shared helper and builds it on first use. Only the first call's context counts;
     * later ctx arguments are ignored.
     */
    public static BpmonitorDatabaseHandler getInstance(Context ctx) {

        if (bpmonitorDatabaseHandler == null) {
            // The static field keeps the application context rather than ctx, so the caller's
            // Activity or Service is not kept reachable through the singleton.
            bpmonitorDatabaseHandler = new BpmonitorDatabaseHandler(ctx.getApplicationContext());
        }
        return bpmonitorDatabaseHandler;
    }

    /**
     * Runs only when no database file exists, and builds the version 7 schema in one go. onUpgrade
     * is not run afterwards, so each table here must end up with the same columns that the upgrade
     * steps give older files.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // The user table has no primary key. updateUserDetails and getUserDetails find a user by
        // userId with actualParentId, and nothing in the schema stops two rows from sharing that
        // pair.
        String CREATE_USER_TABLE = "CREATE TABLE " + TABLE_USER + " ( " +
                KEY_USERID + " INTEGER, " +
                KEY_PARENTID + " INTEGER, " +
                KEY_ACTUAL_PARENTID + " INTEGER, " +
                KEY_USERNAME + " TEXT, " +
                KEY_FIRSTNAME + " TEXT, " +
                KEY_LASTNAME + " TEXT, " +
                KEY_EMAIL + " TEXT, " +
                KEY_COUNTRYCODE + " TEXT, " +
                KEY_MOBILE + " TEXT, " +
                KEY_GENDER + " TEXT, " +
                KEY_DOB + " TEXT, " +
                KEY_IMAGE + " TEXT, " +
                KEY_D_AND_T + " TEXT, " +
                KEY_SINK_STATUS + " TEXT " +
                ") ";
        sqLiteDatabase.execSQL(CREATE_USER_TABLE);


        // date and time are declared INTEGER but receive text of the form yyyy-MM-dd and a clock
        // time. Under SQLite's type affinity, text that is not a number stays TEXT, so
        // strftime(..., date) and the string range comparisons in the chart queries still work on
        // it.
        String CREATE_BP_TABLE = "CREATE TABLE " + TABLE_BP + " ( " +
                KEY_USERID + " INTEGER, " +
                KEY_PARENTID + " INTEGER, " +
                KEY_ACTUAL_PARENTID + " INTEGER, " +
                KEY_BPID + " INTEGER, " +
                KEY_BPLOW + " INTEGER, " +
                KEY_BPHIGH + " INTEGER, " +
                KEY_PULSE + " INTEGER, " +
                KEY_DATE + " INTEGER, " +
                KEY_TIME + " INTEGER, " +
                KEY_D_AND_T + " TEXT, " +
                KEY_SINK_STATUS + " TEXT, " +
                KEY_DELETE_STATUS + " TEXT " +
                ") ";
        sqLiteDatabase.execSQL(CREATE_BP_TABLE);

        // pulse is TEXT here but INTEGER in the blood pressure table. AVG and getInt convert
        // numeric text when reading, so both reach the charts as numbers.
        String CREATE_PULSE_TABLE = "CREATE TABLE " + TABLE_PULSE + " ( " +
                KEY_USERID + " INTEGER , " +
                KEY_PARENTID + " INTEGER, " +
                KEY_ACTUAL_PARENTID + " INTEGER, " +
                KEY_PULSEID + " INTEGER," +
                KEY_PULSE + " TEXT, " +
                KEY_DATE + " TEXT, " +
                KEY_D_AND_T + " TEXT, " +
                KEY_SINK_STATUS + " TEXT," +
                KEY_TIME + " TEXT, " +
                KEY_DELETE_STATUS + " TEXT " +
                ") ";
        sqLiteDatabase.execSQL(CREATE_PULSE_TABLE);

        // Blood glucose keeps four readings per row. The integer columns hold mg/dL values, and
        // the REAL mmol_ columns hold the same readings in mmol/L.
        String CREATE_BLOODGLUCOSE_TABLE = "CREATE TABLE " + TABLE_BLOODGLUCOSE + " ( " +
                KEY_USERID + " INTEGER, " +
                KEY_PARENTID + " INTEGER, " +
                KEY_ACTUAL_PARENTID + " INTEGER, " +
                KEY_BGID + " INTEGER, " +
                KEY_BREAKFAST + " INTEGER, " +
                KEY_LUNCH + " INTEGER, " +
                KEY_MEAL + " INTEGER, " +
                KEY_BEDTIME + " INTEGER, " +
                KEY_MMOL_BREAKFAST + " REAL, " +
                KEY_MMOL_LUNCH + " REAL, " +
                KEY_MMOL_MEAL + " REAL, " +
                KEY_MMOL_BEDTIME + " REAL, " +
                KEY_DATE + " INTEGER, " +
                KEY_D_AND_T + " TEXT, " +
                KEY_SINK_STATUS + " TEXT, " +
                KEY_DELETE_STATUS + " TEXT " +
                ") ";
        sqLiteDatabase.execSQL(CREATE_BLOODGLUCOSE_TABLE);

        // weight is TEXT, so decimal readings keep their written form. AVG(weight) in the chart
        // queries turns it into a number; for example "70.5" and "71.5" average to 71.0.
        String CREATE_WEIGHT_TABLE = "CREATE TABLE " + TABLE_WEIGHT + " ( " +
                KEY_USERID + " INTEGER , " +
                KEY_PARENTID + " INTEGER, " +
                KEY_ACTUAL_PARENTID + " INTEGER, " +
                KEY_WEIGHTID + " INTEGER, " +
                KEY_WEIGHT + " TEXT, " +
                KEY_WEIGHTUNIT + " TEXT, " +
                KEY_DATE + " INTEGER, " +
                KEY_D_AND_T + " TEXT, " +
                KEY_SINK_STATUS + " TEXT, " +
                KEY_DELETE_STATUS + " TEXT " +
                ") ";
        sqLiteDatabase.execSQL(CREATE_WEIGHT_TABLE);

        // Temperature keeps the entered value and unit in temper and temperUnit, and keeps the
        // value the charts average in temperGraph.
        String CREATE_TEMPER_TABLE = "CREATE TABLE " + TABLE_TEMPER + " ( " +
                KEY_USERID + " INTEGER , " +
                KEY_PARENTID + " INTEGER, " +
                KEY_ACTUAL_PARENTID + " INTEGER, " +
                KEY_TEMPERID + " INTEGER," +
                KEY_TEMPER + " TEXT, " +
                KEY_TEMPERUNIT + " TEXT, " +
                KEY_TEMPERGRAPH + " TEXT," +
                KEY_DATE + " TEXT, " +
                KEY_D_AND_T + " TEXT, " +
                KEY_SINK_STATUS + " TEXT," +
                KEY_TIME + " TEXT, " +
                KEY_DELETE_STATUS + " TEXT " +
                ") ";
        sqLiteDatabase.execSQL(CREATE_TEMPER_TABLE);

        String CREATE_SATURATION_TABLE = "CREATE TABLE " + TABLE_SATURATION + " ( " +
                KEY_USERID + " INTEGER , " +
                KEY_PARENTID + " INTEGER, " +
                KEY_ACTUAL_PARENTID + " INTEGER, " +
                KEY_SATURATIONID + " INTEGER," +
                KEY_SATURATION + " TEXT, " +
                KEY_DATE + " TEXT, " +
                KEY_D_AND_T + " TEXT, " +
                KEY_SINK_STATUS + " TEXT," +
                KEY_TIME + " TEXT, " +
                KEY_DELETE_STATUS + " TEXT " +
                ") ";
        sqLiteDatabase.execSQL(CREATE_SATURATION_TABLE);

        // A primary key: id AUTOINCREMENT gives every row a rising number, which getReportList
        // uses to break date ties and fetchlatestReport uses to find the newest report. Here
        // deleteStatus has no default, so an insert that leaves it out stores NULL;
        // addReportDetails always sets it.
        String CREATE_REPORT_DETAILS_TABLE = "CREATE TABLE " + TABLE_REPORT + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_USERID + " INTEGER , " +
                KEY_PARENTID + " INTEGER, " +
                KEY_ACTUAL_PARENTID + " INTEGER, " +
                KEY_REPORT_ID + " INTEGER, " +
                KEY_REPORT_TITLE + " TEXT, " +
                KEY_REPORT_NAME + " TEXT, " +
                KEY_REPORT_PATH + " TEXT, " +
                KEY_REPORT_URL + " TEXT, " +
                KEY_CATEGORY_ID + " INTEGER, " +
                KEY_CATEGORY_NAME + " TEXT, " +
                KEY_DATE + " TEXT, " +
                KEY_SIZE + " TEXT, " +
                KEY_MIMETYPE + " TEXT, " +
                KEY_SINK_STATUS + " TEXT, " +
                KEY_DELETE_STATUS + " TEXT," +
                KEY_DOWNLOAD + " INTEGER, " +
                KEY_DOWNLOADRUNNING + " INTEGER " +
                " ) ";
        sqLiteDatabase.execSQL(CREATE_REPORT_DETAILS_TABLE);

        // Received reports have no sinkStatus or deleteStatus columns. updateReceivedReportDetails
        // finds them by reportId alone.
        String CREATE_RECEIVED_REPORT_DETAILS_TABLE = "CREATE TABLE " + TABLE_RECEIVED_REPORT + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_USERID + " INTEGER , " +
                KEY_PARENTID + " INTEGER, " +
                KEY_SENDER_USERID + " INTEGER, " +
                KEY_SENDER_USERNAME + " TEXT, " +
                KEY_SENDER_EMAIL + " TEXT, " +
                KEY_SENDER_COUNTRYCODE + " TEXT, " +
                KEY_SENDER_MOBILENO + " TEXT, " +
                KEY_REPORT_ID + " INTEGER, " +
                KEY_REPORT_TITLE + " TEXT, " +
                KEY_REPORT_NAME + " TEXT, " +
                KEY_REPORT_PATH + " TEXT, " +
                KEY_REPORT_URL + " TEXT, " +
                KEY_CATEGORY_ID + " INTEGER, " +
                KEY_CATEGORY_NAME + " TEXT, " +
                KEY_SIZE + " TEXT, " +
                KEY_MIMETYPE + " TEXT, " +
                KEY_DATE + " TEXT, " +
                KEY_DOWNLOAD + " INTEGER, " +
                KEY_DOWNLOADRUNNING + " INTEGER " +
                " ) ";
        sqLiteDatabase.execSQL(CREATE_RECEIVED_REPORT_DETAILS_TABLE);

        // Sent reports have no reportId, no reportUrl and no status columns. Rows are only ever
        // inserted, by addSentReportDetails.
        String CREATE_SENT_REPORT_DETAILS_TABLE = "CREATE TABLE " + TABLE_SENT_REPORT + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_USERID + " INTEGER , " +
                KEY_PARENTID + " INTEGER, " +
                KEY_RECEIVER_USERID + " INTEGER, " +
                KEY_RECEIVER_USERNAME + " TEXT, " +
                KEY_RECEIVER_EMAIL + " TEXT, " +
                KEY_RECEIVER_COUNTRYCODE + " TEXT, " +
                KEY_RECEIVER_MOBILENO + " TEXT, " +
                KEY_REPORT_TITLE + " TEXT, " +
                KEY_REPORT_NAME + " TEXT, " +
                KEY_REPORT_PATH + " TEXT, " +
                KEY_CATEGORY_ID + " INTEGER, " +
                KEY_CATEGORY_NAME + " TEXT, " +
                KEY_SIZE + " TEXT, " +
                KEY_MIMETYPE + " TEXT, " +
                KEY_DATE + " TEXT " +
                " ) ";
        sqLiteDatabase.execSQL(CREATE_SENT_REPORT_DETAILS_TABLE);

        // Notes declare userId as TEXT, unlike the INTEGER userId of the other tables, so an int
        // stored there becomes its decimal text. deleteStatus defaults to 'N'.
        String CREATE_NOTES_REPORT_TABLE = "CREATE TABLE " + TABLE_NOTES_REPORT + " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_NOTESID + " INTEGER , " +
                KEY_PARENTID + " INTEGER, " +
                KEY_SUBUSERID + " INTEGER, " +
                KEY_ACTUAL_PARENTID + " INTEGER, " +
                KEY_CREATOR + " TEXT, " +
                KEY_NOTES + " TEXT, " +
                KEY_D_AND_T + " TEXT, " +
                KEY_DATE + " TEXT, " +
                KEY_TITLE + " TEXT, " +
                KEY_USERID + " TEXT, " +
                KEY_SINK_STATUS + " TEXT, " +
                 KEY_DELETE_STATUS + " TEXT DEFAULT 'N'" +
                " ) ";
        sqLiteDatabase.execSQL(CREATE_NOTES_REPORT_TABLE);

    }

    /**
     * Called only when the stored version is below DATABASE_VERSION, with i as the stored version
     * and i1 as the new one. SQLiteOpenHelper runs it inside one transaction, so if any statement
     * throws, every change rolls back and the stored version is kept. Each block takes one older
     * version a step further, oldest first, so an old database goes through every later step.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        // Stored version 1: creates the three report tables.
        if (i <= 1) {

            // Version 1 files get the report table without actualParentId. The i <= 5 step below
            // adds that column, so after all steps the table has the columns that onCreate gives
            // it.
            String CREATE_REPORT_DETAILS_TABLE = "CREATE TABLE " + TABLE_REPORT + " (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    KEY_USERID + " INTEGER , " +
                    KEY_PARENTID + " INTEGER, " +
                    KEY_REPORT_ID + " INTEGER, " +
                    KEY_REPORT_TITLE + " TEXT, " +
                    KEY_REPORT_NAME + " TEXT, " +
                    KEY_REPORT_PATH + " TEXT, " +
                    KEY_REPORT_URL + " TEXT, " +
                    KEY_CATEGORY_ID + " INTEGER, " +
                    KEY_CATEGORY_NAME + " TEXT, " +
                    KEY_DATE + " TEXT, " +
                    KEY_SIZE + " TEXT, " +
                    KEY_MIMETYPE + " TEXT, " +
                    KEY_SINK_STATUS + " TEXT, " +
                    KEY_DELETE_STATUS + " TEXT DEFAULT 'N'," +
                    KEY_DOWNLOAD + " INTEGER, " +
                    KEY_DOWNLOADRUNNING + " INTEGER " +
                    " ) ";
            sqLiteDatabase.execSQL(CREATE_REPORT_DETAILS_TABLE);

            String CREATE_RECEIVED_REPORT_DETAILS_TABLE = "CREATE TABLE " + TABLE_RECEIVED_REPORT + " (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    KEY_USERID + " INTEGER , " +
                    KEY_PARENTID + " INTEGER, " +
                    KEY_SENDER_USERID + " INTEGER, " +
                    KEY_SENDER_USERNAME + " TEXT, " +
                    KEY_SENDER_EMAIL + " TEXT, " +
                    KEY_SENDER_COUNTRYCODE + " TEXT, " +
                    KEY_SENDER_MOBILENO + " TEXT, " +
                    KEY_REPORT_ID + " INTEGER, " +
                    KEY_REPORT_TITLE + " TEXT, " +
                    KEY_REPORT_NAME + " TEXT, " +
                    KEY_REPORT_PATH + " TEXT, " +
                    KEY_REPORT_URL + " TEXT, " +
                    KEY_CATEGORY_ID + " INTEGER, " +
                    KEY_CATEGORY_NAME + " TEXT, " +
                    KEY_SIZE + " TEXT, " +
                    KEY_MIMETYPE + " TEXT, " +
                    KEY_DATE + " TEXT, " +
                    KEY_DOWNLOAD + " INTEGER, " +
                    KEY_DOWNLOADRUNNING + " INTEGER " +
                    " ) ";
            sqLiteDatabase.execSQL(CREATE_RECEIVED_REPORT_DETAILS_TABLE);

            String CREATE_SENT_REPORT_DETAILS_TABLE = "CREATE TABLE " + TABLE_SENT_REPORT + " (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    KEY_USERID + " INTEGER , " +
                    KEY_PARENTID + " INTEGER, " +
                    KEY_RECEIVER_USERID + " INTEGER, " +
                    KEY_RECEIVER_USERNAME + " TEXT, " +
                    KEY_RECEIVER_EMAIL + " TEXT, " +
                    KEY_RECEIVER_COUNTRYCODE + " TEXT, " +
                    KEY_RECEIVER_MOBILENO + " TEXT, " +
                    KEY_REPORT_TITLE + " TEXT, " +
                    KEY_REPORT_NAME + " TEXT, " +
                    KEY_REPORT_PATH + " TEXT, " +
                    KEY_CATEGORY_ID + " INTEGER, " +
                    KEY_CATEGORY_NAME + " TEXT, " +
                    KEY_SIZE + " TEXT, " +
                    KEY_MIMETYPE + " TEXT, " +
                    KEY_DATE + " TEXT " +
                    " ) ";
            sqLiteDatabase.execSQL(CREATE_SENT_REPORT_DETAILS_TABLE);

            // firstName and lastName are added here only for stored version 1. A stored version 2
            // gets them in the next block, with DEFAULT ''.
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_USER + " ADD COLUMN " + KEY_FIRSTNAME + " TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_USER + " ADD COLUMN " + KEY_LASTNAME + " TEXT");
        }

        // Worked trace: a stored version 1 runs this block with i == 1, so the names are skipped
        // and only the four datetime columns are added. A stored version 2 adds both the names and
        // the datetime columns. Adding a column that already exists makes ALTER TABLE throw.
        if(i <= 2){
            // A stored version 1 got these two names from the step above. DEFAULT '' gives
            // existing users an empty first and last name rather than NULL.
            if (i == 2) {
                sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_USER + " ADD COLUMN " + KEY_FIRSTNAME + " TEXT DEFAULT ''");
                sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_USER + " ADD COLUMN " + KEY_LASTNAME + " TEXT DEFAULT ''");
            }
            // Rows that already exist get a NULL datetime. The sync and update methods match
            // datetime = ?, and no bound string equals NULL, so those methods never reach such
            // rows.
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_USER + " ADD COLUMN " + KEY_D_AND_T + " TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_BP + " ADD COLUMN " + KEY_D_AND_T + " TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_BLOODGLUCOSE + " ADD COLUMN " + KEY_D_AND_T + " TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_WEIGHT + " ADD COLUMN " + KEY_D_AND_T + " TEXT");
        }

        // Stored version 3 example: this block creates the temperature table with deleteStatus.
        // The i <= 4 block then skips its temperature ALTER because i is not 4, and the i <= 5 and
        // i <= 6 blocks add actualParentId and the notes table.
        if (i <= 3) {
            String CREATE_TEMPER_TABLE = "CREATE TABLE " + TABLE_TEMPER + " ( " +
                    KEY_USERID + " INTEGER , " +
                    KEY_PARENTID + " INTEGER, " +
                    KEY_TEMPERID + " INTEGER," +
                    KEY_TEMPER + " TEXT, " +
                    KEY_TEMPERUNIT + " TEXT, " +
                    KEY_TEMPERGRAPH + " TEXT," +
                    KEY_DATE + " TEXT, " +
                    KEY_D_AND_T + " TEXT, " +
                    KEY_SINK_STATUS + " TEXT," +
                    KEY_DELETE_STATUS + " TEXT DEFAULT 'N'," +
                    KEY_TIME + " TEXT " +
                    ") ";
            sqLiteDatabase.execSQL(CREATE_TEMPER_TABLE);
        }

        // DEFAULT 'N' on the added deleteStatus columns fills existing rows with 'N'. The same
        // columns made by onCreate have no default. The added bpId, bgId, weightId and mmol_
        // columns stay NULL in existing rows.
        if (i <= 4) {
            // Pulse and saturation are created here without actualParentId. The i <= 5 block adds
            // that column, which is why that block must stay after this one.
            String CREATE_PULSE_TABLE = "CREATE TABLE " + TABLE_PULSE + " ( " +
                    KEY_USERID + " INTEGER , " +
                    KEY_PARENTID + " INTEGER, " +
                    KEY_PULSEID + " INTEGER," +
                    KEY_PULSE + " TEXT, " +
                    KEY_DATE + " TEXT, " +
                    KEY_D_AND_T + " TEXT, " +
                    KEY_SINK_STATUS + " TEXT," +
                    KEY_DELETE_STATUS + " TEXT DEFAULT 'N'," +
                    KEY_TIME + " TEXT " +
                    ") ";
            sqLiteDatabase.execSQL(CREATE_PULSE_TABLE);

            String CREATE_SATURATION_TABLE = "CREATE TABLE " + TABLE_SATURATION + " ( " +
                    KEY_USERID + " INTEGER , " +
                    KEY_PARENTID + " INTEGER, " +
                    KEY_SATURATIONID + " INTEGER," +
                    KEY_SATURATION + " TEXT, " +
                    KEY_DATE + " TEXT, " +
                    KEY_D_AND_T + " TEXT, " +
                    KEY_SINK_STATUS + " TEXT," +
                    KEY_DELETE_STATUS + " TEXT DEFAULT 'N'," +
                    KEY_TIME + " TEXT " +
                    ") ";
            sqLiteDatabase.execSQL(CREATE_SATURATION_TABLE);

            // ALTER TABLE ... ADD COLUMN appends at the end of a table, so column positions differ
            // between upgraded and freshly created files. Reads that use getColumnIndex by name
            // are not affected, and the fetch methods that list their columns explicitly set the
            // order themselves.
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_BP + " ADD COLUMN " + KEY_BPID + " INTEGER");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_BP + " ADD COLUMN " + KEY_DELETE_STATUS + " TEXT DEFAULT 'N'");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_BLOODGLUCOSE + " ADD COLUMN " + KEY_BGID + " INTEGER");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_BLOODGLUCOSE + " ADD COLUMN " + KEY_DELETE_STATUS + " TEXT DEFAULT 'N'");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_BLOODGLUCOSE + " ADD COLUMN " + KEY_MMOL_BREAKFAST + " REAL");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_BLOODGLUCOSE + " ADD COLUMN " + KEY_MMOL_LUNCH + " REAL");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_BLOODGLUCOSE + " ADD COLUMN " + KEY_MMOL_MEAL + " REAL");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_BLOODGLUCOSE + " ADD COLUMN " + KEY_MMOL_BEDTIME + " REAL");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_WEIGHT + " ADD COLUMN " + KEY_WEIGHTID + " INTEGER");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_WEIGHT + " ADD COLUMN " + KEY_DELETE_STATUS + " TEXT DEFAULT 'N'");
            // The temperature table that the step above makes has this column already.
            if (i == 4) {
                sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_TEMPER + " ADD COLUMN " + KEY_DELETE_STATUS + " TEXT DEFAULT 'N'");
            }
        }

        // actualParentId is added with no default, so rows that existed before this step hold NULL
        // and fall out of every query that filters actualParentId = ?. updateRecords later fills
        // it, but only for unsynced rows.
        if (i <= 5) {
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_USER + " ADD COLUMN " + KEY_ACTUAL_PARENTID + " INTEGER");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_BP + " ADD COLUMN " + KEY_ACTUAL_PARENTID + " INTEGER");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_PULSE + " ADD COLUMN " + KEY_ACTUAL_PARENTID + " INTEGER");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_BLOODGLUCOSE + " ADD COLUMN " + KEY_ACTUAL_PARENTID + " INTEGER");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_WEIGHT + " ADD COLUMN " + KEY_ACTUAL_PARENTID + " INTEGER");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_TEMPER + " ADD COLUMN " + KEY_ACTUAL_PARENTID + " INTEGER");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_SATURATION + " ADD COLUMN " + KEY_ACTUAL_PARENTID + " INTEGER");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_REPORT + " ADD COLUMN " + KEY_ACTUAL_PARENTID + " INTEGER");
        }

        // For TABLE_NOTES_REPORT
        if (i <= 6) {
            // Same columns and default as the notes table in onCreate, so notes behave the same on
            // upgraded and fresh databases.
            String CREATE_NOTES_REPORT_TABLE = "CREATE TABLE " + TABLE_NOTES_REPORT + " (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    KEY_NOTESID + " INTEGER , " +
                    KEY_PARENTID + " INTEGER, " +
                    KEY_SUBUSERID + " INTEGER, " +
                    KEY_ACTUAL_PARENTID + " INTEGER, " +
                    KEY_CREATOR + " TEXT, " +
                    KEY_NOTES + " TEXT, " +
                    KEY_D_AND_T + " TEXT ," +
                    KEY_DATE + " TEXT, " +
                    KEY_TITLE + " TEXT, " +
                    KEY_USERID + " TEXT, " +
                    KEY_SINK_STATUS + " TEXT, " +
                    KEY_DELETE_STATUS + " TEXT DEFAULT 'N'" +
                    " ) ";
            sqLiteDatabase.execSQL(CREATE_NOTES_REPORT_TABLE);
        }
    }

    /**
     * Empties the user table and the six reading tables in one call, and leaves the report,
     * received, sent and notes tables alone; deleteAllRecord also clears the report tables. A null
     * where clause deletes every row. An exception stops the sequence at that table, so tables
     * before it are already empty.
     */
    public void deleteTableRecord() {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            db.delete(TABLE_USER, null, null);
            db.delete(TABLE_BP, null, null);
            db.delete(TABLE_PULSE, null, null);
            db.delete(TABLE_BLOODGLUCOSE, null, null);
            db.delete(TABLE_WEIGHT, null, null);
            db.delete(TABLE_TEMPER, null, null);
            db.delete(TABLE_SATURATION, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // getWritableDatabase hands back the helper's one cached SQLiteDatabase, so closing it
            // here closes it for every caller. The next get call on the helper reopens the file.
            db.close();
        }
    }

    // Adding New UserDetails
    public long addUserDetails(UserDetails userDetails) {
        // Returns the new row id, or -1 when the insert throws. The exception is printed and not
        // rethrown, so callers learn of a failure only through the -1.
        SQLiteDatabase db = this.getWritableDatabase();
        long id = -1;
        ContentValues values = new ContentValues();
        values.put(KEY_USERID, userDetails.getUser_id());
        values.put(KEY_PARENTID, userDetails.getParent_id());
        values.put(KEY_ACTUAL_PARENTID, userDetails.getActual_parent_id());
        values.put(KEY_USERNAME, userDetails.getUser_name());
        values.put(KEY_FIRSTNAME, userDetails.getFirst_name());
        values.put(KEY_LASTNAME, userDetails.getLast_name());
        values.put(KEY_EMAIL, userDetails.getEmail());
        values.put(KEY_COUNTRYCODE, userDetails.getCountryCode());
        values.put(KEY_MOBILE, userDetails.getMobileNo());
        values.put(KEY_GENDER, userDetails.getGender());
        values.put(KEY_DOB, userDetails.getDob());
        values.put(KEY_IMAGE, userDetails.getImage_url());
        values.put(KEY_SINK_STATUS, userDetails.getSink_status());
        values.put(KEY_D_AND_T, userDetails.getDate_time());
        // Inserting Row
        try {
            // insertOrThrow raises on a constraint or schema error instead of quietly returning
            // -1. The catch turns that back into the -1 already held in id.
            id = db.insertOrThrow(TABLE_USER, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close(); // Closing database connection
        }
        return id;
    }

    // Updating single UserDetails
    public int updateUserDetails(UserDetails userDetails) {
        // Rewrites every profile field except the ids on the row with this userId and
        // actualParentId. Returns the number of rows changed: 0 when no row matches, more than 1
        // if duplicate rows share the pair, and -1 on an exception.
        int influencedRows = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_EMAIL, userDetails.getEmail());
        values.put(KEY_COUNTRYCODE, userDetails.getCountryCode());
        values.put(KEY_MOBILE, userDetails.getMobileNo());
        values.put(KEY_USERNAME, userDetails.getUser_name());
        values.put(KEY_FIRSTNAME, userDetails.getFirst_name());
        values.put(KEY_LASTNAME, userDetails.getLast_name());
        values.put(KEY_GENDER, userDetails.getGender());
        values.put(KEY_DOB, userDetails.getDob());
        values.put(KEY_IMAGE, userDetails.getImage_url());
        values.put(KEY_SINK_STATUS, userDetails.getSink_status());
        values.put(KEY_D_AND_T, userDetails.getDate_time());
        // updating row
        try {
            // parentId and actualParentId are matched, never changed. A profile whose
            // actualParentId is still NULL is never found here, because NULL never equals a bound
            // string.
            influencedRows = db.update(TABLE_USER, values, KEY_USERID + " = ? AND " + KEY_ACTUAL_PARENTID + " = ?",
                    new String[]{String.valueOf(userDetails.getUser_id()), String.valueOf(userDetails.getActual_parent_id())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return influencedRows;
    }

    // Adding New BpPulseDetails
    public long addBpPulseDetails(BpPulseDetails bpPulseDetails) {
        // Inserts one blood pressure reading with the sync and delete flags the caller put on the
        // model. There is no duplicate check, so the same reading saved twice gives two rows.
        // Returns the row id or -1.
        SQLiteDatabase db = this.getWritableDatabase();
        long id = -1;
        ContentValues values = new ContentValues();
        values.put(KEY_USERID, bpPulseDetails.getUser_id());
        values.put(KEY_PARENTID, bpPulseDetails.getParent_id());
        values.put(KEY_ACTUAL_PARENTID, bpPulseDetails.getActual_parent_id());
        values.put(KEY_BPID, bpPulseDetails.getBp_id());
        values.put(KEY_BPLOW, bpPulseDetails.getBp_low());
        values.put(KEY_BPHIGH, bpPulseDetails.getBp_high());
        values.put(KEY_PULSE, bpPulseDetails.getPulse());
        values.put(KEY_DATE, bpPulseDetails.getDate());
        values.put(KEY_TIME, bpPulseDetails.getTime());
        values.put(KEY_SINK_STATUS, bpPulseDetails.getSink_status());
        values.put(KEY_D_AND_T, bpPulseDetails.getDatetime());
        values.put(KEY_DELETE_STATUS, bpPulseDetails.getDelete_status());
        // Inserting Row
        try {
            id = db.insertOrThrow(TABLE_BP, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close(); // Closing database connection
        }
        return id;
    }



    /**
     * Returns the first user row for this userId and actualParentId, or null when none matches or
     * a column read fails. userId in the result is the argument itself, not a value read back.
     */
    public UserDetails getUserDetails(int user_id, int actual_parent_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        String selectQuery = "SELECT * FROM User_Details"
                + " WHERE userId = ?" + " AND actualParentId = ?";
        cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(user_id), String.valueOf(actual_parent_id)});
        try {
            // The result of moveToFirst is not checked. On an empty cursor it stays before the
            // first row, the first getInt throws, and the catch leads to the final return null.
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
            db.close();
        }
        return null;
    }

    /*===================== Blood Glucose Insert Update Delete Table =================*/

    public long addBloodGlucoseDetails(BloodGlucoseDetails blood) {
        // An upsert keyed by day. The update first tries the row with this userId, parentId and
        // date; only when none exists are the id columns added and a new row inserted. The return
        // value is the update count (1 or more) when a row existed, otherwise the new row id or
        // -1.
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

        long res = -1;
        try {
            // The match uses parentId and date, while updateBloodGlucoseDetails matches
            // actualParentId and datetime. Keep both keys in mind when changing either method.
            res = db.update("BloodGlucose_Details", values, "userId = ? AND parentId = ? AND date = ?", new String[]{String.valueOf(blood.getUser_id()), String.valueOf(blood.getParent_id()), blood.getDate()});
            if (res < 1) {
                // userId, parentId, actualParentId, bgId and datetime go in only for the insert,
                // so an update through this method never rewrites a reading's identity.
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

    public int updateBloodGlucoseDetails(BloodGlucoseDetails blood) {

        // Updates the readings, the date and the flags of the row whose datetime equals the
        // model's. date may change, but datetime is the fixed key. Returns rows updated, 0 when
        // nothing matches, and -1 on an exception.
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
        // Removes the row outright instead of setting deleteStatus. userId, parentId, bgId and
        // datetime must all match, so a row whose bgId is still NULL cannot be removed this way.
        // Returns rows deleted, or 0 when none match or on an exception.
        int res = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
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
        // A plain insert with no day-based merge, unlike addBloodGlucoseDetails, so several weight
        // readings per day are kept. Returns the row id or -1.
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

        // The same datetime-keyed update as the other readings: weight, unit, date and both flags
        // change, while the ids and datetime do not.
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
        // Hard delete matched on userId, parentId, weightId and datetime. Returns rows removed, or
        // 0 when none match or on an exception.
        int res = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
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
        // Inserts one temperature reading, including temperGraph, the value the temperature charts
        // average. Returns the row id or -1.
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

        // temperGraph is rewritten together with temper, so the charts, which average temperGraph,
        // follow the edit. The key is userId, actualParentId and datetime.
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
            res = db.update("Temper_Details", values, "userId = ? AND actualParentId = ? AND datetime = ?", new String[]{String.valueOf(temper.getUser_id()), String.valueOf(temper.getActual_parent_id()), String.valueOf(temper.getDate_time())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return res;
    }

    public int deleteTempDetails(TemperDetails temper) {
        // Hard delete of one temperature reading; all four keys must match. Returns rows removed,
        // or 0.
        int res = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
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

        // Updates a note's text, owner ids, creator and flags. userId is matched against the
        // model's subUserId because notes store the sub-user in both userId and subuserID.
        // datetime is both matched and written with the same value, so it never changes here.
        int res = -1;
        SQLiteDatabase db = this.getWritableDatabase();

        // Creating content values
        ContentValues values = new ContentValues();
        values.put("parentId", notes.getParent_id());
        values.put("actualParentId", notes.getActual_parent_id());
        values.put("notes", notes.getNotes());
        values.put("datetime", notes.getDatetime());
        values.put("creater", notes.getCreatedName());
        values.put("sinkStatus", notes.getSink_status());
        values.put("deleteStatus", notes.getDelete_flag());
        try {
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
        // Inserts a report row. sinkStatus comes from the model's sync status, so a report created
        // on the device can be stored as 'N' and then picked up by getNotSyncreportList. Returns
        // the row id or -1.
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

    public long addSentReportDetails(String email, String userid, String countryCode, String mobileNo, String name, ReportsDetails report) {
        // Records a report sent to another user: the recipient comes from the arguments and the
        // report fields from report. categoryName is not written, so it stays NULL in these rows.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userId", report.getUser_id());
        values.put("parentId", report.getParent_id());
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

    public long addReceiveReportDetails(int user_Id, int parent_Id, ReportsReceiveDetails report) {
        // Stores a report received from another user under the given user_Id and parent_Id. The
        // sender fields and download flags come from report, and date is the send date.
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
        // Hard delete of the matching reports. reportTitle must match exactly here, case included,
        // while checkTitleofReport ignores case.
        int res = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        try {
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
        // Soft delete: sets deleteStatus to 'Y' on matching rows that are still 'N'. A second call
        // for the same report returns 0 because the row no longer matches. The row stays in the
        // table, and its sinkStatus is left as it was.
        int res = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("deleteStatus", "Y");
        try {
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
        // Saves a received report's local path and download flags. Only reportId is matched, so
        // every received row with that reportId is updated, whatever its userId.
        int res = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("reportPath", received.getReportFilePath());
        values.put("reportDownload", received.getIs_downloaded());
        values.put("reportDownloadRunning", received.getIs_download_running());
        try {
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
        // The same update for the user's own reports: matched only on reportId, across all users.
        // Rows whose reportId is still NULL are never matched.
        int res = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("reportPath", reportsDetails.getReport_path());
        values.put("reportDownload", reportsDetails.getIs_downloaded());
        values.put("reportDownloadRunning", reportsDetails.getIs_download_running());
        try {
            res = db.update("Report_Details", values, "reportId = ?",
                    new String[]{String.valueOf(reportsDetails.getReport_id())});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return res;
    }



	public ArrayList<UserDetails> getUserDetailsArrayList(int parentId)
	{
		// Returns the profiles whose parentId is the given one or 0, in table order. Errors are
		// swallowed and the profiles read before the failure are returned, so an empty list means
		// either no match or an early failure.
		SQLiteDatabase db=this.getReadableDatabase();
		ArrayList<UserDetails> userDetailArrayList=new ArrayList<UserDetails>();
		Cursor c=db.rawQuery("SELECT * FROM User_Details WHERE parentId = ? OR parentId = ?",
				new String[]{String.valueOf(parentId),String.valueOf(0)});
		try
		{
			if (c.moveToFirst())
			{
				do
				{
					UserDetails userDetailTemp=new UserDetails(c.getInt(c.getColumnIndex("userId")),
							c.getInt(c.getColumnIndex("parentId")),
							c.getInt(c.getColumnIndex("actualParentId")),
							c.getString(c.getColumnIndex("firstName")),
							c.getString(c.getColumnIndex("lastName")),
							c.getString(c.getColumnIndex("userName")),
							c.getString(c.getColumnIndex("email")),
							c.getString(c.getColumnIndex("countryCode")),
							c.getString(c.getColumnIndex("mobileNo")),
							c.getString(c.getColumnIndex("gender")),
							c.getString(c.getColumnIndex("dob")),
							c.getString(c.getColumnIndex("imageUrl")),
							c.getString(c.getColumnIndex("sinkStatus")),
							c.getString(c.getColumnIndex("datetime")));
					userDetailArrayList.add(userDetailTemp);
				}
				while (c.moveToNext());
			}
		}
		catch(Exception e)
		{
		}
		finally
		{
			if (c!=null && !c.isClosed())
			{
				c.close();
			}
		}
		return userDetailArrayList;
	}

	/**
	 * Refills reportArrayList in place with this user's live reports (deleteStatus 'N'). parentId
	 * is matched against actualParentId. Newest date comes first; for equal dates the higher id,
	 * which is the row inserted later, comes first.
	 */
	public void getReportList(int userId, int parentId, int categoryId,ArrayList<ReportsDetails> reportArrayList)
	{
		// The list is cleared first, so it holds only this query's result even if the query fails
		// part-way. The caller keeps the same list object.
		reportArrayList.clear();
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor c;
		// reports of all categories
		if(categoryId==0)
			c=db.rawQuery("SELECT * FROM Report_Details WHERE userId = ? AND  actualParentId = ? AND  deleteStatus = ? ORDER BY date DESC, id DESC",
					new String[]{String.valueOf(userId), String.valueOf(parentId), "N"});

			// reports of a single category
		else
			c=db.rawQuery("SELECT * FROM Report_Details WHERE userId = ? AND  actualParentId = ? AND categoryId = ? AND  deleteStatus = ? ORDER BY date DESC, id DESC",
					new String[]{String.valueOf(userId), String.valueOf(parentId), String.valueOf(categoryId), "N"});
		try
		{
			if (c.moveToFirst())
			{
				do
				{
					ReportsDetails reports=new ReportsDetails(c.getInt(c.getColumnIndex("userId")),
							c.getInt(c.getColumnIndex("parentId")),
							c.getInt(c.getColumnIndex("actualParentId")),
							c.getInt(c.getColumnIndex("reportId")),
							c.getInt(c.getColumnIndex("categoryId")),
							c.getString(c.getColumnIndex("categoryName")),
							c.getString(c.getColumnIndex("reportTitle")),
							c.getString(c.getColumnIndex("reportPath")),
							c.getString(c.getColumnIndex("reportName")),
							c.getString(c.getColumnIndex("date")),
							c.getString(c.getColumnIndex("reportSize")),
							c.getString(c.getColumnIndex("reportMimeType")),
							c.getString(c.getColumnIndex("sinkStatus")),
							c.getString(c.getColumnIndex("deleteStatus")),
							c.getInt(c.getColumnIndex("reportDownload")),
							c.getInt(c.getColumnIndex("reportDownloadRunning")),
							c.getString(c.getColumnIndex("reportUrl")));
					reportArrayList.add(reports);
				}
				while (c.moveToNext());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (c!=null && !c.isClosed())
			{
				c.close();
			}
			db.close();
		}
	}

	public ReportsDetails getReportDetails(int userId,int parentId,String reportTitle,int reportCategoryId)
	{
		// Returns the live report with this title and category, or null. If several rows match,
		// the loop overwrites reports each time, so the last row read is returned. parentId
		// matches the parentId column here, not actualParentId.
		ReportsDetails reports=null;
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor c=db.rawQuery("SELECT * FROM Report_Details WHERE userId = ? AND  parentId = ? AND  reportTitle = ? AND categoryId = ? AND  deleteStatus = ?",
						new String[]{String.valueOf(userId), String.valueOf(parentId), reportTitle, String.valueOf(reportCategoryId), "N"});
		try
		{
			if (c.moveToFirst())
			{
				do
				{
					reports=new ReportsDetails(c.getInt(c.getColumnIndex("userId")),
							c.getInt(c.getColumnIndex("parentId")),
							c.getInt(c.getColumnIndex("actualParentId")),
							c.getInt(c.getColumnIndex("reportId")),
							c.getInt(c.getColumnIndex("categoryId")),
							c.getString(c.getColumnIndex("categoryName")),
							c.getString(c.getColumnIndex("reportTitle")),
							c.getString(c.getColumnIndex("reportPath")),
							c.getString(c.getColumnIndex("reportName")),
							c.getString(c.getColumnIndex("date")),
							c.getString(c.getColumnIndex("reportSize")),
							c.getString(c.getColumnIndex("reportMimeType")),
							c.getString(c.getColumnIndex("sinkStatus")),
							c.getString(c.getColumnIndex("deleteStatus")),
							c.getInt(c.getColumnIndex("reportDownload")),
							c.getInt(c.getColumnIndex("reportDownloadRunning")),
							c.getString(c.getColumnIndex("reportUrl")));
				}
				while (c.moveToNext());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (c!=null && !c.isClosed())
			{
				c.close();
			}
			db.close();
		}
		return reports;
	}

	public int checkTitleofReport(String reportTitle,int userId,int parentId,int categoryId)
	{
		// Counts live reports in this category whose title equals reportTitle, ignoring ASCII
		// case. For example, an existing "Scan" makes "SCAN" return 1. A result above 0 means the
		// title is taken; 0 is also what an exception gives.
		int reportTitleExist=0;
		SQLiteDatabase db=this.getReadableDatabase();
		// COLLATE NOCASE applies to the reportTitle = ? comparison only; the id and status
		// comparisons stay exact.
		Cursor c=db.rawQuery("SELECT reportTitle FROM Report_Details WHERE userId = ? AND  actualParentId = ? AND  categoryId = ? AND reportTitle = ? COLLATE NOCASE AND  deleteStatus = ?",
						new String[]{String.valueOf(userId), String.valueOf(parentId),
						String.valueOf(categoryId), reportTitle, "N"});
		try
		{
			if(c!=null)
			{
				c.moveToFirst();
			}
			reportTitleExist=c.getCount();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (c!=null && !c.isClosed())
			{
				c.close();
			}
			db.close();
		}
		return reportTitleExist;
	}

	public LinkedList<ReportsReceiveDetails> getReceivedReportDetails(LinkedList<ReportsReceiveDetails> reportReceiveArrayList)
	{
		// Appends every received report of all users to the given list, highest reportId first,
		// and returns that same list. The list is not cleared, so calling twice with one list
		// repeats the rows.
		SQLiteDatabase db=this.getReadableDatabase();
		Cursor c=db.rawQuery("SELECT * FROM Received_Report_Details ORDER BY reportId DESC ", null);
		try
		{
			if (c.moveToFirst())
			{
				do
				{
					ReportsReceiveDetails userDetailTemp=new ReportsReceiveDetails(c.getInt(c.getColumnIndex("reportId")),
							c.getInt(c.getColumnIndex("categoryId")),
							c.getString(c.getColumnIndex("reportTitle")),
							c.getString(c.getColumnIndex("reportName")),
							c.getString(c.getColumnIndex("reportPath")),
							c.getString(c.getColumnIndex("reportUrl")),
							c.getString(c.getColumnIndex("reportMimeType")),
							c.getString(c.getColumnIndex("categoryName")),
							c.getString(c.getColumnIndex("reportSize")),
							c.getString(c.getColumnIndex("date")),
							c.getString(c.getColumnIndex("senderUserId")),
							c.getString(c.getColumnIndex("senderUserName")),
							c.getString(c.getColumnIndex("senderUserEmail")),
							c.getString(c.getColumnIndex("senderUserMobileNo")),
							c.getString(c.getColumnIndex("senderUserCountryCode")),
							c.getInt(c.getColumnIndex("reportDownload")),
							c.getInt(c.getColumnIndex("reportDownloadRunning")));
					reportReceiveArrayList.add(userDetailTemp);
				}
				while (c.moveToNext());
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (c!=null && !c.isClosed())
			{
				c.close();
			}
			db.close();
		}
		return reportReceiveArrayList;
	}

	public void deleteAllRecord()
	{
		// Empties ten tables: users, all six reading tables and the three report tables. Notes are
		// not deleted. The deletes are separate statements, so an exception leaves the earlier
		// tables empty and the later ones untouched.
		SQLiteDatabase db=this.getWritableDatabase();
		// deleting all records
		try
		{
			db.delete("User_Details", null, null);
			db.delete("Bp_Details", null, null);
			db.delete("Pulse_Details", null, null);
			db.delete("BloodGlucose_Details", null, null);
			db.delete("Weight_Details", null, null);
			db.delete("Temper_Details", null, null);
			db.delete("Saturation_Details", null, null);
			db.delete("Report_Details", null, null);
			db.delete("Received_Report_Details", null, null);
			db.delete("Sent_Report_Details", null, null);

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
	}

	public void deleteRecord()
	{
		// Removes reading rows whose sinkStatus is anything but 'N' and keeps those still waiting
		// for upload. Users, reports and notes are untouched.
		SQLiteDatabase db=this.getWritableDatabase();
		// delete records whose sinkStatus is not 'N'
		try
		{
			// A row whose sinkStatus is NULL is kept as well. NULL != 'N' gives NULL in SQL, not
			// true, so the delete skips that row.
			String condition="sinkStatus != 'N'";
			db.delete("Bp_Details", condition, null);
			db.delete("Pulse_Details", condition, null);
			db.delete("BloodGlucose_Details", condition, null);
			db.delete("Weight_Details", condition, null);
			db.delete("Temper_Details", condition, null);
			db.delete("Saturation_Details", condition, null);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
	}

	public void addAllUserDetails(JSONArray checkUserArray)
	{
		// Replaces the whole user table with the server's list. Every row is deleted, then one row
		// is inserted per array element with sinkStatus 'S'. The steps do not share a transaction,
		// so a failure at element k leaves only elements 0 to k-1 in the table.
		SQLiteDatabase db=this.getWritableDatabase();
		try
		{
			// delete all users from local db
			db.delete("User_Details", null, null);
			// add all users from the given array
			for(int i = 0; i < checkUserArray.length(); i++)
			{
				JSONObject jsonObject=checkUserArray.getJSONObject(i);
				ContentValues values=new ContentValues();
				// optString returns an empty string for a missing key. The values arrive as text;
				// INTEGER affinity stores numeric text such as "12" as the number 12, while ""
				// stays an empty string.
				values.put("userId", jsonObject.optString("subUserId"));
				values.put("parentId", jsonObject.optString("parent_id"));
				values.put("actualParentId", jsonObject.optString("actual_parent_id"));
				values.put("userName", jsonObject.optString("name"));
				values.put("firstName", jsonObject.optString("firstname"));
				values.put("lastName", jsonObject.optString("lastname"));
				values.put("email", jsonObject.optString("email"));
				values.put("countryCode", jsonObject.optString("country_code"));
				values.put("mobileNo", jsonObject.optString("mobile"));
				values.put("gender", jsonObject.optString("gender"));
				values.put("dob", jsonObject.optString("dob"));
				// The image URL is set to empty, and datetime is not written, so these rows have a
				// NULL datetime.
				values.put("imageUrl", "");
				values.put("sinkStatus", "S");
				db.insertOrThrow("User_Details", null, values);

			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
	}

	public void addAllBpDetails(JSONArray checkBpArray)
	{
		// Appends the server's blood pressure readings with sinkStatus 'S' and deleteStatus 'N'.
		// Existing rows are not removed, so loading the same array twice stores each reading
		// twice. A failing element stops the loop, and the rows before it are kept.
		SQLiteDatabase db=this.getWritableDatabase();
		try
		{
			// insert all values
			for(int i = 0; i < checkBpArray.length(); i++)
			{
				JSONObject jsonObject=checkBpArray.getJSONObject(i);
				ContentValues values=new ContentValues();
				values.put("userId", jsonObject.optString("subUserId"));
				values.put("parentId", jsonObject.optString("parent_id"));
				values.put("actualParentId", jsonObject.optString("actual_parent_id"));
				// The JSON "id" becomes bpId, the key that later update and delete calls match on.
				values.put("bpId", jsonObject.optString("id"));
				values.put("lowBp", jsonObject.optString("bp_low"));
				values.put("highBp", jsonObject.optString("bp_high"));
				values.put("pulse", jsonObject.optString("bp_pulse"));
				values.put("date", jsonObject.optString("bp_date"));
				values.put("time", jsonObject.optString("bp_time"));
				values.put("datetime", jsonObject.optString("datetime"));
				values.put("sinkStatus", "S");
				values.put("deleteStatus", "N");
				db.insertOrThrow("Bp_Details", null, values);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
	}

	public void addAllPulseDetails(JSONArray checkPulseArray)
	{
		// The same bulk append for the pulse table. The reading comes from "bp_pulse", and date
		// and time come from "bp_date" and "bp_time".
		SQLiteDatabase db=this.getWritableDatabase();
		try
		{
			// insert all values
			for(int i = 0; i < checkPulseArray.length(); i++)
			{
				JSONObject jsonObject=checkPulseArray.getJSONObject(i);
				ContentValues values=new ContentValues();
				values.put("userId", jsonObject.optString("subUserId"));
				values.put("parentId", jsonObject.optString("parent_id"));
				values.put("actualParentId", jsonObject.optString("actual_parent_id"));
				values.put("pulseId", jsonObject.optString("id"));
				values.put("pulse", jsonObject.optString("bp_pulse"));
				values.put("date", jsonObject.optString("bp_date"));
				values.put("time", jsonObject.optString("bp_time"));
				values.put("datetime", jsonObject.optString("datetime"));
				values.put("sinkStatus", "S");
				values.put("deleteStatus", "N");
				db.insertOrThrow("Pulse_Details", null, values);

			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
	}

	public void addAllBgDetails(JSONArray checkBgArray)
	{
		// Bulk append of blood glucose days. Each element gives four mg/dL readings, and the mmol_
		// columns are filled by ConvertedUnitUtils.getConvertedBG from the same text, so both
		// units are stored at load time.
		SQLiteDatabase db=this.getWritableDatabase();
		try
		{
			// insert all values
			for(int i = 0; i < checkBgArray.length(); i++)
			{
				JSONObject jsonObject=checkBgArray.getJSONObject(i);
				ContentValues values=new ContentValues();
				values.put("userId", jsonObject.optString("subUserId"));
				values.put("parentId", jsonObject.optString("parent_id"));
				values.put("actualParentId", jsonObject.optString("actual_parent_id"));
				values.put("bgId", jsonObject.optString("id"));
				values.put("breakFast", jsonObject.optString("bg_breakfast"));
				values.put("lunch", jsonObject.optString("bg_lunch"));
				values.put("meal", jsonObject.optString("bg_meal"));
				values.put("bedTime", jsonObject.optString("bg_bed_time"));
				values.put("date", jsonObject.optString("bg_date"));
				values.put("datetime", jsonObject.optString("datetime"));
				values.put("sinkStatus", "S");
				values.put("deleteStatus", "N");
				// storing converted values in local db
				values.put("mmol_breakFast",ConvertedUnitUtils.getConvertedBG(jsonObject.optString("bg_breakfast"),"mmol/L","mg/dL"));
				values.put("mmol_lunch",ConvertedUnitUtils.getConvertedBG(jsonObject.optString("bg_lunch"),"mmol/L","mg/dL"));
				values.put("mmol_meal",ConvertedUnitUtils.getConvertedBG(jsonObject.optString("bg_meal"),"mmol/L","mg/dL"));
				values.put("mmol_bedTime",ConvertedUnitUtils.getConvertedBG(jsonObject.optString("bg_bed_time"),"mmol/L","mg/dL"));

				db.insertOrThrow("BloodGlucose_Details", null, values);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
	}

	public void addAllWeightDetails(JSONArray checkWeightArray)
	{
		// Bulk append of weights: "unit" fills weightUnit and "date" fills the date column.
		SQLiteDatabase db=this.getWritableDatabase();
		try
		{
			// insert all values
			for(int i = 0; i < checkWeightArray.length(); i++)
			{
				JSONObject jsonObject=checkWeightArray.getJSONObject(i);
				ContentValues values=new ContentValues();
				values.put("userId", jsonObject.optString("subUserId"));
				values.put("parentId", jsonObject.optString("parent_id"));
				values.put("actualParentId", jsonObject.optString("actual_parent_id"));
				values.put("weightId", jsonObject.optString("id"));
				values.put("weight", jsonObject.optString("weight"));
				values.put("weightUnit", jsonObject.optString("unit"));
				values.put("date", jsonObject.optString("date"));
				values.put("datetime", jsonObject.optString("datetime"));
				values.put("sinkStatus", "S");
				values.put("deleteStatus", "N");
				db.insertOrThrow("Weight_Details", null, values);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
	}

	public void addAllTemperDetails(JSONArray checkTemperArray)
	{
		// Bulk append of temperatures. "temperature" and "unit" keep the reading as entered, and
		// "fahrenheit" goes to temperGraph for the charts.
		SQLiteDatabase db=this.getWritableDatabase();
		try
		{
			// insert all values
			for(int i = 0; i < checkTemperArray.length(); i++)
			{
				JSONObject jsonObject=checkTemperArray.getJSONObject(i);
				ContentValues values=new ContentValues();
				values.put("userId", jsonObject.optString("subUserId"));
				values.put("parentId", jsonObject.optString("parent_id"));
				values.put("actualParentId", jsonObject.optString("actual_parent_id"));
				values.put("temperId", jsonObject.optString("id"));
				values.put("temper", jsonObject.optString("temperature"));
				values.put("temperUnit", jsonObject.optString("unit"));
				values.put("temperGraph", jsonObject.optString("fahrenheit"));
				values.put("date", jsonObject.optString("date"));
				values.put("time", jsonObject.optString("time"));
				values.put("datetime", jsonObject.optString("datetime"));
				values.put("sinkStatus", "S");
				values.put("deleteStatus", "N");
				db.insertOrThrow("Temper_Details", null, values);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			db.close();
		}
	}



    /**
     * Bulk append of saturation readings from "saturation", "saturation_date" and
     * "saturation_time". The bound i <= length - 1 is the same as i < length, so an empty array
     * inserts nothing.
     */
    public void addAllSaturationDetails(JSONArray jsonArray) {

        SQLiteDatabase db = this.getWritableDatabase();
        try {

            for (int i = 0; i <= jsonArray.length() - 1; i++) {


                JSONObject object = jsonArray.getJSONObject(i);
                ContentValues values = new ContentValues();


                values.put("userId", object.optString("subUserId"));
                values.put("parentId", object.optString("parent_id"));
                values.put("actualParentId", object.optString("actual_parent_id"));
                values.put("saturationId", object.optString("id"));
                values.put("saturation", object.optString("saturation"));
                values.put("date", object.optString("saturation_date"));
                values.put("time", object.optString("saturation_time"));
                values.put("datetime", object.optString("datetime"));
                values.put("sinkStatus", "S");
                values.put("deleteStatus", "N");

                db.insertOrThrow("Saturation_Details", null, values);


            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public void addNotesDetails(JSONArray jsonArray) {

        // Bulk append of notes with sinkStatus 'S'. nid, title and date are not written.
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            for (int i = 0; i <= jsonArray.length() - 1; i++) {

                JSONObject object = null;
                try {
                    // An element that is not an object leaves object null. The next optString call
                    // then throws a NullPointerException, which the outer catch takes, so the loop
                    // stops at that element and the earlier notes are kept.
                    object = jsonArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ContentValues values = new ContentValues();

                values.put("userId", object.optString("subUserId"));
                // The same sub-user id goes into both userId and subuserID, as addNote does.
                values.put("subuserID", object.optString("subUserId"));
                values.put("parentId", object.optString("parent_id"));
                values.put("actualParentId", object.optString("actual_parent_id"));
                values.put("notes", object.optString("notes"));
                values.put("datetime", object.optString("datetime"));
                values.put("creater", object.optString("name"));
                values.put("sinkStatus", "S");
                values.put("deleteStatus", "N");


                db.insertOrThrow("Notes_Details", null, values);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    public int getNotSyncReportCount(int userId, int actualParentId) {

        // Counts this user's reports still waiting for upload (sinkStatus 'N'), deleted ones
        // included. Returns 0 on an exception.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT reportTitle FROM Report_Details WHERE "
                + "userId = ? AND actualParentId = ? AND sinkStatus = ?",
                new String[]{String.valueOf(userId), String.valueOf(actualParentId), "N"});

        try {

            int count = 0;
            if (cursor != null) {
                cursor.moveToFirst();
            }

            // moveToFirst has already run the query, so getCount is the number of matching rows;
            // which column was selected does not matter.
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

    public int getNotDeleteReportCount(int userId, int actualParentId) {

        // Counts this user's reports marked deleted ('Y') that are still in the table. Returns 0
        // on an exception.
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

    public ArrayList<UserDetails> getNotSyncUserList() {

        // Profiles still waiting for upload, from every account in the table. Errors return the
        // rows read so far.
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

    public ArrayList<NotesDetails> getNotesList() {

        // Returns every note in the table, for all users and including deleted ones, in table
        // order.
        ArrayList<NotesDetails> arrayList = new ArrayList<NotesDetails>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM Notes_Details", null);

        try {

            if (cursor.moveToFirst()) {

                do {

                    // A NULL actualParentId reads as 0 through getInt, so it becomes "0" here.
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
        // Runs after a report upload. It stores the server's reportId and sets sinkStatus 'S' on
        // rows that match userId, parentId, category and title exactly. Nothing is returned, so a
        // miss goes unnoticed.
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            ContentValues values = new ContentValues();

            values.put("reportId", reportsDetails.getReport_id());
            values.put("sinkStatus", "S");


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

    public int updateReportDetails(int userId, int actualParentId,int oldCategoryId, int newCategoryId,String oldReportTitle,String newReportTitle, String new_category_name) {
        // Renames or recategorises a report: rows matching the old category id and old title for
        // this user get the new id, name and title. Returns rows changed, or 0 when none match or
        // on an exception. sinkStatus is left as it was.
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

    public int updateReportUrl(int userId, int actualParentId, int reportId, String reportUrl) {
        // Sets reportUrl on this user's report with the given reportId. Returns rows changed, or
        // 0.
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


    public void updateSinkStatusofUserTable(JSONArray jsonArray) {
        // Marks uploaded profiles as synced. Each JSON object's "subUserId", "parent_id" and
        // "datetime" are matched against userId, actualParentId and datetime; a profile whose
        // datetime differs from the server's copy stays 'N'.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // The inner catch ends the loop at the first bad element, and the outer finally still
            // closes the database. Updates already made are kept.
            try {
                for (int i = 0; i <= jsonArray.length() - 1; i++) {

                    JSONObject object = jsonArray.getJSONObject(i);
                    ContentValues values = new ContentValues();


                    values.put("sinkStatus", "S");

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


    public ArrayList<ReportsDetails> getNotSyncreportList(int userid, int parentid) {

        // This user's reports still waiting for upload, deleted ones included, so a report deleted
        // before it was synced is also listed. Errors return the rows read so far.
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

    public boolean getReportSyncStatus(ReportsDetails reportsDetails, String report_title) {

        // Returns true when the report's sinkStatus is "N" in any letter case, meaning it is still
        // unsynced. With several matches the last row read decides; with no match, sinkStaus keeps
        // its starting "N" and the result is true. A NULL sinkStatus makes equalsIgnoreCase throw,
        // and the method returns false.
        SQLiteDatabase db = this.getReadableDatabase();
        // The title comes from report_title, not from reportsDetails; the other three keys come
        // from reportsDetails.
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

    public ArrayList<ReportsDetails> getDeletedreportList(int userid, int parentid) {

        // This user's reports marked deleted ('Y'), matched on parentId rather than
        // actualParentId. Errors return the rows read so far.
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

    public ArrayList<BpPulseDetails> getNotSyncBpList() {

        // Blood pressure readings of every user still waiting for upload, including those marked
        // deleted. The columns are read by name, so their order does not matter.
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
        // Marks uploaded blood pressure rows as synced and stores the server id in bpId. Rows are
        // matched by userId, actualParentId and datetime taken from each JSON object; an object
        // with no matching row changes nothing.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            try {
                for (int i = 0; i <= jsonArray.length() - 1; i++) {

                    JSONObject object = jsonArray.getJSONObject(i);
                    ContentValues values = new ContentValues();


                    values.put("sinkStatus", "S");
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
        // The pulse version of updateSinkStatusofBpTable: it sets 'S' and pulseId on the row
        // matching each object's subUserId, parent_id and datetime.
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            try {
                for (int i = 0; i <= jsonArray.length() - 1; i++) {

                    JSONObject object = jsonArray.getJSONObject(i);
                    ContentValues values = new ContentValues();


                    values.put("sinkStatus", "S");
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




    public ArrayList<PulseDetails> getNotSyncPulseList() {
        // Unsynced pulse rows of all users. pulse is TEXT in the table and is read with getInt.
        // Any exception returns the rows read so far.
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
            // Both branches close the database; the check only decides whether the cursor has to
            // be closed first.
            if (c != null && !c.isClosed()) {
                c.close();
                myDB.close();
            } else {
                myDB.close();
            }
        }


        return getList;
    }

    public ArrayList<SaturationDetails> getNotSyncSaturationList() {
        // Unsynced saturation rows of all users, built the same way as getNotSyncPulseList.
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

    public ArrayList<NotesDetails> getNotSyncNotesList() {
        // Unsynced notes of all users. actualParentId is turned into text through "" + getInt.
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


    public void updateSinkStatusofSaturationTable(JSONArray jArray) {
        // Each JSON object's "id" goes into saturationId, and the matching row is set to 'S'. The
        // first bad element ends the loop.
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

    public ArrayList<BloodGlucoseDetails> getNotSyncBgList() {
        // Unsynced blood glucose days of all users in both units. The mmol_ columns are read with
        // getFloat, and a NULL there reads as 0.
        ArrayList<BloodGlucoseDetails> getList = new ArrayList<BloodGlucoseDetails>();
        SQLiteDatabase myDB = this.getReadableDatabase();
        String strBloodGlucose = "SELECT * FROM BloodGlucose_Details WHERE sinkStatus = 'N' ";
        Cursor c = myDB.rawQuery(strBloodGlucose, null);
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
                            c.getFloat(c.getColumnIndex("mmol_breakFast")),
                            c.getFloat(c.getColumnIndex("mmol_lunch")),
                            c.getFloat(c.getColumnIndex("mmol_meal")),
                            c.getFloat(c.getColumnIndex("mmol_bedTime")));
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


    public void updateSinkStatusofBgTable(JSONArray jsonArray) {
        // Sets 'S' and the server's bgId on the row matching each object's subUserId, parent_id
        // and datetime.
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

    public ArrayList<WeightDetails> getNotSyncWeightList() {
        // Unsynced weights of all users; weight and unit are kept as text.
        ArrayList<WeightDetails> getList = new ArrayList<WeightDetails>();
        SQLiteDatabase myDB = this.getReadableDatabase();
        String strWeight = "SELECT * FROM Weight_Details WHERE sinkStatus = 'N' ";
        Cursor c = myDB.rawQuery(strWeight, null);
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

    public void updateSinkStatusofWeightTable(JSONArray jsonArray) {
        // Sets 'S' and weightId on the weight row matching each object's subUserId, parent_id and
        // datetime.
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

    public int getSubUserId(int actualParentId) {
        // Returns the largest userId under this actualParentId, or 0 when there is none: on an
        // empty cursor getInt(0) throws, and the catch falls through to return 0.
        SQLiteDatabase dB = this.getReadableDatabase();
        // actualParentId goes into the SQL as a quoted literal. SQLite compares the INTEGER column
        // with text such as '7' by converting the text to a number, so the quoting does not change
        // the match.
        String strUserId = "SELECT userId FROM User_Details WHERE actualParentId = '" + actualParentId + "' ORDER BY userId DESC LIMIT 1";

        Cursor c = dB.rawQuery(strUserId, null);
        try {
            if (c != null) {

                c.moveToFirst();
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

    public WeightDBhelper[] getDateofWeight(int subUserId, int parentId, String by, String having, String condition) {
        WeightDBhelper[] datesize;

        // Two passes. sizeOfArraysofWeight counts the groups, then fetchDataofWeight returns one
        // row per group. Both filter on strftime(having, date) = condition and group by
        // strftime(by, date), so the counts agree. If the fetch returned more rows, writing into
        // the array would throw and the method would return null.
        datesize = new WeightDBhelper[sizeOfArraysofWeight(subUserId, parentId, by, having, condition)];
        Cursor cursor = null;
        try {
            cursor = fetchDataofWeight(subUserId, parentId, by, having, condition);


            cursor.moveToFirst();

            int i = 0;
            while (!cursor.isAfterLast()) {
                // Each element holds the group's average weight, the group key read as a number,
                // and the unit of one row in that group. With by "'%m'", strftime gives "03" for
                // March, which reads as 3.0; a bare column in a grouped query takes its value from
                // one of the group's rows.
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

    public PulseDBhelper[] getDateofPulse(int subUserId, int parentId, String by, String having, String condition) {
        PulseDBhelper[] datesize;

        // Pulse averages per group, sized by sizeOfArraysofPulse with the same filter and
        // grouping. Each element carries the average and the group key as a number.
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
        // by and having are pasted into the SQL unquoted, so each must be a complete quoted
        // strftime format such as "'%m'"; only condition is bound. DISTINCT cannot merge groups
        // here, because each row's group key is different.
        Cursor cursor = null;

        SQLiteDatabase dB = this.getReadableDatabase();

        String Strfetch = "select DISTINCT AVG( pulse), strftime(" + by + ",date) from Pulse_Details where userId = '" + subUserId + "' AND deleteStatus = 'N' AND actualParentId = '" + parentId + "' AND strftime(" + having + ",date)=? GROUP BY strftime(" + by + ",date)";

        cursor = dB.rawQuery(Strfetch, new String[]{String.valueOf(condition)});

        if (cursor != null) {

            // moveToFirst runs the query and loads its rows before the database is closed, so the
            // caller reads rows that are already fetched.
            cursor.moveToFirst();
        }
        dB.close();
        return cursor;

    }

    private int sizeOfArraysofPulse(int subUserId, int parentId, String by, String having, String condition) {
        // Counts groups, not readings. With having "'%Y'", condition a four-digit year and by
        // "'%m'", ten readings spread over three months give 3.
        SQLiteDatabase dB = this.getReadableDatabase();

        int k = 0;
        Cursor cursor = null;
        try {


            // The WHERE and GROUP BY must stay identical to fetchDataofPulse, or the array built
            // from this count will not match the rows that fill it.
            String Strfetch = "select userId from Pulse_Details where userId = '" + subUserId + "' AND deleteStatus = 'N' AND actualParentId = '" + parentId + "' AND strftime(" + having + ",date)=? GROUP BY strftime(" + by + ",date )";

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

    public SaturationDBhelper[] getDateofSaturation(int subUserId, int parentId, String by, String having, String condition) {
        SaturationDBhelper[] datesize;

        // The saturation version of getDateofPulse: the array is sized by sizeOfArraysofSaturation
        // and filled from fetchDataofSaturation.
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
        // The same query shape as fetchDataofPulse, on the saturation table. by and having must be
        // quoted strftime formats.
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
        // Number of strftime(by, date) groups of live saturation readings, used to size the array
        // that fetchDataofSaturation fills.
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

    public double[] getWeight(int subUserId, int parentId, String by, String having, String condition) {
        double[] datesize;

        // Average weights alone, one per group, in the same order as getDateofWeight; the two
        // methods run the same pair of queries.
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
        // Counts groups of live weight rows for this filter. It must group exactly as
        // fetchDataofWeight does, so that getWeight and getDateofWeight size their arrays
        // correctly.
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

        // The third column, weightUnit, is a bare column in a grouped query, so each group reports
        // the unit of one of its rows. AVG(weight) averages the stored numbers whatever their
        // unit.
        String Strfetch = "select DISTINCT AVG( weight), strftime(" + by + ",date) ,(weightUnit) from Weight_Details where userId = '" + subUserId + "' AND deleteStatus = 'N' AND actualParentId = '" + parentId + "' AND strftime(" + having + ",date)=? GROUP BY strftime(" + by + ",date)";

        cursor = dB.rawQuery(Strfetch, new String[]{String.valueOf(condition)});

        if (cursor != null) {

            cursor.moveToFirst();
        }
        dB.close();
        return cursor;

    }

    public ArrayList<Integer> getAllTempId() {
        // Every temperId in the table, for all users and including deleted rows; a NULL id reads
        // as 0. Returns null on an exception.
        ArrayList<Integer> getList = new ArrayList<Integer>();
        String[] temp_id;
        Cursor cursor = null;
        try {
            cursor = fetchDataofTemperId();

            temp_id = new String[(cursor.getCount())];
            cursor.moveToFirst();


            while (!cursor.isAfterLast()) {

                getList.add(cursor.getInt(cursor.getColumnIndex("temperId")));

                cursor.moveToNext();

            }
            return getList;
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }



	private Cursor fetchDataofTemperId() {
		// Runs the id query and moves to the first row before the database is closed, so the rows
		// are already loaded when the caller gets the cursor.
		String sql = "";
		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		Cursor c = null;
		try {
			sql = "select " + "temperId" + " from " + "Temper_Details";
			c = ourDatabase.rawQuery(sql, null);

			String[] bloodGlucoseTitleArray = new String[c.getCount()];
			if (c != null) {
				c.moveToFirst();
			}
		} catch (Exception e) {
			return c;
		} finally {
			// the cursor is handed to the caller, which closes it
			ourDatabase.close();
		}

		return c;

	}


	// --------------------------------------------------------------------------------------------------Bloood

													// Glucose------------------------------------------------------------------------------
	public BloodGlucoseDBhelper[] getDateofBG(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue) {
		// Per-group blood glucose averages for charts: four averages (breakfast, lunch, meal, bed
		// time) plus the group key as a number. groupBy and monthOrYear are quoted strftime
		// formats pasted into the SQL, and monthOrYearValue is bound. Returns null if a query
		// fails or the fetch yields more rows than the count.
		int sizeofArray = sizeOfArraysofBG(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		BloodGlucoseDBhelper[] bloodGlucoseData = new BloodGlucoseDBhelper[sizeofArray];
		Cursor c = null;

		try {
			c = fetchDataofBG(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {

				bloodGlucoseData[i] = new BloodGlucoseDBhelper(c.getDouble(0),
						c.getDouble(1), c.getDouble(2), c.getDouble(3),c.getDouble(4));
				c.moveToNext();
				i++;

			}
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return bloodGlucoseData;

	}

	private int sizeOfArraysofBG(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		String sql = "";
		int i = 0;
		SQLiteDatabase ourDatabase = this.getReadableDatabase();
		Cursor c = null;
		try {
			// Counts groups of live rows for this user within the month or year. groupBy must be
			// the same format that fetchDataofBG groups by.
			sql = "select " + "userId" + " from " + "BloodGlucose_Details"
					+ " where " + "userId" + " = '" + userId + "'" + " AND "+"deleteStatus"+" = 'N'" + " AND "
					+ "actualParentId" + " = '" + parentUserId + "'" + " AND "
					+ "strftime" + "(" + monthOrYear + ","+"date" + ")" + "=?"
					+ " GROUP BY "+"strftime" + "(" + "" + groupBy
					+ "" + ""+","+"date "+"" + ")";

			c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(monthOrYearValue) });

			if (c != null) {
				c.moveToFirst();

				i = c.getCount();
			}

		} catch (Exception e) {

			return 0;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			ourDatabase.close();
		}

		return i;
	}

	private Cursor fetchDataofBG(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) throws SQLException {
		String sql = "";

		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		// AVG skips NULLs, so a group whose lunch values are all NULL gives NULL, which getDouble
		// reads as 0.0. The four averages are columns 0 to 3, and the group key is column 4.
		sql = "select" + " DISTINCT" + " AVG( " + "breakFast"
				+ ")," + "AVG(" + "lunch" + ")," + "AVG("
				+ "meal" + ")," + "AVG("
				+ "bedTime" + "), strftime(" + groupBy
				+ ",date) from " + "BloodGlucose_Details" + " where "
				+ "userId" + " = '" + userId + "'" + " AND "+"deleteStatus"+" = 'N'" + " AND "
				+ "actualParentId" + " = '" + parentUserId + "'" + " AND "
				+ "strftime" + "(" + monthOrYear + "," + "date" + ")" + "=?"
				+ " GROUP BY " + "strftime" + "("
				+ groupBy + "," + "date)";
		Cursor c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(monthOrYearValue) });
		if (c != null) {
			c.moveToFirst();
		}

		ourDatabase.close();
		return c;
	}

	public double[] getBreakfast(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		// Column 0 of fetchDataofBG, one value per group. getLunch, getMeal and getBedTime read
		// columns 1, 2 and 3 of the same query, and each runs both queries again.
		int sizeofArray = sizeOfArraysofBG(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double breakfast[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataofBG(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {
				breakfast[i] = c.getDouble(0);

				c.moveToNext();
				i++;

			}
		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return breakfast;

	}

	public double[] getLunch(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		// Column 1: the average lunch value per group.
		int sizeofArray = sizeOfArraysofBG(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double lunch[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataofBG(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {
				lunch[i] = c.getDouble(1);

				c.moveToNext();
				i++;

			}
		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return lunch;

	}

	public double[] getMeal(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		// Column 2: the average meal value per group.
		int sizeofArray = sizeOfArraysofBG(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double meal[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataofBG(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {
				meal[i] = c.getDouble(2);

				c.moveToNext();
				i++;

			}
		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return meal;

	}

	public double[] getBedTime(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		// Column 3: the average bed time value per group.
		int sizeofArray = sizeOfArraysofBG(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double bedTime[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataofBG(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {
				bedTime[i] = c.getDouble(3);

				c.moveToNext();
				i++;

			}
		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return bedTime;

	}

// ------------------------------------------------------------------------------------------------------------Blood
												// Preassure-------------------------------------------------------------------------------------------------

	public BpPulseDBhelper[] getDateofBP(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue) {
		// Blood pressure chart data per group: average low, average high, average pulse, and the
		// group key as a number, from columns 0 to 3 of fetchDataofBp. The fifth column, the time
		// key, is not read.
		int sizeofArray = sizeOfArraysofBP(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		BpPulseDBhelper[] bloodPressureData = new BpPulseDBhelper[sizeofArray];
		Cursor c = null;

		try {
			c = fetchDataofBp(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {

				bloodPressureData[i] = new BpPulseDBhelper(c.getDouble(0),
						c.getDouble(1), c.getDouble(2), c.getDouble(3));
				c.moveToNext();
				i++;

			}
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return bloodPressureData;

	}

	private int sizeOfArraysofBP(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		String sql = "";
		int i = 0;
		SQLiteDatabase ourDatabase = this.getReadableDatabase();
		Cursor c = null;
		try {
			// Counts groups of live blood pressure rows. Its GROUP BY must match fetchDataofBp's
			// for the array to fit the rows.
			sql = "select " + "userId" + " from " + "Bp_Details" + " where "
					+ "userId" + " = '" + userId + "'" + " AND "+"deleteStatus"+" = 'N'" + " AND "
					+ "actualParentId" + " = '" + parentUserId + "'" + " AND "
					+ "strftime" + "(" + monthOrYear + ","+"date" + ")" + "=?"
					+ " GROUP BY "+ "strftime" + "(" + "" + groupBy
					+ "" + ""+","+"date "+"" + ")";

			c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(monthOrYearValue) });

			if (c != null) {
				c.moveToFirst();

				i = c.getCount();
			}

		} catch (Exception e) {

			return 0;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			ourDatabase.close();
		}

		return i;
	}

	public double[] getHighBP(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		// Column 1: the average high pressure per group.
		int sizeofArray = sizeOfArraysofBP(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double highBP[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataofBp(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {
				highBP[i] = c.getDouble(1);

				c.moveToNext();
				i++;

			}
		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return highBP;

	}

	public double[] getLowBP(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		// Column 0: the average low pressure per group.
		int sizeofArray = sizeOfArraysofBP(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double lowBP[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataofBp(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {
				lowBP[i] = c.getDouble(0);

				c.moveToNext();
				i++;

			}
		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return lowBP;

	}

	public double[] getPulse(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		// Column 2: the average of the pulse stored with blood pressure readings, not of the pulse
		// table.
		int sizeofArray = sizeOfArraysofBP(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double pulse[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataofBp(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {
				pulse[i] = c.getDouble(2);

				c.moveToNext();
				i++;

			}
		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return pulse;

	}

	private Cursor fetchDataofBp(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) throws SQLException {
		String sql = "";

		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		// The column order is AVG(lowBp), AVG(highBp), AVG(pulse), strftime(groupBy, date),
		// strftime(groupBy, time). Callers read columns 0 to 3 by position, so the order must stay
		// as it is.
		sql = "select" + " DISTINCT" + " AVG( " + "lowBp"
				+ ")," + "AVG(" + "highBp" + ")," + "AVG("
				+ "pulse" + ")," + " strftime(" + groupBy
				+ "," + "date), strftime(" + groupBy + ",time"
				+ ") from " + "Bp_Details" + " where " + "userId"
				+ " = '" + userId + "'" + " AND "+"deleteStatus"+" = 'N'" + " AND "
				+ "actualParentId" + " = '" + parentUserId + "'" + " AND "
				+ "strftime" + "(" + monthOrYear + "," + "date" + ")" + "=?"
				+ " GROUP BY " + "strftime" + "("
				+ groupBy + "," + "date)";
		Cursor c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(monthOrYearValue) });
		if (c != null) {
			c.moveToFirst();
		}

		ourDatabase.close();
		return c;
	}

	private Cursor fetchDataofBpWeekly(int userId, int parentUserId,
			String startDate, String endDate) throws SQLException {
		String sql = "";

		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		// One row per stored date between startDate and endDate, both included. The bounds are
		// compared as strings, which orders yyyy-MM-dd text by date. Column 3 is the day of the
		// month, so "07" reads as 7.0; time is a bare column taken from one row of that day.
		sql = "select" + " DISTINCT" + " AVG( " + "lowBp"
				+ ")," + "AVG(" + "highBp" + ")," + "AVG("
				+ "pulse" + ")," + " strftime( " + "'%d'"
				+ " " + ","+"date" + "),"+"time" + " from " + "Bp_Details" + " where "
				+ "userId" + " = '" + userId + "'" + " AND "
				+ "actualParentId" + " = '" + parentUserId + "'" + " "
				+ " AND " + "date" + " >=" + "?" + " AND "
				+ "date" + "<=" + "?"
				+ " GROUP BY " + "date";
		Cursor c = ourDatabase.rawQuery(sql,
				new String[] { String.valueOf(startDate), String.valueOf(endDate) });
		if (c != null) {
			c.moveToFirst();
		}

		ourDatabase.close();
		return c;
	}

	public BpPulseDBhelper[] getRecordofBPWeekly(int userId, int parentUserId,
			String startDate, String endDate) {
		// Daily blood pressure averages for a date range, sized by sizeOfArraysofBPWeekly, which
		// groups by date the same way.
		int sizeofArray = sizeOfArraysofBPWeekly(userId, parentUserId, startDate,
				endDate);
		BpPulseDBhelper[] bloodPressureData = new BpPulseDBhelper[sizeofArray];
		Cursor c = null;

		try {
			c = fetchDataofBpWeekly(userId, parentUserId, startDate, endDate);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {

				bloodPressureData[i] = new BpPulseDBhelper(c.getDouble(0),
						c.getDouble(1), c.getDouble(2), c.getDouble(3));
				c.moveToNext();
				i++;

			}
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return bloodPressureData;

	}

	private int sizeOfArraysofBPWeekly(int userId, int parentUserId,
			String startDate, String endDate) {
		String sql = "";
		int i = 0;
		SQLiteDatabase ourDatabase = this.getReadableDatabase();
		Cursor c = null;
		try {
			// Counts the distinct dates in the range for this user; GROUP BY date gives one row
			// per day.
			sql = "select " + "userId" + " from " + "Bp_Details" + " where "
					+ "userId" + " = '" + userId + "'" + " AND "
					+ "actualParentId" + " = '" + parentUserId + "'" + " " + " AND "
					+ "date" + " >=" + "?" + " AND " + "date"
					+ "<=" + "?" + " GROUP BY "+"date";

			c = ourDatabase.rawQuery(sql,
					new String[] { String.valueOf(startDate), String.valueOf(endDate) });

			if (c != null) {
				c.moveToFirst();

				i = c.getCount();
			}
		} catch (Exception e) {

			return 0;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			ourDatabase.close();
		}

		return i;
	}

	public double[] getTime(int userId, int parentUserId, String groupBy,
			String monthOrYear, String monthOrYearValue) {
		// Column 3 of fetchDataforDay: each group's time key read as a number. With groupBy
		// "'%H'", a time of 14:30 gives 14.0.
		int sizeofArray = sizeOfArrayforDaily(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double timing[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataforDay(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {

				timing[i] = c.getDouble(3);

				c.moveToNext();
				i++;

			}

		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
		return timing;

	}

	private int sizeOfArrayforDaily(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue) {
		Cursor c = null;

		String sql = "";
		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		// Counts the strftime(groupBy, time) groups within the matched month or year. It groups
		// like fetchDataforDay, so the arrays built from the two agree.
		sql = "select " + "userId" + " from " + "Bp_Details" + " where "
				+ "userId" + " = '" + userId + "'" + " AND "
				+ "actualParentId" + " = '" + parentUserId + "'" + " AND "
				+ "strftime" + "(" + monthOrYear + "," + "date" + ")" + "=?"
				+ " GROUP BY " + "strftime" + "("
				+ groupBy + "," + "time)";
		try {

			c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(monthOrYearValue) });

			if (c != null) {
				c.moveToFirst();
			}
			return c.getCount();
		} catch (Exception e) {
			return 0;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			ourDatabase.close();
		}
	}

	public double[] getLowBPAccordingDate(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue) {
		// Column 0 of fetchDataforDay: one low pressure value per time group, not an average.
		int sizeofArray = sizeOfArrayforDaily(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double lowBP[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataforDay(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {

				lowBP[i] = c.getDouble(0);

				c.moveToNext();
				i++;

			}

		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
		return lowBP;

	}

	public double[] getHighBPAccordingDate(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue) {
		// Column 1: one high pressure value per time group.
		int sizeofArray = sizeOfArrayforDaily(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double highBP[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataforDay(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {

				highBP[i] = c.getDouble(1);

				c.moveToNext();
				i++;

			}

		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
		return highBP;

	}

	public double[] getPulseAccordingDate(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue) {
		// Column 2: one pulse value per time group. The do-while reads only after moveToFirst
		// succeeds, so an empty cursor leaves the array as it was sized.
		int sizeofArray = sizeOfArrayforDaily(userId, parentUserId, groupBy, monthOrYear,
				monthOrYearValue);
		double pulse[] = new double[sizeofArray];

		Cursor c = null;
		try {
			c = fetchDataforDay(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			if (c.moveToFirst()) {
				do {
					pulse[i] = c.getDouble(2);

					i++;
				} while (c.moveToNext());
			}

		} catch (Exception e) {

			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}
		return pulse;

	}

	private Cursor fetchDataforDay(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue)
			throws SQLException {
		String sql = "";
		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		// lowBp, highBp and pulse are bare columns in a query grouped by time, so each group gives
		// the values of one of its rows rather than an average. Column 3 is the time key.
		sql = "select  " + "lowBp" + "," + "highBp"
				+ "," + "pulse" + "," + " strftime(" + groupBy
				+ "," + "time" + ") from " + "Bp_Details" + " "
				+ "where" + " " + "userId" + " = '" + userId + "'" + " AND "
				+ "actualParentId" + " = '" + parentUserId + "'" + " AND "
				+ "strftime" + "(" + monthOrYear + "" + "," + "date" + ")"
				+ "=?" + " GROUP BY " + "strftime"
				+ "(" + groupBy + "," + "time)";

		// the database stays open here: callers read the returned cursor afterwards
		Cursor c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(monthOrYearValue) });

		if (c != null) {
			c.moveToFirst();
		}

		return c;
	}

	// ===================================================================================================pulse---
	public PulseDBhelper[] getDatePulseAvg(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue) {
		// Yearly pulse averages, one per month. The size comes from sizeOfPulseArrayforYear, which
		// always filters by year and groups by month, so monthOrYear must be "'%Y'", with a year
		// in monthOrYearValue, for the fetch to return the same number of rows.
		int sizeofArray = sizeOfPulseArrayforYear(userId, parentUserId, monthOrYearValue);
		PulseDBhelper[] pulseDetail = new PulseDBhelper[sizeofArray];
		Cursor c = null;

		try {
			c = fetchAvgPulseData(userId, parentUserId, groupBy, monthOrYear,
					monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {

				pulseDetail[i] = new PulseDBhelper(c.getDouble(0),
						c.getDouble(1));
				c.moveToNext();
				i++;

			}
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return pulseDetail;

	}

	private int sizeOfPulseArrayforYear(int userId, int parentUserId, String date) {
		Cursor c = null;

		String sql = "";
		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		// Months of the given year that have live pulse rows for this user.
		sql = "select " + "userId" + " from " + "Pulse_Details" + " "
				+ "WHERE" + " " + "userId" + " = '" + userId + "'" + " AND "
				+ "actualParentId" + " = '" + parentUserId + "'" + " AND "+"deleteStatus"+" = 'N'"
				+ " AND " + "strftime" + "(" + "'%Y'" + ","+"date" + ")" + "=?"
				+ " " + " GROUP BY " + "strftime" + "(" + "'%m'"
				+ ","+"date" + ")";
		try {

			c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(date) });

			if (c != null) {
				c.moveToFirst();
			}
			return c.getCount();
		} catch (Exception e) {
			return 0;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}

		}
	}
	
	private Cursor fetchAvgPulseData(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue)
			throws SQLException {
		String sql = "";

		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		// groupBy only shapes the key column that is returned; grouping is fixed to the month.
		// Only monthOrYearValue is bound.
		sql = "select" + " "
				+ "DISTINCT AVG" + "(" + "pulse"
				+ "), strftime(" + groupBy + "," + "date" + ")"
				+ "from " + "Pulse_Details" + " where " + "userId" + " = '"
				+ userId + "'" + " AND "+"deleteStatus"+" = 'N'" + " AND " + "actualParentId"
				+ " = '" + parentUserId + "'" + " AND " + "strftime" + "("
				+ monthOrYear + "" + "," + "date" + ")" + "=?"
				+ " GROUP BY " + "strftime" + "("
				+ "'%m',"+"date" + ")";

		Cursor c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(monthOrYearValue) });
		if (c != null) {
			c.moveToFirst();
		}
		ourDatabase.close();

		return c;

	}

	// ----------------------------------------------------------------------------------SATURATION
	// DATABASE CALLING------------------------------------------------------------

	public SaturationDBhelper[] getDateSaturationAvg(int userId,
			int parentUserId, String groupBy, String monthOrYear,
			String monthOrYearValue) {
		// Yearly saturation averages, one per month. As with getDatePulseAvg, the size query is
		// fixed to year and month, so monthOrYear must be "'%Y'".
		int sizeofArray = sizeOfSaturationArrayforYear(userId, parentUserId, monthOrYearValue);
		SaturationDBhelper[] saturationDetail = new SaturationDBhelper[sizeofArray];
		Cursor c = null;

		try {
			c = fetchAvgSaturationData(userId, parentUserId, groupBy,
					monthOrYear, monthOrYearValue);
			int i = 0;
			c.moveToFirst();
			while (!c.isAfterLast()) {

				saturationDetail[i] = new SaturationDBhelper(c.getDouble(0),
						c.getDouble(1));
				c.moveToNext();
				i++;

			}
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}
		}

		return saturationDetail;

	}

	private int sizeOfSaturationArrayforYear(int userId, int parentUserId,
			String date) {
		Cursor c = null;

		String sql = "";
		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		// Months of the given year that have live saturation rows for this user.
		sql = "select " + "userId" + " from " + "Saturation_Details" + " "
				+ "WHERE" + " " + "userId" + " = '" + userId + "'" + " AND "+"deleteStatus"+" = 'N'" +" AND "
				+ "actualParentId" + " = '" + parentUserId + "'" + " AND "
				+ "strftime" + "(" + "'%Y'" + ","+"date" + ")" + "=?"
				+ " " + " GROUP BY " + "strftime" + "(" + "'%m',"+"date" + ")";
		try {

			c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(date) });

			if (c != null) {
				c.moveToFirst();
			}
			return c.getCount();
		} catch (Exception e) {
			return 0;
		} finally {
			if (c != null && !c.isClosed()) {
				c.close();
			}

		}
	}

	private Cursor fetchAvgSaturationData(int userId, int parentUserId,
			String groupBy, String monthOrYear, String monthOrYearValue)
			throws SQLException {
		String sql = "";

		SQLiteDatabase ourDatabase = this.getReadableDatabase();

		// The same shape as fetchAvgPulseData, on the saturation table: the bound value is matched
		// against strftime(monthOrYear, date), and rows are grouped by month.
		sql = "select" + " "
				+ "DISTINCT AVG" + "(" + "saturation"
				+ "), strftime(" + groupBy + "," + "date" + ")"
				+ "from " + "Saturation_Details" + " where " + "userId" + " = '"
				+ userId + "'" + " AND "+"deleteStatus"+" = 'N'" + " AND " + "actualParentId"
				+ " = '" + parentUserId + "'" + " AND " + "strftime" + "("
				+ monthOrYear + "" + "," + "date" + ")" + "=?"
				+ " GROUP BY " + "strftime" + "("
				+ "'%m',"+"date" + ")";

		Cursor c = ourDatabase.rawQuery(sql, new String[] { String.valueOf(monthOrYearValue) });
		if (c != null) {
			c.moveToFirst();
		}
		ourDatabase.close();

		return c;

	}


	


	

	// **************WEIGHT AVERAGE*****************
	public WeightDBhelper[] getDateWeightAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		// Monthly average weights for one year. The array is sized by sizeOfArrayforWeightYear
		// (months with live rows in year dateString) and filled from fetchAverageWeightData.
		// intform should be "'%Y'" so that both queries count the same months; DateFormat only
		// shapes the key column.
		WeightDBhelper[] dates = new WeightDBhelper[sizeOfArrayforWeightYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			cursor = fetchAverageWeightData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			int i=0;
			while (!cursor.isAfterLast()) {
				dates[i] = new WeightDBhelper(cursor.getDouble(0),cursor.getDouble(1),cursor.getString(2)); 
				 cursor.moveToNext();
				 i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
              return dates;  
	  	   
	}
	private int sizeOfArrayforWeightYear(int userId,int actualParentId,String dateString){
		
		int Size=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		 
		 try{
			// The row count is the number of months in year dateString that have live weight rows
			// for this user.
			cursor= db.rawQuery("select userId from Weight_Details WHERE userId ="+" '"+userId+"' AND deleteStatus = 'N' AND actualParentId = "+"'"+actualParentId+"' AND strftime('%Y',date)=?"+"  GROUP BY strftime('%m',date)", new String[] { String.valueOf(dateString) });
			if (cursor != null) {
				cursor.moveToFirst();
			}
			Size = cursor.getCount(); 
		}catch(Exception e){
			return Size;
		}finally{
		  if(cursor!=null && !cursor.isClosed()) cursor.close();
	    }
			
		
		return Size;
		
	
	}
	private Cursor fetchAverageWeightData(int userId,int actualParentId,String DateFormat,String intform,String dateString) throws SQLException {
		SQLiteDatabase db = this.getReadableDatabase();
		// DateFormat and intform are quoted strftime formats pasted into the SQL, and dateString
		// is bound. Rows are always grouped by month, and weightUnit comes from one row of each
		// month.
		Cursor mCursor =
				db.rawQuery("select DISTINCT AVG(weight), strftime("+DateFormat+",date),(weightUnit)"+"from Weight_Details where userId ="+" '"+userId+"' AND deleteStatus = 'N' AND actualParentId = "+"'"+actualParentId+"' AND strftime("+intform+",date)=?"+" GROUP BY strftime('%m',date)", new String[] { String.valueOf(dateString) });
					
					 
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		db.close();
		return mCursor;
	}
	public double[] getWeightAverage(int userId,int actualParentId,String DateFormat ,String intform,String dateString){
		
		// Monthly average weights only, in the same order as getDateWeightAverage.
		double[] dates = new double[sizeOfArrayforWeightYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			cursor = fetchAverageWeightData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			int i=0;
			while (!cursor.isAfterLast()) {
				dates[i] = cursor.getDouble(0); 
				 cursor.moveToNext();
				 i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
              return dates;  
	  	   
	}
	
	//***************BG AVERAGE********************************
	public BloodGlucoseDBhelper[] getDateBGAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		// Monthly blood glucose averages for one year, with four averages and the key in each
		// element, sized by sizeOfArrayforBGYear.
		BloodGlucoseDBhelper[] dates = new BloodGlucoseDBhelper[sizeOfArrayforBGYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			cursor = fetchAverageBGData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			int i=0;
			while (!cursor.isAfterLast()) {
				dates[i] = new BloodGlucoseDBhelper(cursor.getDouble(0),cursor.getDouble(1),cursor.getDouble(2),cursor.getDouble(3),cursor.getDouble(4)); 
				 cursor.moveToNext();
				 
				 i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
	  	   return dates;  
	  
	}
	private int sizeOfArrayforBGYear(int userId,int actualParentId,String dateString){
		int Size=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		 
		 try{
			// Months of year dateString that have live blood glucose rows for this user.
			cursor= db.rawQuery("select userId from BloodGlucose_Details WHERE userId ="+" '"+userId+"' AND deleteStatus = 'N' AND actualParentId = "+"'"+actualParentId+"' AND strftime('%Y',date)=?"+"  GROUP BY strftime('%m',date)", new String[] { String.valueOf(dateString) });
			if (cursor != null) {
				cursor.moveToFirst();
			}
			Size = cursor.getCount(); 
		}catch(Exception e){
			return Size;
		}finally{
		  if(cursor!=null && !cursor.isClosed()) cursor.close();
	    }
			
		
		return Size;
	}
	
	private Cursor fetchAverageBGData(int userId,int actualParentId,String DateFormat,String intform,String dateString) throws SQLException {
		SQLiteDatabase db = this.getReadableDatabase();
		// Columns 0 to 3 are the four averages, and column 4 is strftime(DateFormat, date). Rows
		// are grouped by month whatever DateFormat is.
		Cursor mCursor =
				db.rawQuery("select DISTINCT AVG(breakFast),AVG(lunch),AVG(meal),AVG(bedTime), strftime("+DateFormat+",date)"+"from BloodGlucose_Details where userId ="+" '"+userId+"' AND deleteStatus = 'N' AND actualParentId = "+"'"+actualParentId+"' AND strftime("+intform+",date)=?"+" GROUP BY strftime('%m',date)", new String[] { String.valueOf(dateString) });

		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		db.close();
		return mCursor;
	}
	//--------------AVERAGE BREAKFAST LUNCH MEAL BEDTIME--------------//
	public double[] getBreakfastAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		// Column 0: the monthly average breakfast value. getLunchAverage, getMealAverage and
		// getBedtimeAverage read columns 1 to 3.
		double[] dates = new double[sizeOfArrayforBGYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			cursor = fetchAverageBGData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			int i=0;
			while (!cursor.isAfterLast()) {
				dates[i] = cursor.getDouble(0); 
				 cursor.moveToNext();
				 i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
			
	  	   return dates;  
	  
	}
	public double[] getLunchAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		// Column 1: the monthly average lunch value.
		double[] dates = new double[sizeOfArrayforBGYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			int i=0;
			cursor = fetchAverageBGData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				dates[i] = cursor.getDouble(1); 
				 cursor.moveToNext();
				 
				 i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
	  	   return dates;  
	  
	}
	public double[] getMealAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		// Column 2: the monthly average meal value.
		double[] dates = new double[sizeOfArrayforBGYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			int i=0;
			cursor = fetchAverageBGData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				dates[i] = cursor.getDouble(2); 
				 cursor.moveToNext();
				 
				 i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
	  	   return dates;  
	  
	}
	
	public double[] getBedtimeAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		// Column 3: the monthly average bed time value.
		double[] dates = new double[sizeOfArrayforBGYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			int i=0;
			cursor = fetchAverageBGData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				dates[i] = cursor.getDouble(3); 
				 cursor.moveToNext();
				 i++;
				 }
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
	  	   return dates;  
	  
	}
	//************** BP WITH PULSE****************************
	public BpPulseDBhelper[] getDateAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		// Monthly blood pressure averages for one year: low, high, pulse and the key, sized by
		// sizeOfArrayforYear over the blood pressure table.
		BpPulseDBhelper[] dates = new BpPulseDBhelper[sizeOfArrayforYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			cursor = fetchAverageData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			int i=0;
			while (!cursor.isAfterLast()) {
				dates[i] = new BpPulseDBhelper(cursor.getDouble(0),cursor.getDouble(1),cursor.getDouble(2),cursor.getDouble(3)); 
				 cursor.moveToNext();
				 i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
	  	   return dates;  
	  
	}
	private int sizeOfArrayforYear(int userId,int actualParentId,String dateString){
		int Size=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = null;
		 
		 try{
			// Months of year dateString that have live blood pressure rows.
			cursor= db.rawQuery("select userId from Bp_Details WHERE userId ="+" '"+userId+"' AND actualParentId = "+"'"+actualParentId+"' AND deleteStatus = 'N' AND strftime('%Y',date)=?"+"  GROUP BY strftime('%m',date)", new String[] { String.valueOf(dateString) });
			if (cursor != null) {
				cursor.moveToFirst();
			}
			Size = cursor.getCount();
		}catch(Exception e){
			return Size;
		}finally{
		  if(cursor!=null && !cursor.isClosed()) cursor.close();
	    }
		return Size;
	}
	private Cursor fetchAverageData(int userId,int actualParentId,String DateFormat,String intform,String dateString) throws SQLException {
		SQLiteDatabase db = this.getReadableDatabase();
		// Average low, high and pulse per month, plus strftime(DateFormat, date) as column 3.
		Cursor mCursor =
				db.rawQuery("select DISTINCT AVG(lowBp),AVG(highBp),AVG(pulse), strftime("+DateFormat+",date)"+"from Bp_Details where userId ="+" '"+userId+"' AND deleteStatus = 'N' AND actualParentId = "+"'"+actualParentId+"' AND strftime("+intform+",date)=?"+" GROUP BY strftime('%m',date)", new String[] { String.valueOf(dateString) });
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		db.close();
		return mCursor;
	}
	//--------------AVERAGE HIGH BP--------------//
	public double[] getHighBPAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		// Column 1: the monthly average high pressure.
		double[] dates = new double[sizeOfArrayforYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			int i=0;
			cursor = fetchAverageData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				dates[i] = cursor.getDouble(1); 
				 cursor.moveToNext();
				 i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
	  	   return dates;  
	  
	}
	//--------------AVERAGE LOW BP--------------//
	public double[] getLowBPAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		// Column 0: the monthly average low pressure.
		double[] dates = new double[sizeOfArrayforYear(userId,actualParentId,dateString)]; 
		Cursor cursor = null;
		try{
			cursor = fetchAverageData(userId,actualParentId,DateFormat,intform,dateString);
			cursor.moveToFirst();
			int i=0;
			while (!cursor.isAfterLast()) {
				dates[i] = cursor.getDouble(0); 
				 cursor.moveToNext();
				i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
	  	   return dates;  
	  
	}
	//--------------AVERAGE PULSE--------------//
	public double[] getPulseAverage(int userId,int actualParentId,String DateFormat,String intform,String dateString){
		
		// The monthly average pulse from the pulse table, not the pulse stored with blood
		// pressure. Returns null on an exception.
		double[] dates;
		Cursor cursor = null;
		try{
			int i=0;
			cursor = fetchAveragePulseData(userId,actualParentId,DateFormat,intform,dateString);
			// Sized from the pulse months themselves: the BP table may have readings in others.
			dates = new double[cursor.getCount()];
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				dates[i] = cursor.getDouble(0); 
				 cursor.moveToNext();
				 i++;
				}
			}catch(Exception ex){
				return null;
			}
			finally{		
	            if(cursor!=null && !cursor.isClosed()) cursor.close();
			}
	  	   return dates;  
	  
	}
    //#############PULSE AVERAGE################
	public Cursor fetchAveragePulseData(int userId,int actualParentId,String DateFormat,String intform,String dateString) throws SQLException {
		// Public, unlike the other fetch helpers; the caller owns the cursor and must close it.
		// The database is closed only after moveToFirst has loaded the rows.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor mCursor =
				db.rawQuery("select DISTINCT AVG(pulse), strftime("+DateFormat+",date)"+"from Pulse_Details where userId ="+" '"+userId+"' AND deleteStatus = 'N' AND actualParentId = "+"'"+actualParentId+"' AND strftime("+intform+",date)=?"+" GROUP BY strftime('%m',date)", new String[] { String.valueOf(dateString) });
				
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		
		db.close();
		return mCursor;
	}
	
	/*************BP Trend Details*****************************/
	public 	String[] getDateofBPSelected(int userId,int actualParentId,String fromDate,String toDate){
	
		// Dates of live blood pressure readings in the range, newest first, in the same order as
		// the other blood pressure Selected arrays. A stored date without two dashes makes
		// getDate[2] throw, and the method returns null.
		String[] date ;
		Cursor cursor = null;
		try{
		cursor = fetchRecordofBP(userId,actualParentId,fromDate,toDate);
		date = new String[cursor.getCount()];
		cursor.moveToFirst();
		int i=0;
		while (!cursor.isAfterLast()) {
		
			// stored as yyyy-MM-dd, shown as dd/MM/yyyy
			String[] getDate = cursor.getString(0).split("-");
			date[i]=getDate[2]+"/"+getDate[1]+"/"+getDate[0];
			cursor.moveToNext();
			i++;
			}
			
		}catch(Exception ex){
			return null;
		}
		finally{		
             if(cursor!=null && !cursor.isClosed()) cursor.close();
            
		}
		
		return date;
	}
	
	public Cursor fetchRecordofBP(int userId,int actualParentId,String fromDate,String toDate) throws SQLException {
		SQLiteDatabase db = this.getReadableDatabase();
		// Column positions are fixed by this list: 0 date, 1 time, 2 lowBp, 3 highBp, 4 datetime,
		// 5 sinkStatus, 6 bpId, 7 deleteStatus, 8 pulse. The blood pressure Selected methods read
		// by these positions, so reordering would break them. Both range bounds are included, and
		// rows come newest date first, then newest time.
		Cursor mCursor =db.query("Bp_Details", new String[] { "date", "time","lowBp", "highBp","datetime","sinkStatus","bpId","deleteStatus","pulse"
				 }, "userId = "+"'"+userId+"' AND actualParentId = "+"'"+actualParentId+"' AND deleteStatus = 'N' AND date >=?"+" AND date<=?", new String[] { String.valueOf(fromDate), String.valueOf(toDate) }, null, null,"date DESC, time DESC", null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		db.close();
		return mCursor;
	}
	/**
	 * Reads the undeleted notes of one user, oldest datetime first. Columns are looked up by name,
	 * so the table's column order does not matter.
	 */
	public List<NotesDetails> fetchRecordofNotes(int userId, int actualParentId) {
		List<NotesDetails> notesList = new ArrayList<NotesDetails>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Notes declare userId as TEXT, so binding the id as a string matches the stored decimal
		// text exactly.
		Cursor cursor= db.rawQuery("SELECT * FROM Notes_Details WHERE userId = ? AND actualParentId = ? AND deleteStatus='N' ORDER BY datetime",
				new String[]{String.valueOf(userId), String.valueOf(actualParentId)});

		try {
			if (cursor.moveToFirst()) {
				do {
					NotesDetails obj = new NotesDetails(
							cursor.getInt(cursor.getColumnIndex("nid")),
							cursor.getInt(cursor
									.getColumnIndex("parentId")),
							cursor.getInt(cursor
									.getColumnIndex("subuserID")), ""
									+ cursor.getInt(cursor
											.getColumnIndex("actualParentId")),
									cursor.getString(cursor
											.getColumnIndex("datetime")),
											cursor.getString(cursor
													.getColumnIndex("notes")),
													cursor.getString(cursor
															.getColumnIndex("creater")),
															cursor.getString(cursor
																	.getColumnIndex("sinkStatus")),
																	cursor.getString(cursor
																			.getColumnIndex("deleteStatus")));

					notesList.add(obj);
				} while (cursor.moveToNext());
			}
		}

		catch (Exception e) {
			// return the notes read so far
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			db.close();
		}
		return notesList;
	}
	public int updateBPDetails(BpPulseDetails bpObj) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Updates one reading matched by actualParentId, userId, bpId and datetime. A row whose
		// bpId is NULL never matches, because NULL never equals a bound value. Returns rows
		// updated, or -1 on an exception.
		int n=-1;
		ContentValues contentValues = new ContentValues();
		contentValues.put("lowBp", bpObj.getBp_low());
		contentValues.put("highBp", bpObj.getBp_high());
		contentValues.put("pulse", bpObj.getPulse());
		contentValues.put("date", bpObj.getDate());
		contentValues.put("time", bpObj.getTime());
		contentValues.put("sinkStatus", bpObj.getSink_status());
		contentValues.put("deleteStatus", bpObj.getDelete_status());
		
	
		String whereClause = "actualParentId = ? AND userId = ? AND bpId = ? AND datetime = ?";
		
		String[] whereArgs = new String[] { String.valueOf(bpObj.getActual_parent_id()),
												String.valueOf(bpObj.getUser_id()),
												String.valueOf(bpObj.getBp_id()),
												String.valueOf(bpObj.getDatetime())
											};
		try{
			n=db.update("Bp_Details", contentValues, whereClause, whereArgs);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		finally {
			db.close();
		}
		return n;
	}
	
	public int deleteBPDetails(BpPulseDetails bpObj) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Hard delete matched on parentId rather than actualParentId, plus userId, bpId and
		// datetime. Returns rows removed, or 0.
		int n=0;
		
		String whereClause = "userId=? AND parentId=? AND bpId=? AND datetime=?";
		String[] whereArgs = new String[] {String.valueOf(bpObj.getUser_id()),
											String.valueOf(bpObj.getParent_id()),
											String.valueOf(bpObj.getBp_id()),
											String.valueOf(bpObj.getDatetime())
										  };
		try{
			n=db.delete("Bp_Details", whereClause, whereArgs);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		finally {
		    db.close();
		}
		return n;
	}

	
	//************Pulse Trend Screen******************
	public 	String[] getDateofPulseSelected(int userId,int actualParentId,String fromDate,String toDate){
	
		// Pulse-table dates in the range, newest first, turned into day/month/year. A date without
		// two dashes makes the method return null.
		String[] date ;
		Cursor cursor = null;
		try{
		cursor = fetchRecordofPulse(userId,actualParentId,fromDate,toDate);
		date = new String[cursor.getCount()];
		cursor.moveToFirst();
		int i=0;
		while (!cursor.isAfterLast()) {
			String[] getDate = cursor.getString(0).split("-");
			date[i]=getDate[2]+"/"+getDate[1]+"/"+getDate[0];
			cursor.moveToNext();
			i++;
			}
			
		}catch(Exception ex){
			return null;
		}
		finally{		
             if(cursor!=null && !cursor.isClosed()) cursor.close();
             
		}
		
		return date;
	}
	
	public Cursor fetchRecordofPulse(int userId,int actualParentId,String fromDate,String toDate) throws SQLException {
		SQLiteDatabase db = this.getReadableDatabase();
		// Columns: 0 date, 1 time, 2 pulse, 3 pulseId, 4 datetime, 5 sinkStatus, 6 deleteStatus.
		// getPulseSelected reads position 2 and getPulseTimeSelected reads position 1.
		Cursor mCursor =db.query("Pulse_Details", new String[] { "date", "time","pulse","pulseId","datetime","sinkStatus", "deleteStatus"
				 }, "userId = "+"'"+userId+"' AND actualParentId = "+"'"+actualParentId+"' AND deleteStatus = 'N' AND date >=?"+" AND date<=?", new String[] { String.valueOf(fromDate), String.valueOf(toDate) }, null, null,"date DESC, time DESC", null);
		
		
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		db.close();
		return mCursor;
	}
	
	//************Saturation Trend Screen******************
		public 	String[] getDateofSaturationSelected(int userId,int actualParentId,String fromDate,String toDate){
		
			// Saturation dates in the range, newest first, as day/month/year.
			String[] date ;
			Cursor cursor = null;
			try{
			cursor = fetchRecordofSaturation(userId,actualParentId,fromDate,toDate);
			date = new String[cursor.getCount()];
			cursor.moveToFirst();
			int i=0;
			while (!cursor.isAfterLast()) {
				String[] getDate = cursor.getString(0).split("-");
				date[i]=getDate[2]+"/"+getDate[1]+"/"+getDate[0];
				cursor.moveToNext();
				i++;
				}
				
			}catch(Exception ex){
				return null;
			}
			finally{		
	             if(cursor!=null && !cursor.isClosed()) cursor.close();
	             
			}
			
			return date;
		}
		
		public Cursor fetchRecordofSaturation(int userId,int actualParentId,String fromDate,String toDate) throws SQLException {
			SQLiteDatabase db = this.getReadableDatabase();
			// Columns: 0 date, 1 time, 2 saturation, 3 saturationId, 4 datetime, 5 sinkStatus, 6
			// deleteStatus.
			Cursor mCursor =db.query("Saturation_Details", new String[] { "date", "time","saturation","saturationId","datetime","sinkStatus", "deleteStatus"
					 }, "userId = "+"'"+userId+"' AND actualParentId = "+"'"+actualParentId+"' AND deleteStatus = 'N' AND date >=?"+" AND date<=?", new String[] { String.valueOf(fromDate), String.valueOf(toDate) }, null, null,"date DESC, time DESC", null);
			if (mCursor != null) {
				mCursor.moveToFirst();
			}
			db.close();
			return mCursor;
		}



	public String[] getLowBPSelected(int userId, int parentId,
									 String startingDate, String endingDate) {
		// Column 2 of fetchRecordofBP: low pressure as text, at the same index as the date and
		// time arrays built from the same query.
		String[] data = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofBP(userId, parentId, startingDate, endingDate);

			int size = cursor.getCount();
			data = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				data[i] = cursor.getString(2);
				cursor.moveToNext();
				i++;
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		}

		return data;
	}

	public String[] getHighBPSelected(int userId, int parentId,
									  String startingDate, String endingDate) {
		// Column 3 of fetchRecordofBP: high pressure as text.
		String[] data = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofBP(userId, parentId, startingDate, endingDate);

			int size = cursor.getCount();
			data = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				data[i] = cursor.getString(3);
				cursor.moveToNext();
				i++;
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		}

		return data;
	}

	/**
	 * The pulse taken with each blood pressure reading (column 8 of fetchRecordofBP), in the same
	 * order as getLowBPSelected and getHighBPSelected.
	 */
	public String[] getBpPulseSelected(int userId, int parentId, String startingDate, String endingDate) {
		// try-with-resources closes the cursor on every exit. Only java.sql.SQLException, which
		// fetchRecordofBP declares, is caught; unchecked Android SQLite exceptions go on to the
		// caller. fetchRecordofBP has already moved to the first row, so the loop reads before
		// each moveToNext.
		try (Cursor cursor = fetchRecordofBP(userId, parentId, startingDate, endingDate)) {
			String[] data = new String[cursor.getCount()];
			for (int i = 0; i < data.length; i++, cursor.moveToNext()) {
				data[i] = cursor.getString(8);
			}
			return data;
		} catch (SQLException e) {
			return null;
		}
	}

	public String[] getPulseSelected(int userId, int parentId,
									 String startingDate, String endingDate) {
		// Column 2 of fetchRecordofPulse: pulse values as text, newest first.
		String[] data = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofPulse(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();
			data = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				data[i] = cursor.getString(2);
				cursor.moveToNext();
				i++;
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		}
		return data;
	}

	public String[] getSaturationSelected(int userId, int parentId,
										  String startingDate, String endingDate) {
		// Column 2 of fetchRecordofSaturation: saturation values as text.
		String[] data = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofSaturation(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();
			data = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				data[i] = cursor.getString(2);
				cursor.moveToNext();
				i++;
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}

		}
		return data;
	}

	public String[] getSaturationTimeSelected(int userId, int parentId,
											  String startingDate, String endingDate) {
		// Clock times of saturation readings cut to hours and minutes. A time without a colon
		// makes s[1] throw, and the method returns null.
		String[] time = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofSaturation(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();
			time = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				// keep only hours and minutes
				String times = cursor.getString(1);
				// For example, a time of the form HH:mm:ss splits into three parts and only the
				// first two are joined back, giving HH:mm; a value already of the form HH:mm comes
				// back unchanged.
				String s[] = times.split(":");

				time[i] = s[0] + ":" + s[1];
				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return time;
	}

	public String[] getPulseTimeSelected(int userId, int parentId,
										 String startingDate, String endingDate) {
		// Pulse-table times, cut to hours and minutes the same way.
		String[] time = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofPulse(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();
			time = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				String times = cursor.getString(1);
				String s[] = times.split(":");

				time[i] = s[0] + ":" + s[1];
				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return time;
	}

	public String[] getTimeSelected(int userId, int parentId,
									String startingDate, String endingDate) {
		// Blood pressure times from column 1 of fetchRecordofBP, cut to hours and minutes.
		String[] time = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofBP(userId, parentId, startingDate, endingDate);

			int size = cursor.getCount();
			time = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				String times = cursor.getString(1);
				String s[] = times.split(":");

				time[i] = s[0] + ":" + s[1];
				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		return time;
	}

	public String[] getDateofBGSelected(int userId, int parentId,
										String startingDate, String endingDate) {
		// Blood glucose dates in the range, newest first; date is column 4 in fetchRecordofBG's
		// column list.
		String[] date = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofBG(userId, parentId, startingDate, endingDate);

			int size = cursor.getCount();
			date = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				// yyyy-MM-dd -> dd/MM/yyyy
				String times = cursor.getString(4);
				String s[] = times.split("-");

				date[i] = s[2] + "/" + s[1] + "/" + s[0];
				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return date;
	}

	public Cursor fetchRecordofBG(int userId, int parentId, String startingDate,
								  String endingDate) throws SQLException {
		SQLiteDatabase db = this.getReadableDatabase();
		// Column positions: 0 to 3 are breakFast, lunch, meal and bedTime in mg/dL; 4 is date; 5
		// datetime; 6 sinkStatus; 7 bgId; 8 deleteStatus; 9 to 12 are the mmol_ values in the same
		// order. The blood glucose Selected methods pair column n with column n + 9.
		Cursor c = db
				.query("BloodGlucose_Details",
						new String[]{"breakFast", "lunch", "meal",
								"bedTime", "date", "datetime", "sinkStatus",
								"bgId", "deleteStatus", "mmol_breakFast", "mmol_lunch", "mmol_meal", "mmol_bedTime"},
						"userId = '" + userId + "' AND actualParentId = '" + parentId + "' " +
								"AND deleteStatus = 'N' AND date >= ? " +
								"AND date <= ?",
						new String[]{String.valueOf(startingDate), String.valueOf(endingDate)},
						null, null, "date DESC",
						null);

		// getCount forces the query to run and fill the cursor's window before the database is
		// closed below.
		c.getCount();

		if (c != null) {
			c.moveToFirst();
		}
		db.close();
		return c;

	}

	public String[] getBreakfastSelected(String value, int userId, int parentId,
										 String starting, String endDate, String selectedUnit) {
		// One breakfast value per row, as text; value is the text returned for a reading of "0".
		// With selectedUnit "mmol/L" (any case), the stored mmol value is preferred, then a
		// conversion of the mg/dL text, then value. With any other unit, the mg/dL text or value
		// is kept.
		String[] md = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofBG(userId, parentId, starting, endDate);

			int size = cursor.getCount();
			md = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				if (!cursor.getString(0).equalsIgnoreCase("0")) {

					md[i] = cursor.getString(0);
				} else {

					md[i] = value;
				}
				if (selectedUnit.equalsIgnoreCase("mmol/L")) {
					// prefer the stored mmol value, otherwise convert the mg/dL one
					if (!cursor.getString(9).equalsIgnoreCase("0")) {

						md[i] = cursor.getString(9);
					} else {
						if (!cursor.getString(0).equalsIgnoreCase("0")) {
							md[i] = ConvertedUnitUtils.getConvertedBG(cursor.getString(0), "mmol/L", "mg/dL");
						} else {
							md[i] = value;
						}
					}

				}

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return md;
	}

	public String[] getLunchSelected(String value, int userId, int parentId,
									 String starting, String endDate, String selectedUnit) {
		// Lunch values from columns 1 and 10, with the same unit choice as getBreakfastSelected.
		String[] md = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofBG(userId, parentId, starting, endDate);

			int size = cursor.getCount();
			md = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				if (!cursor.getString(1).equalsIgnoreCase("0")) {
					md[i] = cursor.getString(1);
				} else {
					md[i] = value;
				}
				if (selectedUnit.equalsIgnoreCase("mmol/L")) {
					if (!cursor.getString(10).equalsIgnoreCase("0")) {

						md[i] = cursor.getString(10);
					} else {
						if (!cursor.getString(1).equalsIgnoreCase("0")) {
							md[i] = ConvertedUnitUtils.getConvertedBG(cursor.getString(1), "mmol/L", "mg/dL");
						} else {
							md[i] = value;
						}
					}

				}

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return md;
	}

	public String[] getMealSelected(String value, int userId, int parentId,
									String starting, String endDate, String selectedUnit) {
		// Meal values from columns 2 and 11, with the same unit choice.
		String[] md = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofBG(userId, parentId, starting, endDate);

			int size = cursor.getCount();
			md = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				if (!cursor.getString(2).equalsIgnoreCase("0")) {

					md[i] = cursor.getString(2);
				} else {

					md[i] = value;
				}
				if (selectedUnit.equalsIgnoreCase("mmol/L")) {
					if (!cursor.getString(11).equalsIgnoreCase("0")) {

						md[i] = cursor.getString(11);
					} else {
						if (!cursor.getString(2).equalsIgnoreCase("0")) {
							md[i] = ConvertedUnitUtils.getConvertedBG(cursor.getString(2), "mmol/L", "mg/dL");
						} else {
							md[i] = value;
						}
					}
				}

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return md;
	}

	public String[] getBedTimeSelected(String value, int userId, int parentId,
									   String starting, String endDate, String selectedUnit) {
		// Bed time values from columns 3 and 12, with the same unit choice.
		String[] md = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofBG(userId, parentId, starting, endDate);

			int size = cursor.getCount();
			md = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				if (!cursor.getString(3).equalsIgnoreCase("0")) {

					md[i] = cursor.getString(3);
				} else {

					md[i] = value;
				}
				if (selectedUnit.equalsIgnoreCase("mmol/L")) {
					if (!cursor.getString(12).equalsIgnoreCase("0")) {

						md[i] = cursor.getString(12);
					} else {
						if (!cursor.getString(3).equalsIgnoreCase("0")) {
							md[i] = ConvertedUnitUtils.getConvertedBG(cursor.getString(3), "mmol/L", "mg/dL");
						} else {
							md[i] = value;
						}
					}

				}

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return md;
	}

	public String[] getDateofWeightSelected(int userId, int parentId,
											String startdate, String enddate) {
		// Weight dates from column 2 of fetchRecordofWeight, as day/month/year. A date without two
		// dashes makes the method return null.
		String[] date = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofWeight(userId, parentId, startdate, enddate);

			int size = cursor.getCount();
			date = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				String times = cursor.getString(2);
				String s[] = times.split("-");

				date[i] = s[2] + "/" + s[1] + "/" + s[0];
				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return date;
	}

	public Cursor fetchRecordofWeight(int userId, int parentId,
									  String startingDate, String endingDate) throws SQLException {
		SQLiteDatabase db = this.getReadableDatabase();
		// Columns: 0 weight, 1 weightUnit, 2 date, 3 datetime, 4 sinkStatus, 5 weightId, 6
		// deleteStatus. Readings on the same day are ordered by datetime, newest first.
		Cursor c = db.query("Weight_Details", new String[]{"weight",
						"weightUnit", "date", "datetime", "sinkStatus", "weightId",
						"deleteStatus"}, "userId = '" + userId
						+ "' AND actualParentId = '" + parentId
						+ "' AND deleteStatus = 'N' AND date >= ?"
						+ " AND date <= ?",
				new String[]{String.valueOf(startingDate), String.valueOf(endingDate)}, null, null,
				"date DESC, datetime DESC", null);
		if (c != null) {
			c.moveToFirst();
		}
		db.close();
		return c;

	}

	public String[] getWeightSelected(int userId, int parentId,
									  String startdate, String enddate) {
		// Column 0: the weight text as stored, newest first. Pair it with getWeightUnitSelected
		// for the unit at the same index.
		String[] weight = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofWeight(userId, parentId, startdate, enddate);

			int size = cursor.getCount();
			weight = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				weight[i] = cursor.getString(0);
				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return weight;
	}

	public String[] getWeightUnitSelected(int userId, int parentId,
										  String startdate, String enddate) {
		// Column 1: the unit of each weight at the same index.
		String[] unit = null;
		Cursor cursor = null;
		try {

			cursor = fetchRecordofWeight(userId, parentId, startdate, enddate);

			int size = cursor.getCount();
			unit = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {

				unit[i] = cursor.getString(1);
				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return unit;
	}

	public String[] getTemperSelected(int userId, int parentId,
									  String startingDate, String endingDate) {
		// Column 0 of fetchRecordofTemper: temperatures as entered.
		String[] md = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofTemper(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();
			md = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				md[i] = cursor.getString(0);

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return md;
	}

	public String[] getTemperFahrenheitSelected(int userId, int parentId,
												String startingDate, String endingDate) {
		// Column 5: temperGraph, the chart value of each reading.
		String[] md = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofTemper(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();
			md = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				md[i] = cursor.getString(5);

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return md;
	}

	public String[] getTemperUnitSelected(int userId, int parentId,
										  String startingDate, String endingDate) {
		// Column 1: the unit of each reading as entered.
		String[] md = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofTemper(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();
			md = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				md[i] = cursor.getString(1);

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return md;
	}

	public String[] getDateofTemperSelected(int userId, int parentId,
											String startingDate, String endingDate) {
		// Column 2: dates as day/month/year.
		String[] date = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofTemper(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();

			date = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				String times = cursor.getString(2);
				String s[] = times.split("-");
				date[i] = s[2] + "/" + s[1] + "/" + s[0];

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return date;
	}

	public String[] getTimeofTemperSelected(int userId, int parentId,
											String startingDate, String endingDate) {
		// Column 3: clock times cut to hours and minutes.
		String[] date = null;
		Cursor cursor = null;
		try {
			cursor = fetchRecordofTemper(userId, parentId, startingDate,
					endingDate);

			int size = cursor.getCount();
			date = new String[size];
			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				String times = cursor.getString(3);

				// strip the am/pm marker before taking hours and minutes
				String stTime = null;
				// For example, "hh:mm am" loses "am" and is trimmed to "hh:mm" before the split. A
				// time with neither marker passes through the replace unchanged.
				if (times.contains("am")) {
					stTime = times.replace("am", "").trim();
				} else {
					stTime = times.replace("pm", "").trim();
				}

				String s[] = stTime.split(":");
				date[i] = s[0] + ":" + s[1];

				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return date;
	}

	public TemperDBhelper[] getDateofTemper(int userId, int parentId,
											String groupBy, String monthOrYear, String userdate) {

		// Temperature chart data per group; each element is built from text, the average
		// temperGraph and the group key. The array is sized by sizeOfArraysofTemper, which uses
		// the same filter and grouping as fetchDataofTemper.
		int count = sizeOfArraysofTemper(userId, parentId, groupBy, monthOrYear, userdate);
		TemperDBhelper[] date = new TemperDBhelper[count];

		Cursor cursor = null;
		try {
			cursor = fetchDataofTemper(userId, parentId, groupBy, monthOrYear, userdate);

			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				date[i] = new TemperDBhelper(cursor.getString(0),
						cursor.getString(1));
				cursor.moveToNext();
				i++;
			}

		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return date;
	}

	/**
	 * groupBy and monthOrYear are spliced into the SQL unquoted, so each must be a complete
	 * strftime format literal including its quotes. For example, monthOrYear = "'%Y'" with
	 * groupBy = "'%m'" counts the months of year cdate that have rows. Only cdate is bound as a
	 * parameter.
	 */
	private int sizeOfArraysofTemper(int userId, int parentId,
									 String groupBy, String monthOrYear, String cdate) {
		int size = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur = null;
		try {

			// groupBy and monthOrYear are strftime format expressions, cdate the value to match
			String query = "select userId from Temper_Details where "
					+ "userId = '" + userId + "' AND deleteStatus = 'N' "
					+ "AND actualParentId = '" + parentId + "'"
					+ " AND strftime(" + monthOrYear + ",date)=? "
					+ "GROUP BY strftime(" + groupBy + ",date )";
			cur = db.rawQuery(query, new String[]{String.valueOf(cdate)});
			if (cur != null) {
				cur.moveToFirst();
				// With GROUP BY, the row count is the number of distinct strftime(groupBy, date)
				// groups, not the number of readings.
				size = cur.getCount();
			}

		} catch (Exception e) {
			return 0;
		} finally {
			if (cur != null && !cur.isClosed()) {
				cur.close();
			}
			db.close();
		}
		return size;
	}

	public TemperDBhelper[] getDateTemperAverage(int userId, int parentId,
												 String groupBy, String monthOrYear, String year) {

		// The array length is the number of months in the given year that have records.
		// fetchAverageTemperData must return at most that many rows, or the method returns null.
		int count = sizeOfArrayforTemperYear(userId, parentId, year);
		TemperDBhelper[] date = new TemperDBhelper[count];

		Cursor cursor = null;
		try {
			cursor = fetchAverageTemperData(userId, parentId, groupBy, monthOrYear, year);

			cursor.moveToFirst();
			int i = 0;
			while (cursor.isAfterLast() == false) {
				date[i] = new TemperDBhelper(cursor.getString(0),
						cursor.getString(1));
				cursor.moveToNext();
				i++;
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return date;
	}

	// number of months with saturation records in the given year
	private int sizeOfArrayforPulseYear(int userId, int parentId, String cdate) {
		// Counts month groups in year cdate in the saturation table, matched on parentId, with no
		// deleteStatus filter.
		int size = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cur = null;
		try {
			String query = "select userId from Saturation_Details WHERE "
					+ "userId = '" + userId + "' AND parentId = '" + parentId
					+ "'" + " AND strftime('%Y',date)=? "
					+ " GROUP BY strftime('%m',date)";
			cur = db.rawQuery(query, new String[]{String.valueOf(cdate)});

			if (cur != null) {
				cur.moveToFirst();
			}

			size = cur.getCount();


        } catch (Exception e) {
            return 0;
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
        return size;
    }

    // number of months with temperature records in the given year
    private int sizeOfArrayforTemperYear(int userId, int parentId,
                                         String cdate) {
        int size = 0;
        // Its filter matches fetchAverageTemperData's only when that method is called with "'%Y'"
        // as monthOrYear; both group by month.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cur = null;
        try {
            String query = "select userId from Temper_Details WHERE "
                    + "userId = '" + userId + "' AND deleteStatus = 'N' AND actualParentId = '"
                    + parentId + "'" + " AND strftime('%Y',date)=? "
                    + " GROUP BY strftime('%m',date)";
            cur = db.rawQuery(query, new String[]{String.valueOf(cdate)});

            if (cur != null) {
                cur.moveToFirst();
            }

            size = cur.getCount();

        } catch (Exception e) {
            return 0;
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }
        return size;
    }



    private Cursor fetchAverageTemperData(int userId, int actualParentId, String format, String monthOrYear, String monthOrYearValue)
            throws SQLException {
        SQLiteDatabase database = this.getReadableDatabase();
        // The format and monthOrYear arguments are pasted into strftime() as SQL text, so callers
        // must pass them already quoted, for example "'%Y'". Only monthOrYearValue is bound, and it
        // must equal what strftime(monthOrYear, date) yields, such as a four-digit year string for
        // "'%Y'". Rows are always grouped by month here, whatever format is.
        Cursor cursor = database.rawQuery("select DISTINCT AVG(temperGraph), " + "strftime(" + format + ",date)"
                + "from Temper_Details where userId = '" + userId + "'" + " AND deleteStatus = 'N' AND actualParentId = '"
                + actualParentId + "'" + " AND strftime(" + monthOrYear + ",date)=? GROUP BY strftime('%m',date)",
                new String[] { String.valueOf(monthOrYearValue) });
        if (cursor != null) {
            cursor.moveToFirst();
        }
        database.close();
        return cursor;
    }

    private Cursor fetchDataofTemper(int userId, int actualParentId, String format, String monthOrYear, String monthOrYearValue)
            throws SQLException {
        SQLiteDatabase database = this.getReadableDatabase();
        // Unlike fetchAverageTemperData, this groups by format itself, giving one row per
        // strftime(format, date) value inside the matched month or year. The average is taken over
        // temperGraph.
        Cursor cursor = database.rawQuery("select DISTINCT AVG( temperGraph), " + "strftime(" + format + ",date) "
                + "from Temper_Details where userId = '" + userId + "'" + " AND deleteStatus = 'N' AND actualParentId = '"
                + actualParentId + "'" + " AND strftime(" + monthOrYear + ",date)=?" + " GROUP BY strftime(" + format + ",date)",
                new String[] { String.valueOf(monthOrYearValue) });
        if (cursor != null) {
            cursor.moveToFirst();
        }
        database.close();
        return cursor;
    }

    public Cursor fetchRecordofTemper(int userId, int actualParentId, String fromDate, String toDate) throws SQLException {
        SQLiteDatabase database = this.getReadableDatabase();
        // Columns: 0 temper, 1 temperUnit, 2 date, 3 time, 4 temperId, 5 temperGraph, 6 datetime,
        // 7 sinkStatus, 8 deleteStatus. The temperature Selected methods read these positions.
        Cursor cursor = database.query("Temper_Details", new String[] { "temper",
                "temperUnit", "date", "time", "temperId", "temperGraph",
                "datetime", "sinkStatus", "deleteStatus" }, "userId = '" + userId
                        + "' AND actualParentId = '" + actualParentId + "'"
                        + " AND deleteStatus = 'N' AND date >= ? AND date <= ?",
                new String[] { String.valueOf(fromDate), String.valueOf(toDate) }, null, null,
                "date DESC, time DESC", null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        database.close();
        return cursor;
    }

    public ArrayList<TemperDetails> getNotSyncTemperList() {
        // Unsynced temperature rows of all users, with every column read by name.
        ArrayList<TemperDetails> temperDetails = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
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
            // On an error the cursor is closed and the partial list returned; finally still runs
            // after that return and closes the database.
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
        // Sets 'S' and the server's temperId on the row matching each object's subUserId,
        // parent_id and datetime. The inner catch ends the loop at the first bad element.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            JSONObject obj = null;
            try {
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    values.put("sinkStatus", "S");
                    values.put("temperId", obj.optString("id"));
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
        // The notes version: it sets 'S' and stores the server id in nid, matching on userId, the
        // column addNote fills with the sub-user id.
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            JSONObject obj = null;
            try {
                for (int i = 0; i < array.length(); i++) {
                    obj = array.getJSONObject(i);
                    ContentValues values = new ContentValues();
                    values.put("sinkStatus", "S");
                    values.put("nid", obj.optString("id"));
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
        // The newest live blood pressure reading of this user: at most one row, ordered by date,
        // then time. The cursor stays open for the caller, who must close it; when there is no
        // row, it stays before the first row and getCount is 0.
        SQLiteDatabase db = this.getReadableDatabase();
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
        // The newest live pulse reading (date, time, pulse), with the same cursor ownership as
        // fetchlatestBPRecord.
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
        // The newest live saturation reading; the caller closes the cursor.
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
        // The newest live blood glucose row, ordered by date only with no tie-break. Columns 7 to
        // 10 are the mmol_ values.
        SQLiteDatabase db = this.getReadableDatabase();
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
        // The newest live weight; ties on the same day are broken by datetime.
        SQLiteDatabase db = this.getReadableDatabase();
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
        // The newest live temperature, with temperGraph as column 4.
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
        // The most recently inserted report of this user by id, whatever its deleteStatus.
        SQLiteDatabase db = this.getReadableDatabase();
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
        // Inserts one pulse reading with the caller's flags. Returns the row id or -1.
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
        // Inserts a note. nid, title and date are not written here, so nid is NULL until
        // updateSNotesTable fills it.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // The note's user is read back from subuserID and matched on userId (updateSNotesTable).
        values.put("userId", notesDetails.getSubUserId());
        values.put("subuserID", notesDetails.getSubUserId());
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
        // Updates one pulse reading matched by actualParentId, userId, pulseId and datetime; a
        // NULL pulseId never matches. Returns rows updated, or -1.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("pulse", pulseDetails.getPulse());
        values.put("date", pulseDetails.getDate());
        values.put("time", pulseDetails.getTime());
        values.put("sinkStatus", pulseDetails.getSink_status());
        values.put("deleteStatus", pulseDetails.getDelete_status());

        int rowUpdated = -1;
        try {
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

        // Hard delete matched on userId, parentId, pulseId and datetime. Returns rows removed, or
        // 0.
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
        // Every pulseId in the table, for all users and including deleted rows, with NULL read as
        // 0. Returns null on an exception.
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
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return pulseId;
    }

    private Cursor fetchDataofPulseId() {
        // Loads the ids with moveToFirst before the database is closed; the caller closes the
        // cursor.
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("select pulseId from Pulse_Details", null);
        String[] strings = new String[cursor.getCount()];
        if (cursor != null) {
            cursor.moveToFirst();
        }
        database.close();
        return cursor;
    }

    public long addSaturationDetails(SaturationDetails saturationDetails) {
        // Inserts one saturation reading. Returns the row id or -1.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("userId", saturationDetails.getUser_id());
        values.put("parentId", saturationDetails.getParent_id());
        values.put("actualParentId", saturationDetails.getActual_parent_id());
        values.put("saturationId", saturationDetails.getSaturation_id());
        values.put("saturation", saturationDetails.getSaturation());
        values.put("date", saturationDetails.getDate());
        values.put("time", saturationDetails.getTime());
        values.put("sinkStatus", saturationDetails.getSink_status());
        values.put("datetime", saturationDetails.getDatetime());
        values.put("deleteStatus", saturationDetails.getDelete_status());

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
        // Matched by userId, actualParentId and datetime only, so unlike the pulse update, a
        // reading that has no saturationId yet can still be updated. Returns rows updated, or -1.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("saturation", saturationDetails.getSaturation());
        values.put("date", saturationDetails.getDate());
        values.put("time", saturationDetails.getTime());
        values.put("sinkStatus", saturationDetails.getSink_status());
        values.put("deleteStatus", saturationDetails.getDelete_status());

        int rowUpdated = -1;
        try {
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
        // Hard delete matched on userId, parentId, saturationId and datetime. Returns rows
        // removed, or 0.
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
        // Every saturationId in the table, for all users, with NULL read as 0. Returns null on an
        // exception.
        ArrayList<Integer> saturationId = new ArrayList<>();

        Cursor cursor = null;
        try {
            cursor = fetchDataofSaturationId();
            String[] strings = new String[cursor.getCount()];
            Log.d("PULSEID", "" + strings);
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    saturationId.add(cursor.getInt(cursor.getColumnIndex("saturationId")));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return saturationId;
    }

    private Cursor fetchDataofSaturationId() {
        // As in fetchDataofPulseId, the rows are loaded before the database closes, and the caller
        // closes the cursor.
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery("select saturationId from Saturation_Details", null);
            String[] strings = new String[cursor.getCount()];
            if (cursor != null) {
                cursor.moveToFirst();
            }
        } catch (Exception e) {
            return cursor;
        } finally {
            // the cursor is handed to the caller, which closes it
            database.close();
        }
        return cursor;
    }

    public void updateRecords(int id) {
        // For every unsynced row whose parentId equals id, sets actualParentId to id in the user
        // table and the six reading tables, giving those rows the owner key the reads filter on.
        // For example, a pulse row with parentId 5, sinkStatus 'N' and a NULL actualParentId ends
        // with actualParentId 5. Reports and notes are not touched.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("actualParentId", id);

        try {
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
        // Inserts the given profiles one by one, without datetime. The first insert that fails
        // ends the loop, and the rows inserted before it stay.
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
        // Removes every report row whose sinkStatus is not 'N'. Reports still waiting for upload
        // are kept, and so are those with a NULL sinkStatus.
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.delete("Report_Details", "sinkStatus != 'N'", null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
    }
}
