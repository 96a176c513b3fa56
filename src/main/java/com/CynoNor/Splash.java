/*
 * Shows the splash layout for one second, then opens DashBoard when a user id is stored in the
 * "BpmonitorPreference" preferences, or WizardActivity when none is. While the delay runs, a
 * "message" extra on the launching intent is turned into a RecordSyncService work item.
 * Notifications are cleared every time the screen resumes.
 */
package com.CynoNor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.CynoNor.Services.RecordSyncService;
import com.CynoNor.Utils.NotificationUtils;
import com.google.firebase.FirebaseApp;

public class Splash extends AppCompatActivity{
    private static int SPLASH_TIME_OUT=1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        FirebaseApp.initializeApp(this);
        setContentView(R.layout.activity_splash);

        // A stored id of 0, which is also the default when the key is missing, means no user is
        // set up, so the wizard is chosen below.
        final int user_id = getSharedPreferences("BpmonitorPreference",
                Context.MODE_PRIVATE).getInt("user_id", 0);

        final boolean isPrivacyAgree = getSharedPreferences("BpmonitorPreference",
                Context.MODE_PRIVATE).getBoolean("isPrivacyAgree", false);

        // The no-argument Handler posts to the looper of the thread running onCreate, so the
        // redirect runs on the UI thread after SPLASH_TIME_OUT milliseconds.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent;

                if (user_id != 0) {
                    intent = new Intent(Splash.this, DashBoard.class);

                }else{
                    intent = new Intent(Splash.this, WizardActivity.class);
                }

                // The target is started as a launcher-style main entry at the top of a task, and
                // finish() then removes the splash from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                startActivity(intent);
                finish();
            }
        }, SPLASH_TIME_OUT);
        // Runs at once, not after the delay, so the sync work is queued before the redirect fires.
        getNotificationValues();

    }

    public void getNotificationValues() {
        if(getIntent().getExtras() != null) {
            String message = getIntent().getExtras().getString("message");
            if(message != null && !TextUtils.isEmpty(message)) {
                Intent intent = new Intent(getApplicationContext(), RecordSyncService.class);
                // Each known message maps to its own action; any other non-empty message still
                // enqueues the work, with no action set.
                switch (message) {
                    case "data saved":
                        intent.setAction("action.DATA_SAVED");
                        break;
                    case "report saved":
                        intent.setAction("action.REPORT_SAVED");
                        break;
                    case "member saved":
                        intent.setAction("action.MEMBER_SAVED");
                        break;
                }
                RecordSyncService.enqueueWork(getApplicationContext(), intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NotificationUtils.clearNotifications(getApplicationContext());
    }
}
