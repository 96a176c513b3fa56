/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging,
 * not served here). A message is built from its bundle: "gcm.notification.title" and
 * "gcm.notification.body" make its notification, every other key is data.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (!key.startsWith("gcm.")) {
                data.put(key, bundle.getString(key));
            }
        }
        return data;
    }

    public Notification getNotification() {
        if (!bundle.containsKey("gcm.notification.title") && !bundle.containsKey("gcm.notification.body")) {
            return null;
        }
        return new Notification(bundle.getString("gcm.notification.title"), bundle.getString("gcm.notification.body"));
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
