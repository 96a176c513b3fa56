package com.CynoNor;

import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.HashMap;

/** Clears the app's process-wide singletons, which outlive one Robolectric test's application. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void reset() {
        clear(BpmonitorDatabaseHandler.class, "bpmonitorDatabaseHandler");
        // FileProvider caches its roots, which lie in each test's own external storage.
        set(FileProvider.class, "sCache", new HashMap<>());
    }

    /** Clicks the dashboard row whose text is the given string, as a user taps it. */
    public static void clickMenuRow(Activity dashBoard, int textId) {
        RecyclerView menu = dashBoard.findViewById(R.id.rv_menu);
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
