/*
 * Stand-in for Firebase's FirebaseInstanceId (com.google.firebase:firebase-iid), which needs
 * Google Play services that this host lacks. getToken gives this install's push token: a random id
 * made once per process.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
