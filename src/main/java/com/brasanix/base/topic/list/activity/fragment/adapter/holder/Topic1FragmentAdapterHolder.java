/*
 * Holds the views of one list row so that a reused row can be refilled without looking its views
 * up again. Every field is null until its setter runs, and nothing here checks, creates or frees
 * views.
 */
package com.brasanix.base.topic.list.activity.fragment.adapter.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasanix.ad.android.ui.widget.AdView;

/**
 * The views of one topic row, kept in the row's tag.
 */
public class Topic1FragmentAdapterHolder {

    private LinearLayout locationBox;

    private TextView locationText;

    private ImageView previewImage;

    private ImageView topicVoiceImg;

    private TextView topicTitleText;

    private TextView topicLastUpdateTimeText;

    private TextView topicPublishUserText;

    private TextView topicReplyHitText;

    private TextView topicCommentsText;

    private ImageView dingImg;

    private ImageView jingImg;

    private AdView adView;

    private AdView topAdview;

    public LinearLayout getLocationBox() {
        return locationBox;
    }

    public void setLocationBox(LinearLayout locationBox) {
        this.locationBox = locationBox;
    }

    public TextView getLocationText() {
        return locationText;
    }

    public void setLocationText(TextView locationText) {
        this.locationText = locationText;
    }

    public ImageView getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(ImageView previewImage) {
        this.previewImage = previewImage;
    }

    public ImageView getTopicVoiceImg() {
        return topicVoiceImg;
    }

    public void setTopicVoiceImg(ImageView topicVoiceImg) {
        this.topicVoiceImg = topicVoiceImg;
    }

    public TextView getTopicTitleText() {
        return topicTitleText;
    }

    public void setTopicTitleText(TextView topicTitleText) {
        this.topicTitleText = topicTitleText;
    }

    public TextView getTopicLastUpdateTimeText() {
        return topicLastUpdateTimeText;
    }

    public void setTopicLastUpdateTimeText(TextView topicLastUpdateTimeText) {
        this.topicLastUpdateTimeText = topicLastUpdateTimeText;
    }

    public TextView getTopicPublishUserText() {
        return topicPublishUserText;
    }

    public void setTopicPublishUserText(TextView topicPublishUserText) {
        this.topicPublishUserText = topicPublishUserText;
    }

    public TextView getTopicReplyHitText() {
        return topicReplyHitText;
    }

    public void setTopicReplyHitText(TextView topicReplyHitText) {
        this.topicReplyHitText = topicReplyHitText;
    }

    public TextView getTopicCommentsText() {
        return topicCommentsText;
    }

    public void setTopicCommentsText(TextView topicCommentsText) {
        this.topicCommentsText = topicCommentsText;
    }

    public ImageView getDingImg() {
        return dingImg;
    }

    public void setDingImg(ImageView dingImg) {
        this.dingImg = dingImg;
    }

    public ImageView getJingImg() {
        return jingImg;
    }

    public void setJingImg(ImageView jingImg) {
        this.jingImg = jingImg;
    }

    public AdView getAdView() {
        return adView;
    }

    public void setAdView(AdView adView) {
        this.adView = adView;
    }

    public AdView getTopAdview() {
        return topAdview;
    }

    public void setTopAdview(AdView topAdview) {
        this.topAdview = topAdview;
    }
}
