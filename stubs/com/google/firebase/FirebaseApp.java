/*
 * Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common), which needs Google
 * Play services that this host lacks. Only the member the app calls: initializeApp keeps one
 * instance for the process.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
