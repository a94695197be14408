/*
 * Stand-in for Tencent's MMKV key-value store (com.tencent.mmkv), written from this app's call sites:
 * not the real library (its native code can't load on a host JVM). The default store is kept in a
 * SharedPreferences file of the context given to initialize, so values persist across instances and
 * app restarts; writes are committed at once.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public final class MMKV {
    private static final String DEFAULT_ID = "mmkv.default";
    private static volatile Context appContext;
    private static MMKV defaultInstance;

    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    /** Must run before defaultMMKV(). A new application context (a new process) opens its own store. */
    public static synchronized void initialize(Context context) {
        // Unlike MMKV, whose initialize returns its root directory path, this returns nothing and
        // only records the context.
        Context app = context.getApplicationContext();
        if (app == null) app = context;
        if (app != appContext) {
            appContext = app;
            defaultInstance = null;
        }
    }

    /** Throws IllegalStateException when initialize has not been called yet. */
    public static synchronized MMKV defaultMMKV() {
        Context context = appContext;
        if (context == null) {
            throw new IllegalStateException("MMKV.initialize(Context) has not been called");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(context.getSharedPreferences(DEFAULT_ID, Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return store.getInt(key, defaultValue);
    }

    public boolean encode(String key, String value) {
        return store.edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return store.edit().putInt(key, value).commit();
    }

    public void removeValueForKey(String key) {
        store.edit().remove(key).commit();
    }
}
