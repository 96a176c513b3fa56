/*
 * Drives ExportActivity from start to end under Robolectric. The screen is opened from the
 * dashboard row, and the date range is set through its date pickers. PDF and CSV shares are
 * checked by reading the files written to the export folder, and the HTML preview by the data
 * loaded into its WebView. A gallery pick is checked through the stored user photo, and an empty
 * range and an unwritable folder through toasts and the absence of a started activity. setUp seeds
 * March readings plus one April BP reading, so each March export shows what falls outside.
 */
package com.CynoNor.Export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.preference.PreferenceManager;

import com.CynoNor.DashBoard;
import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Model.BloodGlucoseDetails;
import com.CynoNor.Model.BpPulseDetails;
import com.CynoNor.Model.UserDetails;
import com.CynoNor.Model.WeightDetails;
import com.CynoNor.R;
import com.CynoNor.TestSupport;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ExportActivityTest {

    private BpmonitorDatabaseHandler db;

    @Before
    public void setUp() {
        TestSupport.reset();
        Context app = RuntimeEnvironment.getApplication();
        db = BpmonitorDatabaseHandler.getInstance(app);
        db.addUserDetails(new UserDetails(1, 0, 0, "Asha", "", "Asha", "", "", "", "Female", "01/02/1980", "/android_asset/image_damey.png", "N", "2026-03-01 08:00:00"));
        // commit writes at once, so the main user id under "user_id" is in place before any screen
        // reads it.
        app.getSharedPreferences("BpmonitorPreference", Context.MODE_PRIVATE).edit().putInt("user_id", 1).commit();
        db.addBpPulseDetails(new BpPulseDetails(1, 0, 0, 81, 121, 67, "2026-03-05", "08:30", "N", "2026-03-05 08:30:00", 1, "N"));
        // The April reading of 95/155/99 lies outside the March range; several tests assert that
        // 155 is absent.
        db.addBpPulseDetails(new BpPulseDetails(1, 0, 0, 95, 155, 99, "2026-04-20", "08:30", "N", "2026-04-20 08:30:00", 2, "N"));
        // Lunch and bedtime are 0; in the glucose PDF they appear as NA, giving "93 NA 141 NA
        // 06-Mar-26".
        db.addBloodGlucoseDetails(new BloodGlucoseDetails(1, 0, 0, 93, 0, 141, 0, "2026-03-06", "N", "2026-03-06 08:00:00", 1, "N", 0f, 0f, 0f, 0f));
        db.addWeightDetails(new WeightDetails(1, 0, 0, "71.5", "Kg", "2026-03-07", "N", "2026-03-07 08:00:00", 1, "N"));
    }

    /** Opens the export screen from the dashboard row, as a user does. */
    private ExportActivity open() {
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class).setup().get();
        TestSupport.clickMenuRow(dashBoard, R.string.export);
        Intent next = shadowOf(dashBoard).getNextStartedActivity();
        return Robolectric.buildActivity(ExportActivity.class, next).setup().get();
    }

    /** Picks a date on the from or to button's date picker. */
    private static void pick(Activity activity, int button, int year, int month, int day) {
        // The click opens the button's DatePickerDialog. The month is zero-based, as updateDate
        // expects, so pickMarch's 2 means March.
        activity.findViewById(button).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the date listener posted before the next step reads
        // the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickMarch(Activity activity) {
        pick(activity, R.id.btnfromdate, 2026, 2, 1);
        pick(activity, R.id.btntodate, 2026, 2, 31);
    }

    /** Waits for the export's worker to start the share chooser and returns the shared intent. */
    private static Intent awaitShare(Activity activity) throws InterruptedException {
        // 400 rounds of 25 ms give the export about ten seconds. Each round idles the main looper
        // first, so work posted back from the worker can start the chooser.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                assertEquals(Intent.ACTION_CHOOSER, next.getAction());
                // The chooser wraps the actual share intent in EXTRA_INTENT, which is what the
                // callers check.
                return next.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            Thread.sleep(25);
        }
        throw new AssertionError("nothing shared");
    }

    private static File exported(String name) {
        return new File(Environment.getExternalStorageDirectory(), "My Vitals/Export/" + name);
    }

    private static void assertSharedFile(Intent share, String subject, File file) {
        // The shared stream is a content URI from the app's provider authority. Only the end of
        // its path is matched against the file name, not the full path.
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.CynoNor.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(file.getName()));
        assertEquals(subject, share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void sharesPdfOfBpGlucoseAndWeight() throws Exception {
        ExportActivity export = open();
        pickMarch(export);
        Spinner type = export.findViewById(R.id.spinner_export);
        // Each row holds the share subject, the exported file name and a line expected on page 1;
        // row i is shared with spinner position i.
        String[][] cases = {
                {"Asha Blood Pressure Details", "Asha_bp.pdf", "81 121 67 05-Mar-26 08:30 AM"},
                {"Asha Blood Glucose Details", "Asha_bg.pdf", "93 NA 141 NA 06-Mar-26"},
                {"Asha Weight Details", "Asha_wt.pdf", "71.5 Kg 07-Mar-26"}};
        for (int i = 0; i < cases.length; i++) {
            type.setSelection(i);
            export.findViewById(R.id.btnShare).performClick();
            Intent share = awaitShare(export);
            File pdf = exported(cases[i][1]);
            assertSharedFile(share, cases[i][0], pdf);
            String text = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
            // The reading dated 2026-03-05 at 08:30 appears as 05-Mar-26 08:30 AM in the extracted
            // text.
            assertTrue(text, text.contains(cases[i][2]));
            assertTrue(text, text.contains("Name: Asha"));
            assertFalse(text, text.contains("155"));
        }
    }

    @Test
    public void hindiPdfLabelsRenderInTheDevanagariFont() throws Exception {
        // The locale preference is set before the screen opens, so the export is built with the
        // Hindi strings.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_locale", "hi").commit();
        ExportActivity export = open();
        pickMarch(export);
        export.findViewById(R.id.btnShare).performClick();
        awaitShare(export);
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(exported("Asha_bp.pdf").getPath()), 1);
        // The label must be extracted as Devanagari text, with two spaces before the name, while
        // the reading line keeps the same digits as in English.
        assertTrue(text, text.contains("नाम:  Asha"));
        assertTrue(text, text.contains("81 121 67 05-Mar-26 08:30 AM"));
    }

    @Test
    public void sharesCsvOfTheRange() throws Exception {
        ExportActivity export = open();
        pickMarch(export);
        ((Spinner) export.findViewById(R.id.spinner_export)).setSelection(0);
        // btnInfo produces the CSV share, while btnShare produces the PDF.
        export.findViewById(R.id.btnInfo).performClick();
        Intent share = awaitShare(export);
        // The CSV name has a space before _bp, unlike the PDF name Asha_bp.pdf.
        File csv = exported("Asha _bp.csv");
        assertSharedFile(share, "Asha Blood Pressure Details", csv);
        // Age comes from export.age_string, so the expected text does not depend on today's date.
        // Dates appear as MM/dd/yy, so 2026-03-05 becomes 03/05/26.
        assertEquals("\"Name\",\"Gender\",\"Age\"\n\"Asha\",\"Female\",\"" + export.age_string + "\"\n"
                        + "\"Diastolic\",\"Systolic\",\"Date\",\"Time\"\n\"81\",\"121\",\"03/05/26\",\"08:30 AM\"\n",
                new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void csvThatCannotBeWrittenIsNotShared() throws Exception {
        // A plain file where the export folder should be leaves no place for the CSV.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "My Vitals").createNewFile());
        ExportActivity export = open();
        pickMarch(export);
        export.findViewById(R.id.btnInfo).performClick();
        // The CSV work finishes off the main thread, so the test waits until a toast has been
        // shown.
        TestSupport.awaitMain(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(export.getString(R.string.fileIOIssue), ShadowToast.getTextOfLatestToast());
        // No chooser was started, so nothing is shared after the failed write.
        assertEquals(null, shadowOf(export).getNextStartedActivity());
    }

    @Test
    public void previewShowsTheRangeOfTheChosenType() {
        ExportActivity export = open();
        pickMarch(export);
        String bp = preview(export);
        // Preview rows read date as dd/MM/yyyy, then time, then 121, 81 and 67, a different order
        // from the PDF's 81 121 67.
        assertTrue(bp, bp.contains("<td>05/03/2026</td><td>08:30</td><td>121</td><td>81</td><td>67</td>"));
        assertFalse(bp, bp.contains("155"));

        ((Spinner) export.findViewById(R.id.spinner_export)).setSelection(2);
        // Idling lets the spinner's selection rebuild the preview for position 2, the weight
        // table.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview(export).contains("<td>07/03/2026</td><td>71.5</td><td>Kg</td>"));
    }

    private static String preview(Activity activity) {
        LinearLayout container = activity.findViewById(R.id.preview_export_view_container);
        // Exactly one WebView is expected, so a preview left over from an earlier type would fail
        // here; its HTML is the last data passed to loadDataWithBaseURL.
        assertEquals(1, container.getChildCount());
        return shadowOf((WebView) container.getChildAt(0)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void galleryPickBecomesTheUsersPhoto() throws Exception {
        // Built without the dashboard's intent; setUp's user 1 is still the one whose photo is
        // checked.
        ExportActivity export = Robolectric.buildActivity(ExportActivity.class).setup().get();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(export.findViewById(R.id.iv_userimage).isLongClickable());
        // External storage is marked as mounted before the gallery item is chosen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        export.onContextItemSelected(new RoboMenuItem(R.id.item_context_gallery));
        Intent pick = shadowOf(export).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The result hands back a file URI for a 20x20 PNG, as a gallery app would return a picked
        // image.
        shadowOf(export).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        String stored = db.getUserDetails(1, 0).getImage_url();
        // The photo stored for user (1, 0) must be a non-empty file under /.CynoNor/Images/.
        assertTrue(stored, stored.contains("/.CynoNor/Images/") && new File(stored).length() > 0);
    }

    @Test
    public void emptyRangeHasNoPdfButACsvOfTheUser() throws Exception {
        ExportActivity export = open();
        // January 2025 has none of the seeded readings.
        pick(export, R.id.btnfromdate, 2025, 0, 1);
        pick(export, R.id.btntodate, 2025, 0, 31);
        export.findViewById(R.id.btnShare).performClick();
        // The toast is checked without waiting, so the refusal to share an empty PDF happens on
        // the click itself.
        assertEquals(export.getString(R.string.no_record_to_share), ShadowToast.getTextOfLatestToast());
        assertTrue(preview(export).contains(export.getString(R.string.no_record_found)));

        export.findViewById(R.id.btnInfo).performClick();
        awaitShare(export);
        // With no rows in range, the CSV is still written and shared, starting with the user's
        // header lines.
        assertTrue(new String(Files.readAllBytes(exported("Asha _bp.csv").toPath()), StandardCharsets.UTF_8)
                .startsWith("\"Name\",\"Gender\",\"Age\"\n\"Asha\""));
    }
}
