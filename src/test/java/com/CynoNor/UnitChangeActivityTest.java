/*
 * Checks the unit-change screen reached from the dashboard's "change units" row. Each of its three
 * rows opens a dialog of units. A pick shows on the row, and the save button writes it to the
 * default shared preferences and closes the screen. With no pick, save leaves every stored unit as
 * it was and the screen stays open.
 */
package com.CynoNor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UnitChangeActivityTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void picksFromEachRowAreSaved() {
        // The screen is opened with the intent DashBoard itself starts from its menu row, not a
        // hand-made one.
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class).setup().get();
        TestSupport.clickMenuRow(dashBoard, R.string.change_units);
        UnitChangeActivity units = Robolectric.buildActivity(UnitChangeActivity.class,
                shadowOf(dashBoard).getNextStartedActivity()).setup().get();
        RecyclerView rows = units.findViewById(R.id.unitRecyclerView);

        // Rows 0, 1 and 2 are blood glucose, weight and temperature. Option 1 picks each row's
        // second unit, such as "mmol/L".
        assertArrayEquals(new String[]{"mg/dL", "mmol/L"}, pick(rows, 0, 1));
        assertArrayEquals(new String[]{"Kg", "Pound"}, pick(rows, 1, 1));
        assertArrayEquals(new String[]{"°C", "°F"}, pick(rows, 2, 1));
        // The row label already shows "Pound" before anything is saved.
        assertEquals("Pound", ((TextView) rows.getChildAt(1).findViewById(R.id.tvUnit)).getText().toString());
        // Save stores the picks under "bgUnit", "weightUnit" and "tempUnit" and finishes the
        // activity.
        units.findViewById(R.id.btn_save).performClick();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(units);
        assertEquals("mmol/L", prefs.getString("bgUnit", null));
        assertEquals("Pound", prefs.getString("weightUnit", null));
        assertEquals("°F", prefs.getString("tempUnit", null));
        assertTrue(units.isFinishing());
    }

    @Test
    public void savingWithNoPickChangesNothing() {
        // The framework PreferenceManager reaches the same default preferences file the activity
        // reads.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("weightUnit", "Kg").commit();
        UnitChangeActivity units = Robolectric.buildActivity(UnitChangeActivity.class).setup().get();

        units.findViewById(R.id.btn_save).performClick();

        assertEquals("Kg", prefs.getString("weightUnit", null));
        assertNull(prefs.getString("bgUnit", null));
        assertNull(prefs.getString("tempUnit", null));
        // Without any pick, save neither overwrites the stored "Kg" nor writes the other two keys,
        // and the activity does not finish.
        assertFalse(units.isFinishing());
    }

    /** Taps the row, then the option at the given place in its dialog; returns the options shown. */
    private static String[] pick(RecyclerView rows, int row, int option) {
        // The click target is the row's layoutUnit view. Idling lets the dialog appear before it
        // is fetched.
        rows.getChildAt(row).findViewById(R.id.layoutUnit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String[] shown = new String[list.getAdapter().getCount()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = list.getAdapter().getItem(i).toString();
        }
        // The option's position and id are both passed as its index, so it must be one of the
        // list's laid-out children.
        list.performItemClick(list.getChildAt(option), option, option);
        // Idling again lets the pick reach the row before the next row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }
}
