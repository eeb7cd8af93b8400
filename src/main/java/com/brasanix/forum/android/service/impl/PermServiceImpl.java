/*
 * Answers permission queries from the shared preference file, with one int per key.
 */
package com.brasanix.forum.android.service.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.forum.android.service.PermService;

/**
 * Permissions as stored on this device at login. A permission never stored counts as granted (1).
 */
public class PermServiceImpl implements PermService {

    private SharedPreferences prefs;

    public PermServiceImpl(Context context) {
        this.prefs = SharedPreferencesDB.getInstance(context).getPrefs();
    }

    @Override
    public int getPermNum(String type, String action, long boardId) {
        // The key joins perm, type, action and board with underscores. For example, boards, read
        // and 3 give perm_boards_read_3, and usergroup, read and -1 give perm_usergroup_read_-1.
        return prefs.getInt("perm_" + type + "_" + action + "_" + boardId, 1);
    }

    @Override
    public String getGroupType() {
        // Returns null until a group type has been stored.
        return prefs.getString("groupType", null);
    }
}
