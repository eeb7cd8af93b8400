/*
 * Stand-in: an announcement's text comes from the forum server, which is not part of this code.
 * This screen opens with the extras boardId, boardName, announceId and baseUrl and shows nothing.
 */
package com.brasanix.base.topic.detail.activity;

import android.app.Activity;

/**
 * A tap on an announcement row starts this screen, and the test expects boardId and announceId
 * among exactly four extras.
 */
public class AnnounceDetailActivity extends Activity {
}
