/*
 * Reports the logged-in user's id from the shared preference file.
 */
package com.brasanix.forum.android.service.impl;

import android.content.Context;

import com.brasanix.forum.android.db.SharedPreferencesDB;

public class UserServiceImpl {

    private Context context;

    public UserServiceImpl(Context context) {
        this.context = context;
    }

    /**
     * The logged-in user's id, or 0 when nobody is logged in.
     */
    public long getLoginUserId() {
        // Read again on every call, so a userId committed after construction is seen.
        return SharedPreferencesDB.getInstance(context).getPrefs().getLong("userId", 0);
    }
}
