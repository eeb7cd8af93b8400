/*
 * Drives the two topic list screens under Robolectric with hand-built topics. It checks what the
 * rows show, which screen a tap opens and with which extras, and how permissions and the logged-in
 * user gate taps. It also checks how thumbnails load and how location lines read. Helpers build
 * the intent, inflate fresh rows, find views by resource name and edit the same preference file
 * the app reads. Each test sets preferences first and then clicks or inflates rows in order.
 */
package com.brasanix.base.topic.list.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.base.topic.detail.activity.AnnounceDetailActivity;
import com.brasanix.base.topic.detail.activity.PostsDetailFragmentActivity;
import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.forum.android.model.AnnoModel;
import com.brasanix.forum.android.model.TopicModel;
import com.brasanix.forum.android.util.MCResource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class TopicListFragmentActivityTest {

    /**
     * Noon UTC in milliseconds. SimpleDateFormat therefore lands on the calendar day asserted
     * below in any default time zone less than twelve hours ahead of UTC.
     */
    private static final long NOON_2023_11_15 = 1700049600000L;

    /**
     * Holds the picture file that is read through a file: URL; the folder is deleted after each
     * test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Sets the three extras that the base screen reads. The topics are copied into an ArrayList so
     * that putExtra takes its Serializable overload. setup() runs the activity through create and
     * resume, so the adapter exists on return.
     */
    private ListActivity start(Class<? extends ListActivity> screen, int topicType, TopicModel... topics) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("topicList", new ArrayList<>(Arrays.asList(topics)));
        intent.putExtra("boardName", "Board");
        intent.putExtra("topicType", topicType);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A null convertView asks for a new row, so two calls for one position give two separate
     * views; the picture test relies on that.
     */
    private View row(ListActivity activity, int position) {
        return activity.getListAdapter().getView(position, null, activity.getListView());
    }

    /**
     * An unknown name resolves to id 0, findViewById then returns null, and the caller fails when
     * it uses the view.
     */
    private <T extends View> T find(View row, String id) {
        return row.findViewById(MCResource.getInstance(row.getContext()).getViewId(id));
    }

    private String text(View row, String id) {
        return ((TextView) find(row, id)).getText().toString();
    }

    /**
     * Passes only if the text carries exactly one ForegroundColorSpan with these bounds and this
     * colour.
     */
    private void assertColoured(TextView view, int start, int end, int colour) {
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(start, text.getSpanStart(spans[0]));
        assertEquals(end, text.getSpanEnd(spans[0]));
        assertEquals(colour, spans[0].getForegroundColor());
    }

    /**
     * commit() writes synchronously, so the next click or row sees the change.
     */
    private SharedPreferences.Editor prefs() {
        return SharedPreferencesDB.getInstance(RuntimeEnvironment.getApplication()).getPrefs().edit();
    }

    /**
     * Every topic is on board 3, which is the 3 in the permission key perm_boards_read_3 set
     * below.
     */
    private TopicModel topic(long topicId, long userId) {
        TopicModel topic = new TopicModel();
        topic.setTopicId(topicId);
        topic.setTitle("Topic");
        topic.setBoardId(3);
        topic.setUserId(userId);
        topic.setLastReplyDate(NOON_2023_11_15);
        return topic;
    }

    private AnnoModel announcement() {
        AnnoModel anno = new AnnoModel();
        anno.setTitle("Rules");
        anno.setAuthor("admin");
        anno.setBoardId(3);
        anno.setAnnoId(7);
        anno.setAnnoStartDate(NOON_2023_11_15);
        return anno;
    }

    @Test
    public void rowsShowTopicsAndAnnouncements() {
        // These flags set to 1 produce the three title prefixes, and uploadType 2 is the case that
        // shows the voice image.
        TopicModel hot = topic(101, 5);
        hot.setHot(1);
        hot.setEssence(1);
        hot.setType(1);
        hot.setTop(1);
        hot.setUploadType(2);
        hot.setUserNickName("alice");
        hot.setHitCount(42);
        hot.setReplieCount(7);
        TopicModel plain = topic(102, 5);
        plain.setLastReplyDate(-1);
        ListActivity activity = start(TopicListFragmentActivity.class, 0, hot, plain, announcement());

        View first = row(activity, 0);
        assertEquals("alice", text(first, "mc_forum_nickname_text"));
        assertEquals("2023-11-15", text(first, "mc_forum_last_update_time_text"));
        assertEquals("42", text(first, "mc_forum_reply_hit_text"));
        assertEquals("7", text(first, "mc_forum_reply_comments_text"));
        assertEquals(View.GONE, find(first, "mc_forum_ding_img").getVisibility());
        assertEquals(View.VISIBLE, find(first, "mc_forum_jing_img").getVisibility());
        assertEquals(View.VISIBLE, find(first, "mc_forum_topic_voice_img").getVisibility());
        assertEquals("[Essence][Hot][Poll]Topic", text(first, "mc_forum_topic_title_text"));
        // The prefix is 20 characters: "[Essence]" is 9, "[Hot]" is 5 and "[Poll]" is 6. The span
        // therefore covers 0 to 20 and leaves "Topic" plain.
        assertColoured(find(first, "mc_forum_topic_title_text"), 0, 20, 0xFFC62828);

        View second = row(activity, 1);
        assertEquals("", text(second, "mc_forum_last_update_time_text"));
        assertEquals(View.GONE, find(second, "mc_forum_jing_img").getVisibility());
        assertEquals(View.GONE, find(second, "mc_forum_topic_voice_img").getVisibility());
        assertEquals("Topic", text(second, "mc_forum_topic_title_text"));

        View third = row(activity, 2);
        assertEquals("admin", text(third, "mc_forum_nickname_text"));
        assertEquals("2023-11-15", text(third, "mc_forum_last_update_time_text"));
        assertEquals("[Notice]Rules", text(third, "mc_forum_topic_title_text"));
        // "[Notice]" is 8 characters, so only the prefix is coloured.
        assertColoured(find(third, "mc_forum_topic_title_text"), 0, 8, 0xFFC62828);

        // The item id is the topic's topicId, not its position.
        assertEquals(101, activity.getListAdapter().getItemId(0));
    }

    @Test
    public void adSlotsShowTheirSlotOnEachScreen() {
        // Thirty rows, so that positions 9, 19 and 29 exist, each with its own slot number.
        TopicModel[] topics = new TopicModel[30];
        for (int i = 0; i < topics.length; i++) {
            topics[i] = topic(i, 5);
        }
        for (Class<? extends ListActivity> screen : Arrays.asList(
                TopicListFragmentActivity.class, SearchTopicListFragmentActivity.class)) {
            ListActivity activity = start(screen, 0, topics);
            // The two screens differ only in class, yet their middle rows carry different slots.
            String middle = screen == TopicListFragmentActivity.class ? "Ad slot 12" : "Ad slot 22";
            View first = row(activity, 0);
            assertEquals("Ad slot 11", text(first, "mc_ad_top_box"));
            assertEquals(middle, text(row(activity, 9), "mc_ad_box"));
            assertEquals("Ad slot 13", text(row(activity, 19), "mc_ad_box"));
            assertEquals(middle, text(row(activity, 29), "mc_ad_box"));

            // Reusing row 0's view for position 1 must blank both ad texts, so that row 0's ads do
            // not linger.
            View recycled = activity.getListAdapter().getView(1, first, activity.getListView());
            assertEquals("", text(recycled, "mc_ad_top_box"));
            assertEquals("", text(recycled, "mc_ad_box"));
        }
    }

    @Test
    public void tapOpensAfterPermissionChecks() {
        TopicModel topic = topic(101, 5);
        topic.setBaseUrl("http://forum/");
        topic.setPicPath("a.png");
        topic.setType(1);
        topic.setTop(1);
        topic.setEssence(1);
        topic.setStatus(2);
        TopicModel hidden = topic(102, 5);
        hidden.setVisible(3);
        // User 9 is logged in, and topic 103 below is theirs.
        prefs().putLong("userId", 9).commit();
        ListActivity activity = start(TopicListFragmentActivity.class, 0,
                announcement(), topic, hidden, topic(103, 9));

        row(activity, 0).performClick();
        // getNextStartedActivity removes the intent it returns, so a later null means the click
        // started nothing new.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnnounceDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getLongExtra("boardId", 0));
        assertEquals(7, opened.getLongExtra("announceId", 0));
        assertEquals(4, opened.getExtras().size());

        row(activity, 1).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostsDetailFragmentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getLongExtra("boardId", 0));
        assertEquals("Board", opened.getStringExtra("boardName"));
        assertEquals(101, opened.getLongExtra("topicId", 0));
        assertEquals(5, opened.getLongExtra("topicUserId", 0));
        assertEquals("http://forum/", opened.getStringExtra("baseUrl"));
        assertEquals("a.png", opened.getStringExtra("thumbnailImageUrl"));
        assertEquals(1, opened.getIntExtra("type", 0));
        assertEquals(1, opened.getIntExtra("topic_stick", 0));
        assertEquals(1, opened.getIntExtra("topic_essence", 0));
        assertEquals(2, opened.getIntExtra("topicStatus", 0));

        MCResource resource = MCResource.getInstance(activity);
        // With board 3's read permission at 0, the tap shows the cannot-read toast and opens
        // nothing.
        prefs().putInt("perm_boards_read_3", 0).commit();
        row(activity, 1).performClick();
        assertEquals(resource.getString("mc_forum_permission_cannot_read_topic"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The board is allowed, but usergroup read on board -1 at 0 still blocks the tap.
        prefs().putInt("perm_boards_read_3", 1).putInt("perm_usergroup_read_-1", 0).commit();
        row(activity, 1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The hidden topic opens only for group type system; member gets the moderator-only toast.
        prefs().putInt("perm_usergroup_read_-1", 1).putString("groupType", "member").commit();
        row(activity, 2).performClick();
        assertEquals(resource.getString("mc_forum_permission_only_moderator_see"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        prefs().putString("groupType", "system").commit();
        row(activity, 2).performClick();
        assertEquals(102, shadowOf(activity).getNextStartedActivity().getLongExtra("topicId", 0));

        // Both read permissions are at 0, yet topic 103, written by the logged-in user 9, still
        // opens.
        prefs().putInt("perm_boards_read_3", 0).putInt("perm_usergroup_read_-1", 0).commit();
        row(activity, 3).performClick();
        assertEquals(103, shadowOf(activity).getNextStartedActivity().getLongExtra("topicId", 0));
    }

    @Test
    public void thumbnailLoadsInPictureMode() throws Exception {
        // A 3x2 PNG named as formatUrl turns pic.png at size 100x100, placed in the folder used as
        // baseUrl.
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", folder.newFile("pic_100x100.png"));
        TopicModel pictured = topic(101, 5);
        pictured.setBaseUrl(folder.getRoot().toURI().toString());
        pictured.setPicPath("pic.png");
        pictured.setStatus(1);
        TopicModel blank = topic(102, 5);
        blank.setPicPath(" ");
        blank.setStatus(1);
        // Status 0 and no baseUrl: this row checks that a reused view hides its thumbnail.
        TopicModel unloaded = topic(103, 5);
        unloaded.setPicPath("pic.png");
        // With picture mode off, row 0 keeps the placeholder drawable.
        prefs().putBoolean("picModeFlag", false).commit();
        ListActivity activity = start(TopicListFragmentActivity.class, 0, pictured, blank, unloaded);
        int placeholder = MCResource.getInstance(activity).getDrawableId("mc_forum_add_new_img");

        ImageView off = find(row(activity, 0), "mc_forum_thumbnail_img");
        assertEquals(placeholder, shadowOf(off.getDrawable()).getCreatedFromResId());
        // Removing the key returns picture mode to its default, on, so the next row starts a load.
        prefs().remove("picModeFlag").commit();
        ImageView on = find(row(activity, 0), "mc_forum_thumbnail_img");
        assertEquals(placeholder, shadowOf(on.getDrawable()).getCreatedFromResId());
        // Waits at most 250 times 20 ms, five seconds in all, idling the main looper so that the
        // posted result can reach the image.
        for (int i = 0; i < 250 && shadowOf(on.getDrawable()).getCreatedFromResId() == placeholder; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A width of 3 shows that the decoded file, not the placeholder, is on screen.
        assertEquals(3, ((BitmapDrawable) on.getDrawable()).getBitmap().getWidth());
        // The earlier row, built with picture mode off, never gets the bitmap.
        assertEquals(placeholder, shadowOf(off.getDrawable()).getCreatedFromResId());
        // The thumbnail's parent is passed as the row view, so the image must sit directly under
        // the row root. Refilling that view for the unloaded topic hides the picture.
        activity.getListAdapter().getView(2, (View) on.getParent(), activity.getListView());
        assertEquals(View.GONE, on.getVisibility());

        // A path of one space counts as no picture, even with status 1.
        assertEquals(View.GONE, find(row(activity, 1), "mc_forum_thumbnail_img").getVisibility());
    }

    @Test
    public void locationLineShowsPlaceAndDistance() {
        TopicModel near = topic(101, 5);
        near.setLocation("Park");
        near.setDistance(850);
        TopicModel far = topic(102, 5);
        far.setLocation("Lake");
        far.setDistance(2500);
        TopicModel nowhere = topic(103, 5);
        nowhere.setDistance(-1);
        // topicType is 1 here, unlike 0 in the other tests.
        ListActivity activity = start(TopicListFragmentActivity.class, 1, near, far, nowhere, topic(104, 5));

        View first = row(activity, 0);
        // "Park" is 4 characters, followed by three spaces, and "850 m" ends at 12. The grey span
        // therefore runs from 4 to 12, over the spaces and the distance.
        assertEquals("Park   850 m", text(first, "mc_forum_location_text"));
        assertColoured(find(first, "mc_forum_location_text"), 4, 12, 0xFF8A8A8A);
        // 2500 m is shown as 2 km.
        assertEquals("Lake   2 km", text(row(activity, 1), "mc_forum_location_text"));
        // Distance -1 hides the whole location box.
        assertEquals(View.GONE, find(row(activity, 2), "mc_forum_location_box").getVisibility());
        // A null location with distance 0 leaves only the spaces and "0 m".
        assertEquals("   0 m", text(row(activity, 3), "mc_forum_location_text"));
    }
}
