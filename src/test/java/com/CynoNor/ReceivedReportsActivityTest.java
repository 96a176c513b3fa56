/*
 * Tests the received-reports screen. Its rows come from reports stored in the local database as
 * the sync stores them, and their files are fetched from a local backend. In these tests a
 * download flag of 1 marks a report that is not on the device, and 0 marks one that has been
 * downloaded. Tapping the download icon fetches the file, stores its path and flips the flag.
 * Tapping the row opens the file through a content provider, or asks for a download first. A
 * stored path that points at a missing file is shown as not downloaded again.
 */
package com.CynoNor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Model.ReportsReceiveDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedList;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ReceivedReportsActivityTest {

    private Application app;
    private BackendStandIn backend;
    private BpmonitorDatabaseHandler db;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        backend = TestSupport.startBackend();
        db = BpmonitorDatabaseHandler.getInstance(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A received report stored as the sync stores it, with the given local path and download flag. */
    private void receive(int id, String fileName, String path, int downloaded) {
        // The URL ends in the file name, which the backend serves from its files directory;
        // blood-count.pdf exists there and gone.pdf does not.
        db.addReceiveReportDetails(1, 0, new ReportsReceiveDetails(id, 1, "Blood count", fileName, path,
                "https://api.health-app.example/files/" + fileName, "application/pdf", "Lab", "1 KB", "2026-11-21",
                "5", "Dr. Sen", "sen@clinic.example", "9800000005", "+91", downloaded, 1));
    }

    /** Opens the screen from the dashboard's row and returns its list of one report. */
    private RecyclerView openList() {
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class).setup().get();
        TestSupport.clickMenuRow(dashBoard, R.string.received_reports);
        ReceivedReportsActivity screen = Robolectric.buildActivity(ReceivedReportsActivity.class,
                shadowOf(dashBoard).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_received_reports);
        // Only one report is stored, so exactly one row must be laid out.
        assertEquals(1, list.getChildCount());
        return list;
    }

    /** The report's row as shown now, after the main looper has run. */
    private static View row(RecyclerView list) {
        // Idling first lets any re-binding finish, and the child is fetched again on each call, so
        // the returned row reflects the latest state.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(0);
    }

    @Test
    public void receivedReportDownloadsAndOpens() throws Exception {
        receive(7, "blood-count.pdf", "", 1);
        RecyclerView list = openList();
        assertEquals("Blood count", ((TextView) row(list).findViewById(R.id.tv_report_title)).getText().toString());
        // The stored date 2026-11-21 is shown as 11/21/2026.
        assertEquals("11/21/2026", ((TextView) row(list).findViewById(R.id.iv_report_receive_date)).getText().toString());

        row(list).findViewById(R.id.iv_report_download).performClick();
        // The download runs asynchronously; the flag falling to 0 marks that it has finished.
        TestSupport.awaitMain(() -> db.getReceivedReportDetails(new LinkedList<>()).get(0).getIs_downloaded() == 0);
        ReportsReceiveDetails stored = db.getReceivedReportDetails(new LinkedList<>()).get(0);
        byte[] sample = Files.readAllBytes(Paths.get("stubs/backend/files/blood-count.pdf"));
        // The file at the stored path matches the sample the backend served, byte for byte.
        assertArrayEquals(sample, Files.readAllBytes(Paths.get(stored.getReportFilePath())));
        // A downloaded report's icon is disabled, so it cannot be fetched twice.
        assertFalse(row(list).findViewById(R.id.iv_report_download).isEnabled());

        row(list).findViewById(R.id.ll_container).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The URI goes through the com.CynoNor.provider authority under received_reports, and the
        // file is named by the report id and the file name: 7-blood-count.pdf.
        assertEquals("content://com.CynoNor.provider/received_reports/7-blood-count.pdf", view.getData().toString());
        // The viewer needs the read grant to open a content URI it does not own.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Read through the provider, left open: closing its descriptor fails on this JVM's modules.
        assertArrayEquals(sample, app.getContentResolver().openInputStream(view.getData()).readAllBytes());
    }

    /** A report whose file is gone, here or on the backend, is offered for download again. */
    @Test
    public void missingFileFallsBackToNotDownloaded() throws Exception {
        // The path names a file that was never written, although the stored flag of 0 says it was
        // downloaded.
        receive(8, "gone.pdf", app.getFilesDir() + "/Reports/8-gone.pdf", 0);
        RecyclerView list = openList();
        // Opening the screen found the file missing and set the flag back to 1.
        assertEquals(1, db.getReceivedReportDetails(new LinkedList<>()).get(0).getIs_downloaded());
        row(list).findViewById(R.id.ll_container).performClick();
        // A report that is not downloaded asks for a download instead of opening.
        assertEquals(app.getString(R.string.download_report_to_view), ShadowToast.getTextOfLatestToast());

        row(list).findViewById(R.id.iv_report_download).performClick();
        // The backend has no gone.pdf, so the download fails and the screen shows its failure
        // toast.
        TestSupport.awaitMain(() -> app.getString(R.string.report_download_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, db.getReceivedReportDetails(new LinkedList<>()).get(0).getIs_downloaded());
        // After a failure the icon stays enabled and visible, so the user can try again.
        assertTrue(row(list).findViewById(R.id.iv_report_download).isEnabled());
        assertEquals(View.VISIBLE, row(list).findViewById(R.id.iv_report_download).getVisibility());
    }
}
