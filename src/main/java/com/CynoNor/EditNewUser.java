/*
 * Fills the form with the member stored as current in BpApplicationClass. When update returns a
 * non-null user, the screen reports RESULT_OK and closes; a null result leaves the form open.
 */
package com.CynoNor;

import android.os.Bundle;

/**
 * Edits the current selected family member (BpApplicationClass.getCurrentSelectedUser).
 */
public class EditNewUser extends UserFormActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showUser(((BpApplicationClass) getApplicationContext()).getCurrentSelectedUser());
    }

    @Override
    void save(String name, String gender, String dob) {
        if (update(((BpApplicationClass) getApplicationContext()).getCurrentSelectedUser(), name, gender, dob) != null) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
