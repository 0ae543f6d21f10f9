/*
 * Reads and writes one private preferences file of the App instance, choosing the typed getter or
 * setter from the value's runtime type. A value written with setParam must be read back with a
 * default of the same type.
 */
package com.sz.shdwxb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sz.shdwxb.App;

/**
 * Saved values by key; the type of the default picks how a value is read and written.
 */
public class SPUtils {
    private static final String FILE_NAME = "shdwxb";

    private static SharedPreferences sp() {
        return App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Any other type, including Double and null, is stored as its String.valueOf text, so null
     * becomes "null".
     */
    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getParam that follows already sees the value.
        editor.apply();
    }

    /**
     * A default that is not Boolean, Integer, Long or Float must be a String or null. A stored
     * value of another type makes the typed getter throw.
     */
    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        return sp.getString(key, (String) defaultObject);
    }
}
