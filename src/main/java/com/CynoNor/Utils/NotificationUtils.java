/*
 * Shows a Firebase Cloud Messaging notification that opens Splash when tapped, carrying the
 * "message" data value as an extra; a second method clears all of the app's notifications. The
 * builder differs by version. M and above use the resource channel id with sound, lights and
 * vibration, and older versions use a plain builder. On O and above the channel is created before
 * posting.
 */
package com.CynoNor.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.CynoNor.R;
import com.CynoNor.Splash;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class NotificationUtils {

    private static final String CHANNEL_NAME = "FCM";
    private static final String CHANNEL_DESC = "Firebase Cloud Messaging";

    /**
     * notification must be non-null because its title and body are read. A missing "message" key
     * puts a null extra.
     */
    public static void showNotification(Context context, RemoteMessage.Notification notification, Map<String, String> data) {

        Bundle extras = new Bundle();
        extras.putString("message", data.get("message"));
        Intent intent = new Intent(context, Splash.class);
        intent.putExtras(extras);

        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent, whose
        // extras are replaced by the newest message.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            notificationBuilder = new NotificationCompat.Builder(context, context.getString(R.string.notification_channel_id))
                    .setContentTitle(notification.getTitle())
                    .setContentText(notification.getBody())
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_noti))
                    .setColor(context.getColor(R.color.colorAccent))
                    .setLights(Color.RED, 1000, 300)

                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSmallIcon(R.drawable.ic_noti);
        } else {
            notificationBuilder = new NotificationCompat.Builder(context)
                    .setContentTitle(notification.getTitle())
                    .setContentText(notification.getBody())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setColor(context.getResources().getColor(R.color.colorAccent))
                    .setSmallIcon(R.drawable.ic_noti);
        }

        // Channel creation runs on every call. Once a channel with this id exists, Android keeps
        // its importance, lights and vibration as first set, so changes here apply only to a
        // channel not yet created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel notificationChannel = new NotificationChannel(context.getString(R.string.notification_channel_id), CHANNEL_NAME, importance);
            notificationChannel.setDescription(CHANNEL_DESC);
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // A fixed id of 0 means each new notification replaces the one already shown instead of
        // stacking.
        notificationManager.notify(0, notificationBuilder.build());

    }

    /**
     * Cancels every notification this app has posted.
     */
    public static void clearNotifications(Context applicationContext) {
        NotificationManager notificationManager = (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
            notificationManager.cancelAll();
    }
}
