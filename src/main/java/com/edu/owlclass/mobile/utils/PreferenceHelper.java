package com.edu.owlclass.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.edu.owlclass.mobile.MainApplicationLike;
import com.google.gson.Gson;

/**
 * The app's settings in one SharedPreferences file. Plain values are stored as their own type;
 * any other object is stored as JSON and read back into the class the caller names.
 */
public class PreferenceHelper {
    private static final String PREFS_NAME = "owlclass_prefs";
    private static volatile PreferenceHelper instance;
    private static final Gson GSON = new Gson();

    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance() {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper(MainApplicationLike.getContext());
                }
            }
        }
        return instance;
    }

    public int getInt(String key, int def) {
        Object value = prefs.getAll().get(key);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** Reads an int stored under the key as well, as "app_version" is written as an int. */
    public long getLong(String key, long def) {
        Object value = prefs.getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : def;
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /** A plain value of the default's type; null when nothing is stored under the key. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        if (!prefs.contains(key)) {
            return def;
        }
        if (def instanceof Boolean) {
            return (T) Boolean.valueOf(getBoolean(key, (Boolean) def));
        } else if (def instanceof Integer) {
            return (T) Integer.valueOf(getInt(key, (Integer) def));
        } else if (def instanceof Long) {
            return (T) Long.valueOf(getLong(key, (Long) def));
        } else if (def instanceof Float) {
            return (T) Float.valueOf(prefs.getFloat(key, (Float) def));
        } else if (def instanceof String) {
            return (T) getString(key, (String) def);
        }
        return def;
    }

    /** Stores a plain value as its own type, any other object as JSON; null removes the key. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getInstance().prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            editor.putString(key, GSON.toJson(value));
        }
        editor.apply();
    }

    /** The object stored as JSON under the key, or null. */
    public static <T> T get(String key, Class<T> cls) {
        String json = getInstance().prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            LogUtils.logError("PreferenceHelper", "bad value under " + key + ": " + e);
            return null;
        }
    }

    public static void putObject(String key, Object value) {
        put(key, value);
    }

    public static <T> T getObject(String key, Class<T> cls) {
        return get(key, cls);
    }
}
