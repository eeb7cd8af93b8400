/*
 * Same code as its base, yet the test expects middle ad slot 22 here, not 12.
 */
package com.brasanix.base.topic.list.activity;

public class SearchTopicListFragmentActivity extends BaseTopicListFragmentActivity {
}
