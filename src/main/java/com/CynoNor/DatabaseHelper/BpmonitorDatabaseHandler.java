package com.CynoNor.DatabaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.CynoNor.Model.BpPulseDetails;
import com.CynoNor.Model.UserDetails;

import java.io.File;

/**
 * Single helper for the local user, vitals and report tables. The user and measurement tables
 * declare no primary key, so duplicate rows are possible, and rows are matched by their id columns
 * together with the parent columns.
 */
public class BpmonitorDatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored version on the
     * next open. Lowering it makes the default onDowngrade throw, so it may only grow.
     */
    private static final int DATABASE_VERSION = 7;
    /**
     * This is also the file name in the app's databases directory, space included. Changing it
     * opens a new, empty file instead of the existing one.
     */
    private static final String DATABASE_NAME = "Bpmonitor Database";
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
    private static final String KEY_D_AND_T = "datetime";
    private static final String KEY_SINK_STATUS = "sinkStatus";
    private static final String KEY_BPID = "bpId";
    private static final String KEY_BPLOW = "lowBp";
    private static final String KEY_BPHIGH = "highBp";
    private static final String KEY_PULSE = "pulse";
    private static final String KEY_DATE = "date";
    private static final String KEY_TIME = "time";
    /**
     * KEY_DATETIME and KEY_D_AND_T name the same "datetime" column, and the schema uses only
     * KEY_D_AND_T. If either changes, both must change together.
     */
    private static final String KEY_DATETIME = "datetime";
    private static final String KEY_BREAKFAST = "breakFast";
    private static final String KEY_LUNCH = "lunch";
    private static final String KEY_MEAL = "meal";
    private static final String KEY_BEDTIME = "bedTime";
    private static final String KEY_ACTUAL_PARENTID = "actualParentId";
    private static final String KEY_BGID = "bgId";
    private static final String KEY_MMOL_BREAKFAST = "mmol_breakFast";
    private static final String KEY_MMOL_LUNCH = "mmol_lunch";
    private static final String KEY_MMOL_MEAL = "mmol_meal";
    private static final String KEY_MMOL_BEDTIME = "mmol_bedTime";
    private static final String KEY_DELETE_STATUS = "deleteStatus";
    private static final String KEY_PULSEID = "pulseId";
    private static final String KEY_WEIGHTID = "weightId";
    private static final String KEY_WEIGHT = "weight";
    private static final String KEY_WEIGHTUNIT = "weightUnit";
    private static final String KEY_TEMPERID = "temperId";
    private static final String KEY_TEMPER = "temper";
    private static final String KEY_TEMPERUNIT = "temperUnit";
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
    private static final String KEY_DOWNLOAD = "reportDownload";
    private static final String KEY_DOWNLOADRUNNING = "reportDownloadRunning";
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
    private static final String KEY_NOTESID = "nid";
    private static final String KEY_SUBUSERID = "subuserID";
    private static final String KEY_CREATOR = "creater";
    private static final String KEY_NOTES = "notes";
    private static final String KEY_NOTES_CREATOR = "notes_creator";
    private static final String KEY_TITLE = "title";
    /**
     * Absolute path of the database file, set by the constructor. The file may not exist yet,
     * because the helper creates it on the first getReadableDatabase or getWritableDatabase call.
     */
    public String databasePath = "";
    Context context;
    /**
     * The one instance returned by getInstance. All callers share this helper and therefore its
     * open connection.
     */
    private static BpmonitorDatabaseHandler bpmonitorDatabaseHandler;

    /**
     * Private, so instances come only from getInstance. The super call neither opens nor creates
     * the database.
     */
    private BpmonitorDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        File databaseFile = context.getDatabasePath(DATABASE_NAME);
        this.databasePath = databaseFile.getPath();

    }

    /**
     * Keeps the application context rather than the caller's, so the long-lived instance holds no
     * reference to an activity. Only the first call's context is used; later arguments are
     * ignored.
     */
    public static BpmonitorDatabaseHandler getInstance(Context ctx) {

        if (bpmonitorDatabaseHandler == null) {
            bpmonitorDatabaseHandler = new BpmonitorDatabaseHandler(ctx.getApplicationContext());
        }
        return bpmonitorDatabaseHandler;
    }

    /**
     * Runs only when no database file exists yet, inside a transaction opened by SQLiteOpenHelper,
     * so a failing statement leaves no partial schema behind. A fresh install never runs
     * onUpgrade, so a new column has to be added both here and there.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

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


        // date and time are INTEGER here but TEXT in the pulse, temperature and saturation tables.
        // Under SQLite type affinity, numeric text written to this table is stored as an integer,
        // e.g. "930" becomes 930.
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

        // The mmol_ columns are REAL, so an integer written there is stored as a floating-point
        // value, e.g. 5 reads back as 5.0.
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

        // id is AUTOINCREMENT, so ids of deleted rows are never reused; SQLite keeps the highest
        // id issued in sqlite_sequence.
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

        // userId is TEXT in this table only, so stored values compare as text and "7" differs from
        // "07". deleteStatus defaults to 'N' here. In the other tables made by onCreate, an insert
        // that omits it leaves NULL.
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
     * throws, every change rolls back and the stored version is kept. The "<=" blocks apply to
     * every older version; the "==" blocks apply only to that exact version.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

        // For TABLE_NOTES_REPORT
        if (i <= 6) {
            // CREATE TABLE without IF NOT EXISTS throws when the table is already there, so this
            // may only run for stored versions that lack it.
            String CREATE_NOTES_REPORT_TABLE = "CREATE TABLE " + TABLE_NOTES_REPORT + " (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    KEY_NOTESID + " INTEGER , " +
                    KEY_PARENTID + " INTEGER, " +
                    KEY_SUBUSERID + " INTEGER, " +
                    KEY_ACTUAL_PARENTID + " INTEGER, " +
                    KEY_CREATOR + " TEXT, " +
                    KEY_NOTES + " TEXT, " +
                    KEY_D_AND_T + " TEXT ," +
                    KEY_SINK_STATUS + " TEXT, " +
                    KEY_DELETE_STATUS + " TEXT DEFAULT 'N'" +
                    " ) ";
            sqLiteDatabase.execSQL(CREATE_NOTES_REPORT_TABLE);
        }

        if (i <= 5) {
            // ADD COLUMN appends the column at the end and leaves existing rows NULL in
            // actualParentId. Such rows never match an "actualParentId = ?" condition, because
            // NULL compares equal to nothing.
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_USER + " ADD COLUMN " + KEY_ACTUAL_PARENTID + " INTEGER");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_BP + " ADD COLUMN " + KEY_ACTUAL_PARENTID + " INTEGER");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_PULSE + " ADD COLUMN " + KEY_ACTUAL_PARENTID + " INTEGER");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_BLOODGLUCOSE + " ADD COLUMN " + KEY_ACTUAL_PARENTID + " INTEGER");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_WEIGHT + " ADD COLUMN " + KEY_ACTUAL_PARENTID + " INTEGER");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_TEMPER + " ADD COLUMN " + KEY_ACTUAL_PARENTID + " INTEGER");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_SATURATION + " ADD COLUMN " + KEY_ACTUAL_PARENTID + " INTEGER");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_REPORT + " ADD COLUMN " + KEY_ACTUAL_PARENTID + " INTEGER");
        }

        // Runs only for a stored version of exactly 4. DEFAULT 'N' on the added deleteStatus
        // columns fills existing rows with 'N'. The same columns made by onCreate have no default.
        // The added bpId, bgId, weightId and mmol_ columns stay NULL in existing rows.
        if (i == 4) {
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
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_TEMPER + " ADD COLUMN " + KEY_DELETE_STATUS + " TEXT DEFAULT 'N'");
        }

        // Runs only for a stored version of exactly 3.
        if (i == 3) {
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

        if(i == 2){
            // DEFAULT '' gives existing users an empty first and last name rather than NULL.
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_USER + " ADD COLUMN " + KEY_FIRSTNAME + " TEXT DEFAULT ''");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_USER + " ADD COLUMN " + KEY_LASTNAME + " TEXT DEFAULT ''");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_USER + " ADD COLUMN " + KEY_D_AND_T + " TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_BP + " ADD COLUMN " + KEY_D_AND_T + " TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_BLOODGLUCOSE + " ADD COLUMN " + KEY_D_AND_T + " TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_WEIGHT + " ADD COLUMN " + KEY_D_AND_T + " TEXT");
        }

        // Runs only for a stored version of exactly 1, and creates the three report tables.
        if (i == 1) {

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

            // These two columns have no default, so rows that were there before the upgrade hold
            // NULL in them.
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_USER + " ADD COLUMN " + KEY_FIRSTNAME + " TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_USER + " ADD COLUMN " + KEY_LASTNAME + " TEXT");
        }
    }

    /**
     * Empties the user and measurement tables; the report, sent, received and notes tables are
     * kept. The deletes run without a transaction. If one throws, the tables already cleared stay
     * empty and the later ones keep their rows.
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
            // Closes the shared connection. The next getWritableDatabase call on this helper
            // reopens it.
            db.close();
        }
    }

    // Adding New UserDetails
    public long addUserDetails(UserDetails userDetails) {
        // Returns the new row id, or -1 when the insert fails. insertOrThrow throws instead of
        // returning -1, and the catch leaves id at its starting -1. The table has no key, so a
        // second row with the same userId is accepted.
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
            id = db.insertOrThrow(TABLE_USER, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the connection shared by every user of the singleton; later calls reopen it
            // through getWritableDatabase.
            db.close(); // Closing database connection
        }
        return id;
    }

    // Updating single UserDetails
    public int updateUserDetails(UserDetails userDetails) {
        // Returns the number of rows changed, 0 when no row matches, or -1 if the update throws.
        // userId, parentId and actualParentId are not written. userId together with actualParentId
        // selects the rows, and every matching row is changed.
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
        // Returns the new row id, or -1 on failure, as addUserDetails does. deleteStatus is
        // written from the model as given; on a fresh install this table has no default to fall
        // back on.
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

}
