/*
 * Fills the form from the main user held in BpApplicationClass. When update returns a user, that
 * returned object is stored as the new main user before the screen closes, so later screens read
 * the edited copy. Unlike EditNewUser, no result code is set.
 */
package com.CynoNor;

import android.os.Bundle;

import com.CynoNor.Model.UserDetails;

/**
 * Shows and edits the main user's profile.
 */
public class ProfileActivity extends UserFormActivity {

    BpApplicationClass bpApplicationClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bpApplicationClass = (BpApplicationClass) getApplicationContext();
        showUser(bpApplicationClass.getMainUserDetails());
    }

    @Override
    void save(String name, String gender, String dob) {
        UserDetails user = update(bpApplicationClass.getMainUserDetails(), name, gender, dob);
        if (user != null) {
            bpApplicationClass.setMainUserDetails(user);
            finish();
        }
    }
}
