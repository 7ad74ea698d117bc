/*
 * Stores and reads settings in one private SharedPreferences file. put picks the typed setter from
 * the value's runtime class and saves with apply. getString, getInt and getLong return "", 0 and
 * 0L for a missing key, while getBoolean uses the default the caller passes.
 */
package com.evverio.component.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写，所有值存在同一个文件中
 */
public class SPUtils {
    private static final String FILE_NAME = "evverio_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * String, Integer, Long, Float and Boolean are stored as such; any other value as its
     * toString().
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        // A value must be read back with the getter of its stored type; for example, an Integer
        // read with getString throws ClassCastException.
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A null value is stored as the string "null"; the key is not removed.
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply();
    }

    /**
     * A missing key gives "".
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }
}
