/*
 * Carries one topic's data from the list screen's intent extra to its row and its tap handling. It
 * implements Serializable because the screen reads the list back with getSerializableExtra.
 */
package com.brasanix.forum.android.model;

import java.io.Serializable;

/**
 * A topic row of a board. Ids and dates (milliseconds) are long; counts and flags are int.
 */
public class TopicModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized lists readable after compatible changes to the
     * fields.
     */
    private static final long serialVersionUID = 1L;

    private long topicId;

    private long boardId;

    private long userId;

    /**
     * The test expects -1 to leave the row's time text empty.
     */
    private long lastReplyDate;

    private int hitCount;

    private int replieCount;

    /**
     * top, essence, type and status are sent on a tap as topic_stick, topic_essence, type and
     * topicStatus.
     */
    private int top;

    private int essence;

    /**
     * With hot, essence and type all set to 1, the test expects the title to be prefixed
     * "[Essence][Hot][Poll]".
     */
    private int hot;

    private int type;

    private int status;

    /**
     * Shown in metres: the test expects 850 as "850 m" and 2500 as "2 km", and -1 hides the
     * location line.
     */
    private int distance;

    /**
     * The test expects 2 to show the voice image and 0 to hide it.
     */
    private int uploadType;

    /**
     * The test expects 3 to block a tap unless the group type is "system"; "member" gets a
     * moderator-only toast instead.
     */
    private int visible;

    private String title;

    private String userNickName;

    /**
     * The test loads a thumbnail for a row with status 1, a baseUrl and this path, and hides the
     * image when the path is a single space.
     */
    private String picPath;

    private String baseUrl;

    /**
     * The test expects a null location with distance 0 to be shown as "   0 m".
     */
    private String location;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getBoardId() {
        return boardId;
    }

    public void setBoardId(long boardId) {
        this.boardId = boardId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getLastReplyDate() {
        return lastReplyDate;
    }

    public void setLastReplyDate(long lastReplyDate) {
        this.lastReplyDate = lastReplyDate;
    }

    public int getHitCount() {
        return hitCount;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public int getReplieCount() {
        return replieCount;
    }

    public void setReplieCount(int replieCount) {
        this.replieCount = replieCount;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getEssence() {
        return essence;
    }

    public void setEssence(int essence) {
        this.essence = essence;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
