/*
 * Adds an announcement's id, start time and author to a topic row, so announcements travel in the
 * same serialized topic list. The test expects the author as the row's name, the start time as its
 * date, and annoId to be sent as announceId.
 */
package com.brasanix.forum.android.model;

/**
 * An announcement shown among the topics of a board.
 */
public class AnnoModel extends TopicModel {

    private long annoId;

    private long annoStartDate;

    private String author;

    public long getAnnoId() {
        return annoId;
    }

    public void setAnnoId(long annoId) {
        this.annoId = annoId;
    }

    public long getAnnoStartDate() {
        return annoStartDate;
    }

    public void setAnnoStartDate(long annoStartDate) {
        this.annoStartDate = annoStartDate;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
