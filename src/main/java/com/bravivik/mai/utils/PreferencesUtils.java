/*
 * Reads and writes typed values in SharedPreferences, where table names the preferences file and
 * key the entry. Every call opens the file with Context.MODE_PRIVATE. Writers use commit, which
 * writes synchronously and returns whether the change was stored. Each getter has an overload with
 * a fixed default: an empty string for String, -1 for int, long and float, and false for boolean.
 */
package com.bravivik.mai.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存储
 */
public class PreferencesUtils {
    /**
     * Throwing here blocks instantiation even through reflection, so only the static methods are
     * used.
     */
    private PreferencesUtils() {
        throw new AssertionError();
    }

    public static boolean putString(Context context, String table, String key, String value) {
        LogUtils.d("table=" + table + "   key==" + key + "   value==" + value);
        SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // The boolean result is the one commit gives: true only once the new value has been
        // written to storage.
        return editor.commit();
    }

    public static String getString(Context context, String table, String key) {
        return getString(context, table, key, "");
    }

    public static String getString(Context context, String table, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    public static boolean putInt(Context context, String table, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int getInt(Context context, String table, String key) {
        // Because the default is -1, a stored -1 cannot be told apart from a missing key; pass an
        // explicit default when -1 is a real value.
        return getInt(context, table, key, -1);
    }

    public static int getInt(Context context, String table, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    public static boolean putLong(Context context, String table, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static long getLong(Context context, String table, String key) {
        return getLong(context, table, key, -1);
    }

    public static long getLong(Context context, String table, String key, long defValue) {
        SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    public static boolean putFloat(Context context, String table, String key, float value) {
        SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static float getFloat(Context context, String table, String key) {
        // The int literal -1 widens to -1.0f for the float default.
        return getFloat(context, table, key, -1);
    }

    public static float getFloat(Context context, String table, String key, float defValue) {
        SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        return sp.getFloat(key, defValue);
    }

    public static boolean putBoolean(Context context, String table, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(Context context, String table, String key) {
        return getBoolean(context, table, key, false);
    }

    public static boolean getBoolean(Context context, String table, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static void deleteShare(Context context, String table, String key) {
        SharedPreferences sp = context.getSharedPreferences(table, Context.MODE_PRIVATE);
        // The commit result is discarded, so a failed removal goes unreported; removing an absent
        // key changes nothing.
        sp.edit().remove(key).commit();
    }
}
