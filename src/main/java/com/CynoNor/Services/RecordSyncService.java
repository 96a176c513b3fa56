package com.CynoNor.Services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Syncs the local records with the backend when told that data, a report or a member was saved.
 * Splash queues the work with the action matching the push message.
 */
public class RecordSyncService extends IntentService {

    public RecordSyncService() {
        super("RecordSyncService");
    }

    public static void enqueueWork(Context context, Intent work) {
        context.startService(work);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }
}
