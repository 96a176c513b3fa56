/*
 * Tests the sync service that a push message starts through Splash. The service uploads local
 * records flagged "N" as unsynced and stores what the local backend holds. setUp seeds main user 1
 * and one unsynced reading, and each test calls receive with a message that chooses what to sync.
 * "data saved" covers users, readings and notes; "report saved" covers received reports; and a
 * backend address with no listener leaves the records unsynced.
 */
package com.CynoNor.Services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.preference.PreferenceManager;

import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Model.BpPulseDetails;
import com.CynoNor.Model.NotesDetails;
import com.CynoNor.Model.ReportsReceiveDetails;
import com.CynoNor.Model.UserDetails;
import com.CynoNor.Splash;
import com.CynoNor.TestSupport;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.ServerSocket;
import java.util.LinkedList;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class RecordSyncServiceTest {

    private Application app;
    private BackendStandIn backend;
    private BpmonitorDatabaseHandler db;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        backend = TestSupport.startBackend();
        db = BpmonitorDatabaseHandler.getInstance(app);
        // The main user as the wizard stores it, and one reading of it, neither synced yet.
        db.addUserDetails(new UserDetails(1, 0, 0, "Ravi", "", "Ravi", "", "", "", "Male", "", "", "N", "2026-12-01 08:00:00"));
        app.getSharedPreferences("BpmonitorPreference", Context.MODE_PRIVATE).edit().putInt("user_id", 1).commit();
        db.addBpPulseDetails(new BpPulseDetails(1, 0, 0, 80, 120, 70, "2026-12-01", "0800", "N", "2026-12-01 08:00:00", 0, "N"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens Splash with the push message as its tap does and runs the sync it queues. */
    private void receive(String message) throws Exception {
        // Splash, opened with the message as the notification tap opens it, queues the sync
        // service, and the next line takes that queued intent.
        Robolectric.buildActivity(Splash.class, new Intent().putExtra("message", message)).setup();
        Intent queued = shadowOf(app).getNextStartedService();
        ServiceController<RecordSyncService> service = Robolectric.buildService(RecordSyncService.class, queued).create();
        service.startCommand(0, 1);
        // The service stops itself when its work is done, so that marks the sync as finished.
        TestSupport.awaitMain(() -> shadowOf(service.get()).isStoppedBySelf());
        // The service is destroyed before the test continues, so each receive runs on a newly
        // built service.
        service.destroy();
    }

    @Test
    public void dataSavedUploadsUnsyncedRowsAndStoresWhatTheBackendHolds() throws Exception {
        // An unsynced note for user 1, added alongside the reading from setUp.
        db.addNote(new NotesDetails(0, 1, "0", "2026-12-01 09:00:00", "Felt dizzy", "Ravi", "N", "N"));
        receive("data saved");
        // Every unsynced list is empty, so users, readings and notes were all uploaded and marked
        // as synced.
        assertTrue(db.getNotSyncBpList().isEmpty());
        assertTrue(db.getNotSyncUserList().isEmpty());
        assertTrue(db.getNotSyncNotesList().isEmpty());
        JSONArray held = backend.records("1", "bp");
        // The backend held one reading for user 1 before the sync, and the uploaded one comes
        // second.
        assertEquals(2, held.length());
        assertEquals("120", held.getJSONObject(1).getString("bp_high"));

        assertNotNull(db.getUserDetails(1, 0));
        // Mira and her November reading, with a low of 75, exist only on the backend, so finding
        // them locally shows the download side of the sync.
        assertEquals("Mira", db.getUserDetails(2, 1).getUser_name());
        assertArrayEquals(new String[]{"75"}, db.getLowBPSelected(2, 1, "2026-11-01", "2026-11-30"));

        // A second sync neither sends back what this device sent nor stores anything twice.
        receive("data saved");
        assertArrayEquals(new String[]{"75"}, db.getLowBPSelected(2, 1, "2026-11-01", "2026-11-30"));
        assertArrayEquals(new String[]{"80"}, db.getLowBPSelected(1, 0, "2026-12-01", "2026-12-31"));
        // User 1 still has two stored users after the second sync, not duplicates.
        assertEquals(2, db.getUserDetailsArrayList(1).size());
    }

    @Test
    public void reportSavedStoresTheReceivedReportsOnce() throws Exception {
        receive("report saved");
        // Syncing the same reports a second time must not add a second row.
        receive("report saved");
        LinkedList<ReportsReceiveDetails> reports = db.getReceivedReportDetails(new LinkedList<>());
        assertEquals(1, reports.size());
        assertEquals("Blood count", reports.get(0).getReportTitle());
        assertEquals("Dr. Sen", reports.get(0).getSenderuserName());
        // A newly received report is stored with flag 1, meaning it is not yet downloaded.
        assertEquals(1, reports.get(0).getIs_downloaded());
    }

    @Test
    public void unreachableBackendLeavesRecordsUnsynced() throws Exception {
        int closedPort;
        // Port 0 asks the system for any free port; closing the socket leaves a port with no
        // listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The backend_url preference points the sync at that closed port.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("backend_url", "http://127.0.0.1:" + closedPort).commit();
        receive("data saved");
        // The failed sync leaves the reading and the user flagged as unsynced.
        assertEquals(1, db.getNotSyncBpList().size());
        assertEquals(1, db.getNotSyncUserList().size());
    }
}
