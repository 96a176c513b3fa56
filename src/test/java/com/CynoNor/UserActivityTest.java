/*
 * Checks the family-members screen, opened from the dashboard's menu, against the database and the
 * application's cached users. setUp stores main user 1 and marks it as the signed-in user. Adding
 * through AddNewUser fills the spinner and gives new members ids 2, 3 and so on, with parent 1.
 * Choosing a spinner entry changes the application's current user and the toolbar subtitle. The
 * edit button opens EditNewUser for a member and ProfileActivity for the main user.
 */
package com.CynoNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Model.UserDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

    BpmonitorDatabaseHandler db;
    BpApplicationClass app;

    @Before
    public void setUp() {
        TestSupport.reset();
        app = (BpApplicationClass) RuntimeEnvironment.getApplication();
        // After reset() this is a fresh handler that UserActivity shares.
        db = BpmonitorDatabaseHandler.getInstance(app);
        db.addUserDetails(new UserDetails(1, 0, 0, "Asha", "", "Asha", "", "", "", "Female", "", "", "N", ""));
        app.getSharedPreferences("BpmonitorPreference", Context.MODE_PRIVATE).edit().putInt("user_id", 1).apply();
    }

    UserActivity open() {
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class).setup().get();
        TestSupport.clickMenuRow(dashBoard, R.string.family_members);
        return Robolectric.buildActivity(UserActivity.class, shadowOf(dashBoard).getNextStartedActivity()).setup().get();
    }

    /** Starts the activity the user screen started on the button's click, fills the name and saves. */
    static <T extends Activity> T fill(UserActivity users, int button, Class<T> type, String name) {
        users.findViewById(button).performClick();
        Intent started = shadowOf(users).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        T form = Robolectric.buildActivity(type, started).setup().get();
        ((EditText) form.findViewById(R.id.et_name)).setText(name);
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(form.isFinishing());
        return form;
    }

    /**
     * Idling delivers the spinner's selection callback, which is posted rather than run inside
     * setSelection.
     */
    static void select(UserActivity users, int position) {
        ((Spinner) users.findViewById(R.id.spinner_user)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addedMembersShowInListAndSwitchingChangesCurrentUser() {
        UserActivity users = open();
        // The subtitle names the current user, which is the main user at first.
        assertEquals("Asha", users.toolbar.getSubtitle().toString());
        fill(users, R.id.btn_addnewuser, AddNewUser.class, "Ravi");
        fill(users, R.id.btn_addnewuser, AddNewUser.class, "Mira");

        Spinner spinner = users.findViewById(R.id.spinner_user);
        // Three entries: Asha and the two members just added, in adding order.
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("Mira", spinner.getAdapter().getItem(2).toString());
        // The members got ids 2 and 3 under parent 1, so getUserDetails takes an id and a parent
        // id.
        assertEquals("Ravi", db.getUserDetails(2, 1).getUser_name());
        assertEquals(1, db.getUserDetails(3, 1).getParent_id());

        // Position 2 is Mira, whose id is 3.
        select(users, 2);
        assertEquals(3, app.getCurrentSelectedUser().getUser_id());
        assertEquals("Mira", users.toolbar.getSubtitle().toString());
    }

    @Test
    public void editedMemberShowsInSubtitleAndDatabase() {
        // Added with sink status "Y" so the edit is seen to set it back to "N".
        db.addUserDetails(new UserDetails(2, 1, 1, "Ravi", "", "Ravi", "", "", "", "Male", "", "", "Y", ""));
        UserActivity users = open();
        select(users, 1);
        fill(users, R.id.btn_editnewuser, EditNewUser.class, "Ravi K");
        // Robolectric does not return results on its own, so the edit form's RESULT_OK is
        // delivered by hand before the subtitle and spinner are checked.
        shadowOf(users).receiveResult(new Intent(users, EditNewUser.class), Activity.RESULT_OK, null);

        assertEquals("Ravi K", users.toolbar.getSubtitle().toString());
        assertEquals("Ravi K", ((Spinner) users.findViewById(R.id.spinner_user)).getAdapter().getItem(1).toString());
        UserDetails stored = db.getUserDetails(2, 1);
        assertEquals("Ravi K", stored.getUser_name());
        assertEquals("N", stored.getSink_status());
    }

    @Test
    public void profileEditOfMainUserIsStored() {
        UserActivity users = open();
        // With the main user still selected at position 0, the edit button opens ProfileActivity.
        fill(users, R.id.btn_editnewuser, ProfileActivity.class, "Asha R");
        assertEquals("Asha R", db.getUserDetails(1, 0).getUser_name());
        // The profile save also updates the application's cached main and current user, not only
        // the database.
        assertEquals("Asha R", app.getMainUserDetails().getUser_name());
        assertEquals("Asha R", app.getCurrentSelectedUser().getUser_name());
    }
}
