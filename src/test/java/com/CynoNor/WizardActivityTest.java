/*
 * Checks the first-run wizard. A valid name, gender and date of birth are saved as the main user,
 * whose id is stored as "user_id" in "BpmonitorPreference", and then DashBoard opens. An empty
 * name or a badly formed date puts an error on its input layout, and then nothing is stored and no
 * activity starts.
 */
package com.CynoNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Model.UserDetails;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WizardActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void createsMainUserAndOpensDashboard() {
        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class).setup().get();
        ((EditText) wizard.findViewById(R.id.et_name)).setText("Asha");
        ((RadioGroup) wizard.findViewById(R.id.rg_gender)).check(R.id.rb_female);
        ((EditText) wizard.findViewById(R.id.et_dob)).setText("01/02/1980");
        // Saving writes the user row, then the "user_id" preference, then starts DashBoard.
        wizard.findViewById(R.id.btn_save).performClick();

        int userId = wizard.getSharedPreferences("BpmonitorPreference", Context.MODE_PRIVATE).getInt("user_id", 0);
        // The main user is read back with parent 0.
        UserDetails stored = BpmonitorDatabaseHandler.getInstance(wizard).getUserDetails(userId, 0);
        assertNotNull(stored);
        assertEquals("Asha", stored.getUser_name());
        assertEquals("Female", stored.getGender());
        assertEquals("01/02/1980", stored.getDob());
        Intent next = shadowOf(wizard).getNextStartedActivity();
        assertEquals(DashBoard.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusesEmptyNameAndMalformedDate() {
        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class).setup().get();
        // With every field empty, the name error is the one checked.
        wizard.findViewById(R.id.btn_save).performClick();
        assertEquals(wizard.getString(R.string.error_name),
                ((TextInputLayout) wizard.findViewById(R.id.input_layout_name)).getError());

        ((EditText) wizard.findViewById(R.id.et_name)).setText("Asha");
        ((EditText) wizard.findViewById(R.id.et_dob)).setText("1980-02-01");
        wizard.findViewById(R.id.btn_save).performClick();
        assertEquals(wizard.getString(R.string.error_dob),
                ((TextInputLayout) wizard.findViewById(R.id.input_layout_dob)).getError());

        // 0 is only the default here, so it shows that no user id was ever stored.
        assertEquals(0, wizard.getSharedPreferences("BpmonitorPreference", Context.MODE_PRIVATE).getInt("user_id", 0));
        assertNull(shadowOf(wizard).getNextStartedActivity());
    }
}
