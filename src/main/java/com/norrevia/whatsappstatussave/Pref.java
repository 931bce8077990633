package com.norrevia.whatsappstatussave;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Use this class for shared preferences operation
 */

public class Pref {

    /**
     * Used to open shared preference.
     *
     * @param context   : Current context
     * @param mPrefName : Preference file name
     * @return : The shared preference with the given name
     */
    public static SharedPreferences openPref(Context context, String mPrefName) {

        return context.getSharedPreferences(mPrefName, Context.MODE_PRIVATE);
    }

    /**
     * Get all value of shared preference based on Key
     *
     * @param context      : Application context
     * @param key          : Key
     * @param defaultvalue : default value to set if key not available in pref file
     * @param mFileName    : Preference file name".
     * @return : value of get from shred preference
     */

    public static String getValue(Context context, String key, String defaultvalue,
                                  String mFileName) {
        SharedPreferences preferences = context.getSharedPreferences(mFileName,
                Context.MODE_PRIVATE);
        return preferences.getString(key, defaultvalue);
    }

    /**
     * Set/Store String value based on Key in Preference File
     *
     * @param context      : Application context
     * @param key          : Key
     * @param setvalue     : Value for pair with key
     * @param PrefFileName : Preference file name".
     */

    public static void setValue(Context context, String key, String setvalue, String PrefFileName) {
        SharedPreferences appSecurePrefs = context.getSharedPreferences(PrefFileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = appSecurePrefs.edit();
        prefsPrivateEditor.putString(key, setvalue);
        prefsPrivateEditor.apply();
    }

    /**
     * Get all value of shared preference based on Key
     *
     * @param context      : Application context
     * @param key          : Key
     * @param defaultvalue : default value to set if key not available in pref file
     * @param PrefFileName : Preference file name".
     * @return : value of get from shred preference
     */

    public static boolean getValue(Context context, String key, boolean defaultvalue,
                                   String PrefFileName) {
        SharedPreferences preferences = context.getSharedPreferences(PrefFileName,
                Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defaultvalue);
    }

    /**
     * Set/Store boolean value based on Key in Preference File
     *
     * @param context      : Application external context
     * @param key          : Key
     * @param setvalue     : Value for pair with key
     * @param PrefFileName : Preference file name".
     */

    public static void setValue(Context context, String key, boolean setvalue, String PrefFileName) {
        SharedPreferences appSecurePrefs =
                context.getSharedPreferences(PrefFileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = appSecurePrefs.edit();
        prefsPrivateEditor.putBoolean(key, setvalue);
        prefsPrivateEditor.apply();
    }

    /**
     * Check whether a Key exists in Preference File
     *
     * @param context      : Application context
     * @param mKeyName     : Key
     * @param PrefFileName : Unused
     * @param mFileName    : Preference file name".
     */

    public static boolean hasKey(Context context, String mKeyName, String PrefFileName,
                                 String mFileName) {
        SharedPreferences sharedPreferences;
        sharedPreferences = context.getSharedPreferences(mFileName,
                Context.MODE_PRIVATE);
        return sharedPreferences.contains(mKeyName);
    }

    /**
     * Set/Store int value based on Key in Preference File
     *
     * @param context      : Application external context.
     * @param key          : Key
     * @param setvalue     : set value for pair with key
     * @param PrefFileName : Preference file name".
     */
    public static void setValue(Context context, String key, int setvalue, String PrefFileName) {
        SharedPreferences appSecurePrefs = context.getSharedPreferences(PrefFileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = appSecurePrefs.edit();
        prefsPrivateEditor.putInt(key, setvalue);
        prefsPrivateEditor.apply();
    }

    /**
     * Set/Store long value based on Key in Preference File
     *
     * @param context      : Application external context.
     * @param key          : Key
     * @param setvalue     : set value for pair with key
     * @param PrefFileName : Preference file name".
     */

    public static void setValueLong(Context context, String key, long setvalue, String PrefFileName) {
        SharedPreferences appSecurePrefs = context.getSharedPreferences(PrefFileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = appSecurePrefs.edit();
        prefsPrivateEditor.putLong(key, setvalue);
        prefsPrivateEditor.apply();

    }

    public static long getValueLong(Context context, String key, long defaultvalue,
                                    String PrefFileName) {
        SharedPreferences preferences = context.getSharedPreferences(PrefFileName,
                Context.MODE_PRIVATE);
        return preferences.getLong(key, defaultvalue);
    }

    /**
     * Get all value of shared preference based on Key
     *
     * @param context      : Application external context
     * @param key          : Key
     * @param defaultvalue : default value to set if key not available in pref file
     * @param PrefFileName : Preference file name".
     * @return : value of get from shred preference
     */

    public static int getValue(Context context, String key, int defaultvalue, String PrefFileName) {
        SharedPreferences preferences = context.getSharedPreferences(PrefFileName,
                Context.MODE_PRIVATE);
        return preferences.getInt(key, defaultvalue);
    }

    /**
     * Clear all shared preference based on file
     *
     * @param context      : Application external context
     * @param PrefFileName : Name of preference file to remove
     */

    public static void ClearAllPreference(Context context, String PrefFileName) {
        SharedPreferences appSecurePrefs = context.getSharedPreferences(PrefFileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsPrivateEditor = appSecurePrefs.edit();
        prefsPrivateEditor.clear();
        prefsPrivateEditor.apply();
    }

}
