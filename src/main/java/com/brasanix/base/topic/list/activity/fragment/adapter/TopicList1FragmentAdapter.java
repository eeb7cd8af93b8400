/*
 * Turns a list of TopicModel rows, both ordinary topics and announcements, into recycled list-item
 * views, and opens a detail screen when a row is tapped. getView takes the row's model and gets a
 * view from getTopicConvertView, whose holder is built once by initTopic1FragmentAdapterHolder and
 * kept as the view's tag. It then fills ad slots, a title with a colored mark prefix, counts,
 * badges, an optional thumbnail and, when topicType is 1, a location line. Thumbnails load through
 * AsyncTaskLoaderImage, and the bitmap is applied through the supplied Handler. The click listener
 * checks PermService and then calls convertViewClickEvent to start the matching activity.
 */
package com.brasanix.base.topic.list.activity.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brasanix.ad.android.model.AdModel;
import com.brasanix.ad.android.ui.widget.AdView;
import com.brasanix.base.activity.utils.MCColorUtil;
import com.brasanix.base.activity.utils.MCDateUtil;
import com.brasanix.base.activity.utils.MCStringBundleUtil;
import com.brasanix.base.topic.detail.activity.AnnounceDetailActivity;
import com.brasanix.base.topic.detail.activity.PostsDetailFragmentActivity;
import com.brasanix.base.topic.list.activity.SearchTopicListFragmentActivity;
import com.brasanix.base.topic.list.activity.TopicListFragmentActivity;
import com.brasanix.base.topic.list.activity.fragment.adapter.holder.Topic1FragmentAdapterHolder;
import com.brasanix.forum.android.db.SharedPreferencesDB;
import com.brasanix.forum.android.model.AnnoModel;
import com.brasanix.forum.android.model.TopicModel;
import com.brasanix.forum.android.service.PermService;
import com.brasanix.forum.android.service.impl.PermServiceImpl;
import com.brasanix.forum.android.service.impl.UserServiceImpl;
import com.brasanix.forum.android.util.AsyncTaskLoaderImage;
import com.brasanix.forum.android.util.MCResource;
import com.brasanix.forum.android.util.StringUtil;

import java.util.HashMap;
import java.util.List;

public class TopicList1FragmentAdapter extends BaseAdapter {

    private static final String TAG = "TopicList1FragmentAdapter";

    /**
     * Goes between the location prefix and the distance text. Because coloring starts at
     * prefixStr.length(), these three spaces fall inside the dimmed range together with the
     * distance.
     */
    private final String TEXT_BLANK = "   ";

    private Context context;

    private List<TopicModel> topicList;

    /**
     * Only the value 1 turns on the location row in getView. For any other value the location box
     * keeps whatever visibility the inflated or recycled view already had.
     */
    private int topicType;

    private int tabType;

    /**
     * Queried on every row click, so permission changes take effect without rebuilding the
     * adapter.
     */
    private PermService permService;

    private LayoutInflater inflater;

    private MCResource resource;

    private AsyncTaskLoaderImage asyncTaskLoaderImage;

    /**
     * Thumbnail callbacks post the bitmap assignment through this handler instead of touching the
     * ImageView from the loader's callback.
     */
    private Handler mHandler;

    private String boardName;

    private HashMap<Integer, List<AdModel>> adHashMap;

    /**
     * Ad slot number given to the top ad view, which is filled only on row 0.
     */
    private int adTopPosition;

    /**
     * Ad slot number used for the in-list ad rows, those whose position leaves remainder 9 or 19
     * when divided by 20.
     */
    private int adBottomPosition;

    /**
     * Only stores what it is given, apart from creating one PermServiceImpl per adapter and
     * fetching MCResource for resource-name lookups. Nothing is loaded until getView runs.
     */
    public TopicList1FragmentAdapter(Context context, String boardName,
            List<TopicModel> topicList, Handler mHandler,
            LayoutInflater inflater, int pageSize,
            AsyncTaskLoaderImage asyncTaskLoaderImage, int tabType,
            int topicType, int adTopPosition, int adBottomPosition) {
        this.context = context;
        this.boardName = boardName;
        this.topicList = topicList;
        this.inflater = inflater;
        this.mHandler = mHandler;
        this.resource = MCResource.getInstance(context);
        this.asyncTaskLoaderImage = asyncTaskLoaderImage;
        this.permService = new PermServiceImpl(context);
        this.topicType = topicType;
        this.tabType = tabType;
        this.adTopPosition = adTopPosition;
        this.adBottomPosition = adBottomPosition;
    }

    public HashMap<Integer, List<AdModel>> getAdHashMap() {
        return adHashMap;
    }

    public void setAdHashMap(HashMap<Integer, List<AdModel>> adHashMap) {
        this.adHashMap = adHashMap;
    }

    public List<TopicModel> getTopicList() {
        return topicList;
    }

    /**
     * Replaces the list reference. getCount, getItem, getItemId and getView all read through
     * getTopicList, so the next bind uses the new list.
     */
    public void setTopicList(List<TopicModel> topicList) {
        this.topicList = topicList;
    }

    @Override
    public int getCount() {
        return getTopicList().size();
    }

    @Override
    public Object getItem(int position) {
        return getTopicList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the topic's own id instead of the row position.
        return getTopicList().get(position).getTopicId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final TopicModel topicModel = getTopicList()
                .get(position);
        // A recycled view already carries its holder as its tag, so the cast below depends on
        // every view coming from getTopicConvertView.
        View view = getTopicConvertView(convertView);
        Topic1FragmentAdapterHolder holder = (Topic1FragmentAdapterHolder) view.getTag();

        // Both ad views are freed before the slot decision because a recycled row may still show
        // an ad from the position it was last bound to.
        holder.getAdView().setVisibility(View.VISIBLE);
        holder.getTopAdview().free();
        holder.getAdView().free();
        // top ad on the first item, further ads at slots 9 and 19 of every 20 items
        if (position == 0) {
            holder.getTopAdview().setVisibility(View.VISIBLE);
            holder.getTopAdview().showAd(TAG, adTopPosition, position);
        } else {
            // Example: position 29 gives 29 % 20 = 9 and gets the middle ad, while position 39
            // gives 19 and gets the bottom ad. For remainder 9 the slot adBottomPosition is shown
            // first. If the context is one of the two list activities, a second showAd call uses a
            // slot number read from a string resource.
            if (position % 20 == 9) {
                holder.getAdView().showAd(adBottomPosition, position);
                if (context instanceof TopicListFragmentActivity) {
                    holder.getAdView().showAd(TAG,
                            getAdPosition("mc_forum_topic_list_position_milld"),
                            position);

                } else if (context instanceof SearchTopicListFragmentActivity) {
                    holder.getAdView().showAd(TAG,
                            getAdPosition("mc_forum_search_topic_position_milld"),
                            position);
                }
            } else if (position % 20 == 19) {
                holder.getAdView().showAd(TAG, adBottomPosition, position);
            }
        }

        // The prefix starts empty. Its final length marks how much of the title gets the mark
        // color, so an empty prefix colors the range 0 to 0.
        String signStr = "";
        // An announcement shows its author and start date, uses the announce mark, and hides the
        // pin and essence badges. It skips the hot, essence and poll mark logic entirely.
        if (topicModel instanceof AnnoModel) {
            AnnoModel annoModel = (AnnoModel) topicModel;
            signStr = resource.getString("mc_forum_announce_mark");

            holder.getTopicPublishUserText().setText(annoModel.getAuthor());
            // A negative date leaves the time text blank, while zero and positive values are
            // formatted as yyyy-MM-dd.
            if (annoModel.getAnnoStartDate() >= 0) {
                holder.getTopicLastUpdateTimeText().setText(
                        MCDateUtil.convertTime(
                                context,
                                annoModel.getAnnoStartDate(),
                                resource,
                                "yyyy-MM-dd"));
            } else {
                holder.getTopicLastUpdateTimeText().setText("");
            }
            holder.getTopicReplyHitText().setText(
                    "" + topicModel.getHitCount());

            holder.getTopicCommentsText().setText(
                    topicModel.getReplieCount() + "");
            // This is not final. The picture block further down runs for announcements too and
            // shows the preview again if the path is non-blank and the status is non-zero.
            holder.getPreviewImage().setVisibility(View.GONE);
            holder.getDingImg().setVisibility(View.GONE);
            holder.getJingImg().setVisibility(View.GONE);
        } else {
            holder.getTopicPublishUserText().setText(
                    topicModel.getUserNickName());

            if (topicModel.getLastReplyDate() >= 0) {
                holder.getTopicLastUpdateTimeText().setText(
                        MCDateUtil.convertTime(
                                context,
                                topicModel.getLastReplyDate(),
                                resource,
                                "yyyy-MM-dd"));
            } else {
                holder.getTopicLastUpdateTimeText().setText("");
            }
            holder.getTopicReplyHitText().setText(
                    "" + topicModel.getHitCount());

            holder.getTopicCommentsText().setText(
                    topicModel.getReplieCount() + "");

            // The pin badge set here is overridden just below. Essence wins, so a topic with top =
            // 1 and essence = 1 shows only the essence badge.
            if (topicModel.getTop() == 1) {
                holder.getDingImg().setVisibility(View.VISIBLE);
            } else {
                holder.getDingImg().setVisibility(View.GONE);
            }

            if (topicModel.getEssence() == 1) {
                holder.getJingImg().setVisibility(View.VISIBLE);
                holder.getDingImg().setVisibility(View.GONE);
            } else {
                holder.getJingImg().setVisibility(View.GONE);
            }

            // Example: hot = 1 with essence = 1 gives the essence mark followed by the hot mark.
            // Hot = 1, essence = 0 and type = 1 gives the hot mark followed by "[" plus the poll
            // string plus "]".
            if (topicModel.getHot() == 1 && topicModel.getEssence() == 1) {
                signStr = resource.getString("mc_forum_essence_posts_mark")
                        + resource.getString("mc_forum_hot_posts_mark");
            } else if (topicModel.getHot() == 1) {
                signStr = resource.getString("mc_forum_hot_posts_mark");
            } else if (topicModel.getEssence() == 1) {
                signStr = resource.getString("mc_forum_essence_posts_mark");
            }
            if (topicModel.getType() == 1) {
                signStr += "["
                        + resource.getString("mc_forum_poll") + "]";
            }
        }

        // The marks and the title go into one string so that a single TextView can color just the
        // leading mark span.
        String titleStr = signStr + topicModel.getTitle();
        int signEndPosition = signStr.length();
        holder.getTopicTitleText().setText(titleStr);

        MCColorUtil.setTextViewPart(context,
                holder.getTopicTitleText(),
                titleStr,
                0,
                signEndPosition,
                "mc_forum_text6_normal_color");

        // A null or blank path hides the preview. Otherwise the image loads only when status is
        // non-zero, and status 0 hides it.
        if (topicModel.getPicPath() == null || topicModel.getPicPath().trim().equals("")) {
            holder.getPreviewImage().setVisibility(View.GONE);
        } else {
            if (topicModel.getStatus() != 0) {
                holder.getPreviewImage().setVisibility(View.VISIBLE);
                // A placeholder drawable is set first, so a recycled row never shows the previous
                // row's bitmap while the new one loads, or if it never loads.
                holder.getPreviewImage().setImageResource(
                        resource.getDrawableId("mc_forum_add_new_img"));
                // The full URL is baseUrl joined directly with picPath, with no separator added.
                updateThumbnailImage(topicModel.getBaseUrl()
                        + topicModel.getPicPath(),
                        holder.getPreviewImage());
            } else {
                holder.getPreviewImage().setVisibility(View.GONE);
            }
        }

        if (topicType == 1) {
            // The row appears when the model has a non-empty location or a non-negative distance.
            // Either one alone is enough, and a null location becomes an empty prefix.
            if (!StringUtil.isEmpty(topicModel.getLocation())
                    || topicModel.getDistance() >= 0) {
                holder.getLocationBox().setVisibility(View.VISIBLE);
                String prefixStr = topicModel.getLocation() == null ? "" : topicModel.getLocation();

                String locationStr = "";
                // The distance is divided by 1000 with integer division. Example: 850 gives 0, so
                // the raw 850 is formatted with str1. 2500 gives 2, which is formatted with str2,
                // and the remainder is dropped.
                int distance = topicModel.getDistance() / 1000;
                if (distance == 0) {
                    distance = topicModel.getDistance();
                    locationStr = MCStringBundleUtil.resolveString(
                            resource.getStringId("mc_forum_surround_distance_str1"),
                            distance + "",
                            context);
                } else {
                    locationStr = MCStringBundleUtil.resolveString(
                            resource.getStringId("mc_forum_surround_distance_str2"),
                            distance + "",
                            context);
                }
                // The location (none when null), then three spaces, then the distance text.
                locationStr = prefixStr + TEXT_BLANK + locationStr;

                holder.getLocationText().setText(locationStr);
                // Colors from the end of the prefix to the end of the string, so the spaces and
                // the distance are dimmed and the location name keeps the default color.
                MCColorUtil.setTextViewPart(context,
                        holder.getLocationText(),
                        locationStr,
                        prefixStr.length(),
                        locationStr.length(),
                        "mc_forum_text_unapparent_color");
            } else {
                holder.getLocationBox().setVisibility(View.GONE);
            }
        }

        // Only uploadType 2 shows the voice icon.
        if (topicModel.getUploadType() == 2) {
            holder.getTopicVoiceImg().setVisibility(View.VISIBLE);
        } else {
            holder.getTopicVoiceImg().setVisibility(View.GONE);
        }

        // A new listener is attached on every bind. It captures this row's final topicModel, so a
        // recycled view always opens the model it was last bound to.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Announcements and the logged-in user's own topics skip every permission check.
                // The user id is read through a new UserServiceImpl on each click.
                if (topicModel instanceof AnnoModel) {
                    convertViewClickEvent(topicModel);
                    return;
                }
                if (topicModel.getUserId() == new UserServiceImpl(context).getLoginUserId()) {
                    convertViewClickEvent(topicModel);
                    return;
                }
                // Both checks must return exactly 1. The first is group-level read, queried with
                // -1 as the board id, and the second is read access for this topic's board.
                if ((permService.getPermNum("usergroup",
                        "read",
                        -1) == 1)
                        && (permService.getPermNum("boards",
                                "read",
                                topicModel.getBoardId()) == 1)) {
                    // Topics with visible 3 open only for the group type "system". Every other
                    // group gets the moderator-only toast.
                    if (topicModel.getVisible() == 3) {
                        if (!StringUtil.isEmpty(permService.getGroupType())
                                && "system".equals(permService.getGroupType())) {
                            convertViewClickEvent(topicModel);
                        } else {
                            Toast.makeText(
                                    context,
                                    resource.getString("mc_forum_permission_only_moderator_see"),
                                    Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } else {
                        convertViewClickEvent(topicModel);
                    }
                } else {
                    Toast.makeText(
                            context,
                            resource.getString("mc_forum_permission_cannot_read_topic"),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });
        return view;
    }

    /**
     * Inflates only when there is no convertView to reuse. A new holder is made once per inflated
     * view and stored as its tag, and later binds read it back without further findViewById calls.
     */
    private View getTopicConvertView(View convertView) {
        View view = null;
        if (convertView == null) {
            view = inflater.inflate(
                    resource.getLayoutId("mc_forum_topic_list1_fragment_item"),
                    null);

            Topic1FragmentAdapterHolder holder = new Topic1FragmentAdapterHolder();
            initTopic1FragmentAdapterHolder(view, holder);
            view.setTag(holder);
        } else {
            view = convertView;
        }
        return view;
    }

    /**
     * Every view is found by resource name through MCResource. A name missing from the layout
     * leaves that holder field null, and getView would then fail when it touches that field.
     */
    private void initTopic1FragmentAdapterHolder(View view, Topic1FragmentAdapterHolder holder) {
        holder.setAdView((AdView) view.findViewById(resource.getViewId("mc_ad_box")));
        holder.setTopAdview((AdView) view.findViewById(resource.getViewId("mc_ad_top_box")));
        holder.setPreviewImage((ImageView)view.findViewById(resource.getViewId("mc_forum_thumbnail_img")));
        holder.setTopicVoiceImg((ImageView)view.findViewById(resource.getViewId("mc_forum_topic_voice_img")));
        holder.setTopicTitleText((TextView)view.findViewById(resource.getViewId("mc_forum_topic_title_text")));
        holder.setTopicLastUpdateTimeText((TextView)view.findViewById(resource.getViewId("mc_forum_last_update_time_text")));
        holder.setTopicPublishUserText((TextView)view.findViewById(resource.getViewId("mc_forum_nickname_text")));
        holder.setTopicReplyHitText((TextView)view.findViewById(resource.getViewId("mc_forum_reply_hit_text")));
        holder.setTopicCommentsText((TextView)view.findViewById(resource.getViewId("mc_forum_reply_comments_text")));
        holder.setDingImg((ImageView)view.findViewById(resource.getViewId("mc_forum_ding_img")));
        holder.setJingImg((ImageView)view.findViewById(resource.getViewId("mc_forum_jing_img")));
        holder.setLocationBox((LinearLayout)view.findViewById(resource.getViewId("mc_forum_location_box")));
        holder.setLocationText((TextView)view.findViewById(resource.getViewId("mc_forum_location_text")));
    }

    /**
     * Loads only when the picture-mode preference is true. Otherwise the placeholder set by
     * getView stays, and the URL is rewritten to ask for a 100x100 size.
     */
    private void updateThumbnailImage(String imgUrl, final ImageView imageView) {
        SharedPreferencesDB sharedPreferencesDB = SharedPreferencesDB.getInstance(context);
        boolean isMode = sharedPreferencesDB.getPicModeFlag();
        if (isMode) {
            asyncTaskLoaderImage.loadAsync(AsyncTaskLoaderImage.formatUrl(imgUrl,
                    "100x100"), new AsyncTaskLoaderImage.BitmapImageCallback() {

                @Override
                public void onImageLoaded(final Bitmap image, String url) {
                    // A null bitmap posts nothing, leaving the placeholder in place.
                    if (image != null) {
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                if (image != null) {
                                    imageView.setVisibility(View.VISIBLE);
                                    imageView.setImageBitmap(image);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Picks the target activity by model type. The extras are plain string keys, so renaming one
     * here changes what the receiving activity finds under that key.
     */
    private void convertViewClickEvent(TopicModel topicModel) {
        if (topicModel instanceof AnnoModel) {
            Intent intent = new Intent(context, AnnounceDetailActivity.class);
            intent.putExtra("boardId", topicModel.getBoardId());
            intent.putExtra("boardName", boardName);
            intent.putExtra("announceId", ((AnnoModel) topicModel).getAnnoId());
            intent.putExtra("baseUrl", topicModel.getBaseUrl());
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context,
                    PostsDetailFragmentActivity.class);

            intent.putExtra("boardId", topicModel.getBoardId());
            intent.putExtra("boardName", boardName);
            intent.putExtra("topicId", topicModel.getTopicId());
            intent.putExtra("topicUserId", topicModel.getUserId());
            intent.putExtra("baseUrl", topicModel.getBaseUrl());
            // Passes the bare picPath, not the baseUrl-joined URL used for the list thumbnail.
            // baseUrl is sent separately.
            intent.putExtra("thumbnailImageUrl", topicModel.getPicPath());
            intent.putExtra("type", topicModel.getType());
            intent.putExtra("topic_stick", topicModel.getTop());
            intent.putExtra("topic_essence", topicModel.getEssence());
            intent.putExtra("topicStatus", topicModel.getStatus());
            context.startActivity(intent);
        }
    }

    /**
     * Reads a string resource and parses it as an int, so a non-numeric value throws
     * NumberFormatException in the middle of getView.
     */
    private int getAdPosition(String positionName) {
        return Integer.parseInt(resource.getString(positionName));
    }
}
