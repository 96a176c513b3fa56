package com.CynoNor.Services;

import com.CynoNor.Utils.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives the backend's push messages and shows each as a notification whose tap opens Splash
 * with the message's "message" value.
 */
public class AppMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        NotificationUtils.showNotification(this, message.getNotification(), message.getData());
    }
}
