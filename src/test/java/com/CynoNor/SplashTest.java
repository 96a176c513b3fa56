/*
 * Checks Splash's launch behaviour under Robolectric: where it routes after its delay, what a
 * "message" extra makes it queue, and that it clears notifications. Routing depends only on
 * whether "user_id" is set in the "BpmonitorPreference" preferences: unset opens WizardActivity,
 * and 1 opens DashBoard. Each test starts from TestSupport.reset(), so no singleton carries over
 * from an earlier test.
 */
package com.CynoNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.CynoNor.Services.RecordSyncService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private Application app;

    @Before
    public void setUp() {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds Splash through resume, then runs main-looper tasks due within one second, so the
     * routing must be posted with a delay of at most that. The activity must then be finishing,
     * and the intent it started is returned.
     */
    private Intent startedAfterDelay(Intent launch) {
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void routesToWizardWithoutUserAndToDashboardWithOne() {
        // A null launch intent with no "user_id" stored sends the user to WizardActivity.
        assertEquals(WizardActivity.class.getName(), startedAfterDelay(null).getComponent().getClassName());

        // commit() writes synchronously, so the second Splash already reads user 1 and routes to
        // DashBoard.
        app.getSharedPreferences("BpmonitorPreference", Context.MODE_PRIVATE).edit().putInt("user_id", 1).commit();
        assertEquals(DashBoard.class.getName(), startedAfterDelay(null).getComponent().getClassName());
    }

    @Test
    public void messageExtraQueuesItsSyncAction() {
        // Each pair is a "message" extra and the action RecordSyncService must receive for it.
        String[][] cases = {{"data saved", "action.DATA_SAVED"}, {"report saved", "action.REPORT_SAVED"},
                {"member saved", "action.MEMBER_SAVED"}};
        for (String[] c : cases) {
            // The service starts during setup itself, with no looper idling, unlike the delayed
            // routing.
            Robolectric.buildActivity(Splash.class, new Intent().putExtra("message", c[0])).setup();
            // getNextStartedService removes the intent it returns, so each loop sees only the
            // service its own Splash queued.
            Intent queued = shadowOf(app).getNextStartedService();
            assertEquals(RecordSyncService.class.getName(), queued.getComponent().getClassName());
            assertEquals(c[1], queued.getAction());
        }
    }

    @Test
    public void resumingClearsNotifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(0, new Notification());
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        // The notification posted before launch is gone after the first resume in setup().
        assertEquals(0, shadowOf(manager).size());
        // Pausing and resuming with a fresh notification shows the clearing runs on every resume,
        // not only on creation.
        controller.pause();
        manager.notify(0, new Notification());
        controller.resume();
        assertEquals(0, shadowOf(manager).size());
    }
}
