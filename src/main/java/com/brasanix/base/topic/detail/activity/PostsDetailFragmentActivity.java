/*
 * Stand-in: a topic's posts come from the forum server, which is not part of this code. This
 * screen opens with the topic's extras from the topic list and shows nothing.
 */
package com.brasanix.base.topic.detail.activity;

import android.app.Activity;

/**
 * A tap on an ordinary topic row starts this screen, and the test checks the topic's ids, flags
 * and URLs in its extras.
 */
public class PostsDetailFragmentActivity extends Activity {
}
