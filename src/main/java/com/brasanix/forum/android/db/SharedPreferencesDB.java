package com.brasanix.forum.android.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file: settings, and what the forum server sent at login.
 */
public class SharedPreferencesDB {

    public static final String PREFS_NAME = "mc_forum_prefs";

    private SharedPreferences prefs;

    private SharedPreferencesDB(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesDB getInstance(Context context) {
        return new SharedPreferencesDB(context);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    /**
     * Picture mode loads thumbnails; it is on until the user turns it off.
     */
    public boolean getPicModeFlag() {
        return prefs.getBoolean("picModeFlag", true);
    }
}
