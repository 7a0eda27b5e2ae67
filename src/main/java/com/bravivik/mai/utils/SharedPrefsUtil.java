/*
 * Reads and writes single typed values in named private SharedPreferences files, where tableName
 * is the file name and key the entry inside it. Each call looks the file up again through the
 * Context. Writes go through commit, so they finish before returning and report success or
 * failure. Reads fall back to a fixed default when the key is absent: the empty string, -1, -1L,
 * -1f or false. The WithDefault variants let the caller choose that default instead.
 */
package com.bravivik.mai.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences操作工具类
 */
public class SharedPrefsUtil {
    /**
     * Throwing here stops instantiation even through reflection, which leaves only the static
     * methods.
     */
    private SharedPrefsUtil() {
        throw new AssertionError();
    }

    /**
     * 保存String型变量
     */
    public static boolean putString(Context context, String tableName, String key, String value) {
        // Only the table and key are logged, not the value.
        LogUtils.debug("table="+tableName+"   key=="+key);
        SharedPreferences pre = context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread and returns false if the write fails,
        // so a caller on the main thread waits for the disk.
        return editor.commit();
    }

    /**
     * 读取String类型的变量
     */
    public static String getString(Context context, String tableName, String key) {
        // A missing key reads as the empty string, so an absent entry and a stored empty string
        // look the same.
        return getStringWithDefault(context, tableName, key, "");
    }

    public static String getStringWithDefault(Context context, String tableName, String key, String defaultValue) {
        SharedPreferences pre = context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        return pre.getString(key, defaultValue);
    }

    /**
     * 保存int类型变量
     */
    public static boolean putInt(Context context, String tableName, String key, int value) {
        SharedPreferences pre = context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt(key, value);
        return editor.commit();
    }


    /**
     * 读取Int类型的数据
     */
    public static int getInt(Context context, String tableName, String key) {
        // -1 marks an absent key, so a stored -1 cannot be told apart from no entry.
        return getIntWithDefault(context, tableName, key, -1);
    }

    public static int getIntWithDefault(Context context, String tableName, String key, int defaultValue) {
        SharedPreferences pre = context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        // If the key holds a value of another type, SharedPreferences throws ClassCastException
        // rather than returning the default.
        return pre.getInt(key, defaultValue);
    }

    /**
     * 保存long型变量
     */
    public static boolean putLong(Context context, String tableName, String key, long value) {
        SharedPreferences pre = context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * 读取Long类型的数据
     */
    public static long getLong(Context context, String tableName, String key) {
        // -1L marks absence, as -1 does in getInt.
        return getLongWithDefault(context, tableName, key, -1L);
    }

    public static long getLongWithDefault(Context context, String tableName, String key, long defaultValue) {
        SharedPreferences pre = context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        return pre.getLong(key, defaultValue);
    }

    /**
     * 保存float型变量
     */
    public static boolean putFloat(Context context, String tableName, String key, float value) {
        SharedPreferences pre = context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    /**
     * 读取Float类型的数据
     */
    public static float getFloat(Context context, String tableName, String key) {
        // -1f marks absence. Any stored float equal to -1f reads the same as a missing key.
        return getFloatWithDefault(context, tableName, key, -1f);
    }

    public static float getFloatWithDefault(Context context, String tableName, String key, float defaultVlaue) {
        SharedPreferences pre = context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        return pre.getFloat(key, defaultVlaue);
    }

    /**
     * 保存boolean型变量
     */
    public static boolean putBoolean(Context context, String tableName, String key, boolean value) {
        SharedPreferences pre = context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    /**
     * 读取Boolean类型的数据
     */
    public static boolean getBoolean(Context context, String tableName, String key) {
        // false comes back both for a stored false and for a missing key.
        return getBooleanWithDefault(context, tableName, key, false);
    }

    public static boolean getBooleanWithDefault(Context context, String tableName, String key, boolean defaultValue) {
        SharedPreferences pre = context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        return pre.getBoolean(key, defaultValue);
    }

    /**
     * 删除操作,remove
     */
    public static void remove(Context context, String tableName, String key) {
        SharedPreferences sp = context.getSharedPreferences(tableName, Context.MODE_PRIVATE);
        // The boolean from commit is dropped, so callers cannot tell whether the removal reached
        // disk. Removing a key that is not present leaves the file unchanged.
        sp.edit().remove(key).commit();
    }

}
