/*
 * Checks that the app's messaging service is the one registered for Firebase messaging events, and
 * that a delivered message posts a notification whose tap opens Splash with the message's data.
 * The service is started directly with an event intent carrying the gcm.notification title and
 * body extras plus a message extra. The run is repeated with SDK_INT set to 22 to cover the
 * notification builder's other branch, and the real value is restored at the end.
 */
package com.CynoNor.Services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.CynoNor.Splash;
import com.CynoNor.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppMessagingServiceTest {

    @Test
    public void messagePostsNotificationThatOpensSplashWithIt() {
        TestSupport.reset();
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The package manager resolves the event action, within the app's package, to
        // AppMessagingService.
        assertEquals(AppMessagingService.class.getName(),
                app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);

        event.putExtra("gcm.notification.title", "Readings").putExtra("gcm.notification.body", "New readings were saved")
                .putExtra("message", "data saved");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Below API 23 the builder takes another branch, whose tap must open Splash the same way.
        int deviceSdk = Build.VERSION.SDK_INT;
        for (int sdk : new int[]{deviceSdk, 22}) {
            // Later reads of SDK_INT, including the service's own version checks, see this value
            // until it is restored after the loop.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            Robolectric.buildService(AppMessagingService.class, event).create().startCommand(0, 1);

            // The message's notification is posted under id 0.
            Notification notification = shadowOf(manager).getNotification(0);
            assertEquals("Readings", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            // Auto-cancel removes the notification once it is tapped.
            assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
            // The pending intent's saved intent is the one a tap would launch.
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(Splash.class.getName(), tap.getComponent().getClassName());
            assertEquals("data saved", tap.getStringExtra("message"));
            // Clearing the posted notifications makes the next pass read a fresh notification
            // under id 0.
            manager.cancelAll();
        }
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", deviceSdk);
    }
}
