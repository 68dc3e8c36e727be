// Stand-in for the telpoo frame library's SPRSupport, which no registry serves: the app's default SharedPreferences.
package com.telpoo.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SPRSupport {
    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void save(String key, String value, Context context) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void save(String key, boolean value, Context context) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void save(String key, long value, Context context) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public static String getString(String key, Context context, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static boolean getBool(String key, Context context, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static long getLong(String key, Context context, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    public static boolean contain(String key, Context context) {
        return preferences(context).contains(key);
    }
}
