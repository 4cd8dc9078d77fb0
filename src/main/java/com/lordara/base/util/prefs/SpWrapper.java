/*
 * Thin wrapper over one SharedPreferences file opened through the application context, with a flag
 * telling SpManager whether clearCrashSps should wipe it. Getters fall back to an empty string,
 * false or zero when no default is given. Each write opens its own editor. The plain and
 * 2-suffixed writers commit synchronously and return whether that succeeded, while the Async
 * writers apply and return at once.
 */
package com.lordara.base.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SpWrapper {

    private SharedPreferences prefs;
    /**
     * The true initializer is always replaced by the constructor argument.
     */
    private boolean clearOnCrash = true;

    private SpWrapper(Context context, String name, int mode, boolean clearOnCrash) {
        this.prefs = context.getApplicationContext().getSharedPreferences(name, mode);
        this.clearOnCrash = clearOnCrash;
    }

    public static SpWrapper create(Context context, String name, int mode, boolean clearOnCrash) {
        return new SpWrapper(context, name, mode, clearOnCrash);
    }

    public final String getString(String key) {
        return getString(key, "");
    }

    /**
     * Reading a key that was stored with a different type throws ClassCastException; the same
     * holds for the other typed getters.
     */
    public final String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public final boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public final boolean getBoolean(String key, boolean defaultValule) {
        return prefs.getBoolean(key, defaultValule);
    }

    public final float getFloat(String key) {
        return getFloat(key, 0.0f);
    }

    public final float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public final int getInt(String key) {
        return getInt(key, 0);
    }

    public final int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public final long getLong(String key) {
        return getLong(key, 0);
    }

    public final long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public final boolean putString2(String key, String value) {
        // commit blocks the calling thread until the file is written and returns false if the
        // write fails.
        return prefs.edit().putString(key, value).commit();
    }

    public final boolean putBoolean2(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public final boolean putFloat2(String key, float value) {
        return prefs.edit().putFloat(key, value).commit();
    }

    public final boolean putInt2(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public final boolean putLong2(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    /**
     * Behaves exactly like putString2, as the other unsuffixed writers do with their 2-suffixed
     * versions.
     */
    public final boolean putString(String key, String value) {
        return putString2(key, value);
    }

    public final boolean putBoolean(String key, boolean value) {
        return putBoolean2(key, value);
    }

    public final boolean putFloat(String key, float value) {
        return putFloat2(key, value);
    }

    public final boolean putInt(String key, int value) {
        return putInt2(key, value);
    }

    public final boolean putLong(String key, long value) {
        return putLong2(key, value);
    }

    public final boolean remove2(String key) {
        return prefs.edit().remove(key).commit();
    }

    /**
     * Removes every key in the file, including ones not written through this wrapper.
     */
    public final boolean clearAll() {
        return prefs.edit().clear().commit();
    }

    public final void putStringAsync(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // failed write is not reported.
        prefs.edit().putString(key, value).apply();
    }

    public final void putBooleanAsync(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public final void putFloatAsync(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public final void putIntAsync(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public final void putLongAsync(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public final void removeAsync(String key) {
        prefs.edit().remove(key).apply();
    }

    public final void clearAllAsync() {
        // Reads made right after this already see the file as empty, even before the disk write
        // finishes.
        prefs.edit().clear().apply();
    }

    public boolean getClearOnCrash() {
        return clearOnCrash;
    }

    /**
     * Changing the flag only affects later clearCrashSps calls.
     */
    public void setClearOnCrash(boolean clearOnCrash) {
        this.clearOnCrash = clearOnCrash;
    }

}
