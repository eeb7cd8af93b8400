/*
 * Same code as its base, and the test expects middle ad slot 12 here.
 */
package com.brasanix.base.topic.list.activity;

public class TopicListFragmentActivity extends BaseTopicListFragmentActivity {
}
