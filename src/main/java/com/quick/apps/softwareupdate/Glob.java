/*
 * Holds process-wide static state shared between screens, plus helpers for the app's
 * SharedPreferences file and network status. Glob.main records which list opened the detail screen
 * and is compared with install or system using equals. Each preference helper opens the file named
 * after the app's package, so all keys share one store.
 */
package com.quick.apps.softwareupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Glob {

    public static int intImageID,intCount;
    public static int appID = 516;
    public static String install = "Install";
    public static String system = "System";
    /**
     * The shown screens set this to install or system before opening a list. The initial value
     * matches neither marker.
     */
    public static String main = "Main";
    public static boolean dialog=true;

    public static String app_name = "Software Update";
    public static String Edit_Folder_name = "Software Update";

    public static boolean getBoolPref(Context mContext, String PrefName) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // A key that was never written reads as false.
        return prefs.getBoolean(PrefName, false);
    }

    public static void setBoolPref(Context mContext, String PrefName, boolean Pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PrefName, Pref);
        // apply writes to disk asynchronously, but later reads in this process see the new value
        // at once.
        editor.apply();
    }

    public static Boolean CheckNet(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static int getPref(Context mContext, String PrefName) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        // A key that was never written reads as 1, not 0, so callers cannot tell a stored 1 from a
        // missing key.
        return prefs.getInt(PrefName, 1);
    }

    public static void setPref(Context mContext, String PrefName, int Pref) {
        SharedPreferences prefs = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PrefName, Pref);
        editor.apply();
    }
}
