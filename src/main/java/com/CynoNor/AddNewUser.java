package com.CynoNor;

import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Model.UserDetails;

/**
 * Adds a family member under the main user (parent and actual parent = main user's id), with the
 * next free id after the main user's members, and puts it in the app's member list.
 */
public class AddNewUser extends UserFormActivity {

    @Override
    void save(String name, String gender, String dob) {
        BpApplicationClass bpApplicationClass = (BpApplicationClass) getApplicationContext();
        int main_id = bpApplicationClass.getMainUserDetails().getUser_id();
        int user_id = Math.max(BpmonitorDatabaseHandler.getInstance(this).getSubUserId(main_id), main_id) + 1;
        UserDetails user = add(user_id, main_id, name, gender, dob);
        if (user == null) {
            return;
        }
        bpApplicationClass.getUserDetail_list().add(user);
        setResult(RESULT_OK);
        finish();
    }
}
