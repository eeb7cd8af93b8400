/*
 * Wraps the app's private preference file, from which login, permission and picture-mode settings
 * are read.
 */
package com.brasanix.forum.android.db;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesDB {

    public static final String PREFS_NAME = "mc_forum_prefs";

    private SharedPreferences prefs;

    /**
     * A new wrapper is made per call, yet getSharedPreferences returns one object per file name,
     * so all wrappers see the same writes.
     */
    private SharedPreferencesDB(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesDB getInstance(Context context) {
        return new SharedPreferencesDB(context);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public boolean getPicModeFlag() {
        // An absent key counts as picture mode on.
        return prefs.getBoolean("picModeFlag", true);
    }
}
