/*
 * Exercises the group-members screen against a local backend. Each test stores a main user id in
 * preferences, opens the dashboard, taps its group-members row and builds the screen from the
 * intent that started. Rows are read from the RecyclerView's laid-out children once awaitMain sees
 * the expected count. A swipe delete is driven through the ItemTouchHelper's callback, reached by
 * reflection. A reload is triggered the way a push message does it: by opening Splash with a
 * message and running the RecordSyncService that Splash queues.
 */
package com.CynoNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.CynoNor.Services.RecordSyncService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class GroupMembersActivityTest {

    private Application app;
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens the screen from the dashboard row with the given main user stored. */
    private RecyclerView open(int userId) {
        // commit writes synchronously, so the user id is stored before the dashboard is built and
        // reads it.
        app.getSharedPreferences("BpmonitorPreference", Context.MODE_PRIVATE).edit().putInt("user_id", userId).commit();
        DashBoard dashBoard = Robolectric.buildActivity(DashBoard.class).setup().get();
        TestSupport.clickMenuRow(dashBoard, R.string.group_members);
        Intent intent = shadowOf(dashBoard).getNextStartedActivity();
        return Robolectric.buildActivity(GroupMembersActivity.class, intent).setup().get().findViewById(R.id.rv_members);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static int icon(RecyclerView list, int row) {
        // getCreatedFromResId returns the drawable resource the icon was built from, so a member's
        // state can be compared against R.drawable ids.
        return shadowOf(((ImageView) list.getChildAt(row).findViewById(R.id.ivState)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsMembersAndSwipeDeletesOne() throws Exception {
        final RecyclerView list = open(1);
        // User 1 has two members on the backend: Asha is active and the +44 member is pending.
        TestSupport.awaitMain(() -> list.getChildCount() == 2);
        assertEquals("Asha", text(list, 0, R.id.tvUserName));
        assertEquals("+919800000002", text(list, 0, R.id.tvPhoneNo));
        assertEquals(R.drawable.indic_active, icon(list, 0));
        assertEquals("+447700900123", text(list, 1, R.id.tvPhoneNo));
        assertEquals(R.drawable.indic_pending, icon(list, 1));

        // ItemTouchHelper hands a finished swipe to its callback, which tells the screen.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        // The helper attaches itself as the list's first item decoration, and its private
        // mCallback holds the callback that reacts to swipes.
        ItemTouchHelper.SimpleCallback swipe = (ItemTouchHelper.SimpleCallback) callback.get(list.getItemDecorationAt(0));
        RecyclerView.ViewHolder asha = list.getChildViewHolder(list.getChildAt(0));
        // A non-zero value means the row is allowed to swipe.
        assertTrue(swipe.getSwipeDirs(list, asha) != 0);
        // Calling onSwiped directly stands for a completed gesture without simulating touches.
        swipe.onSwiped(asha, ItemTouchHelper.LEFT);
        TestSupport.awaitMain(() -> list.getAdapter().getItemCount() == 1);
        // The delete reached the backend, leaving only Dev among user 1's members.
        assertEquals(1, backend.records("1", "members").length());
        assertEquals("Dev", backend.records("1", "members").getJSONObject(0).getString("member_name"));
    }

    @Test
    public void userWithNoMembersSeesNoRecord() throws Exception {
        // User 3 has no members on the backend, so the screen reports that with a toast and an
        // empty adapter.
        RecyclerView list = open(3);
        TestSupport.awaitMain(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.no_record_found), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void memberSavedMessageReloadsTheShownList() throws Exception {
        final RecyclerView list = open(1);
        TestSupport.awaitMain(() -> list.getChildCount() == 2);
        // The member is added straight to the backend's records, so only a reload can bring it
        // onto the screen.
        backend.records("1", "members").put(new JSONObject().put("member_name", "Kiran")
                .put("country_code", "+91").put("mobile", "9800000004").put("is_app_user", 1));

        // Splash, opened with the "member saved" message, queues the sync service, which is then
        // built from that queued intent and run; the list open on screen grows to three rows.
        Robolectric.buildActivity(Splash.class, new Intent().putExtra("message", "member saved")).setup();
        ServiceController<RecordSyncService> service =
                Robolectric.buildService(RecordSyncService.class, shadowOf(app).getNextStartedService()).create();
        service.startCommand(0, 1);
        TestSupport.awaitMain(() -> list.getChildCount() == 3);
        assertEquals("Kiran", text(list, 2, R.id.tvUserName));
    }
}
