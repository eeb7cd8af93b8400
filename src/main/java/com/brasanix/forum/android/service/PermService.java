/*
 * Looks up permission numbers by type, action and board, plus a group type.
 */
package com.brasanix.forum.android.service;

public interface PermService {

    int getPermNum(String type, String action, long boardId);

    String getGroupType();
}
