package com.CynoNor;

import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;

import java.lang.reflect.Field;

/** Clears the app's process-wide singletons, which outlive one Robolectric test's application. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void reset() {
        clear(BpmonitorDatabaseHandler.class, "bpmonitorDatabaseHandler");
    }

    static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
