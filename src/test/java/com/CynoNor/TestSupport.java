package com.CynoNor;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Rest.HttpRequestSingleton;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/** Clears the app's process-wide singletons, which outlive one Robolectric test's application. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void reset() {
        clear(BpmonitorDatabaseHandler.class, "bpmonitorDatabaseHandler");
        // FileProvider caches its roots, which lie in each test's own external storage.
        set(FileProvider.class, "sCache", new HashMap<>());
        clear(HttpRequestSingleton.class, "instance");
    }

    /** Starts the backend stand-in with its data file and points the app's backend_url at it. */
    public static BackendStandIn startBackend() throws Exception {
        BackendStandIn backend = new BackendStandIn(new File("stubs/backend/accounts.json"));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("backend_url", backend.start()).commit();
        return backend;
    }

    /** Runs the main looper until the condition holds, as replies from the network arrive. */
    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Clicks the dashboard row whose text is the given string, as a user taps it. */
    public static void clickMenuRow(Activity dashBoard, int textId) {
        RecyclerView menu = dashBoard.findViewById(R.id.rv_menu);
        // Lays the menu out tall enough to hold every row, as scrolling would bring it in.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 4000);
        String text = dashBoard.getString(textId);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView label = menu.getChildAt(i).findViewById(R.id.tv_menurow);
            if (label.getText().toString().equals(text)) {
                menu.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no menu row " + text);
    }

    static void clear(Class<?> type, String field) {
        set(type, field, null);
    }

    static void set(Class<?> type, String field, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
