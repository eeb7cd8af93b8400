/*
 * Builds a list screen's adapter once, at creation, from the intent's extras and two integer
 * string resources. After that, rows, taps and image loads are left to that adapter.
 */
package com.brasanix.base.topic.list.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.brasanix.base.topic.list.activity.fragment.adapter.TopicList1FragmentAdapter;
import com.brasanix.forum.android.model.TopicModel;
import com.brasanix.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.forum.android.util.MCResource;

import java.util.List;

/**
 * A screen whose content is a list of topics, built from the intent's extras: topicList (an
 * ArrayList of TopicModel), boardName and topicType.
 */
public abstract class BaseTopicListFragmentActivity extends ListActivity {

    /**
     * topicList must be present, or topicList.size() throws on null. Both position strings must
     * parse as decimal integers, or parseInt throws NumberFormatException. A missing topicType
     * defaults to 0.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        List<TopicModel> topicList = (List<TopicModel>) intent.getSerializableExtra("topicList");
        MCResource resource = MCResource.getInstance(this);
        // The Handler runs on the main looper, and the picture test idles that looper before a
        // loaded thumbnail appears.
        setListAdapter(new TopicList1FragmentAdapter(this,
                intent.getStringExtra("boardName"),
                topicList,
                new Handler(getMainLooper()),
                getLayoutInflater(),
                topicList.size(),
                new AsyncTaskLoaderImage(),
                0,
                intent.getIntExtra("topicType", 0),
                Integer.parseInt(resource.getString("mc_forum_topic_list_position_top")),
                Integer.parseInt(resource.getString("mc_forum_topic_list_position_bottom"))));
    }
}
