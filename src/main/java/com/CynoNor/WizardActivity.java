/*
 * Completes the shared user form for first run. It shows a forgot link that opens ForgotActivity,
 * and on save it stores the new main user, records that user's id in preferences and hands over to
 * the dashboard.
 */
package com.CynoNor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Model.UserDetails;

/**
 * First run: creates the main user (parent 0), stores its id under "user_id" in
 * "BpmonitorPreference" and goes on to the dashboard.
 */
public class WizardActivity extends UserFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View tv_forgot = findViewById(R.id.tv_forgot);
        tv_forgot.setVisibility(View.VISIBLE);
        tv_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WizardActivity.this, ForgotActivity.class));
            }
        });
    }

    @Override
    void save(String name, String gender, String dob) {
        // The new id is one more than the value getSubUserId(0) returns for parent 0, so a
        // returned 4 gives the user id 5.
        int user_id = BpmonitorDatabaseHandler.getInstance(this).getSubUserId(0) + 1;
        UserDetails user = add(user_id, 0, name, gender, dob);
        // add returns null when the insert fails; the method then stops before touching
        // preferences, and the form stays on screen.
        if (user == null) {
            return;
        }
        // Written only after the insert succeeded; RecordSyncService reads this same key to name
        // the account in its requests.
        getSharedPreferences("BpmonitorPreference", Context.MODE_PRIVATE).edit().putInt("user_id", user_id).apply();
        ((BpApplicationClass) getApplicationContext()).setMainUserDetails(user);
        startActivity(new Intent(this, DashBoard.class));
        // finish takes the wizard off the back stack, so Back from the dashboard does not lead
        // back to the form.
        finish();
    }
}
