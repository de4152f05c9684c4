/*
 * Holds one broadcast event as a mutable bean: an int tag plus one of four payload groups, which
 * are an origin string, an index position, a total and current pair of longs, or five strings.
 * Each constructor sets the tag and exactly one group. The other groups keep Java defaults, 0 for
 * numbers and null for strings, until a setter fills them. There is no no-argument constructor, so
 * a tag is always passed at creation.
 */
package com.selvenor.event;

/**
 * @desc : 广播事件
 */
public class EventBroadcast {

    /**
     * Set only by the (int, int) constructor or its setter; events built by the other constructors
     * report 0 here.
     */
    private int indexPos;
    private int eventTag;
    private String origin;

    public int getEventTag() {
        return eventTag;
    }

    public int getIndexPos() {
        return indexPos;
    }

    public String getOrigin() {
        return origin;
    }

    public void setEventTag(int eventTag) {
        this.eventTag = eventTag;
    }

    public void setIndexPos(int indexPos) {
        this.indexPos = indexPos;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public EventBroadcast(int event, String origin) {
        this.eventTag = event;
        this.origin = origin;
    }

    public EventBroadcast(int event, int indexPos) {
        this.eventTag = event;
        this.indexPos = indexPos;
    }

    /**
     * Filled only by the (int, long, long) constructor or the setters; both values are stored as
     * given, with no range check against each other.
     */
    private long total, current;

    public long getTotal() {
        return total;
    }

    public long getCurrent() {
        return current;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setCurrent(long current) {
        this.current = current;
    }

    public EventBroadcast(int event, long total, long current) {
        this.eventTag = event;
        this.total = total;
        this.current = current;
    }

    private String feeMark;
    private String hotType;
    private String skipId;
    private String announcementId;
    private String sourceType;

    public String getAnnouncementId() {
        return announcementId;
    }

    public String getFeeMark() {
        return feeMark;
    }

    public String getHotType() {
        return hotType;
    }

    public String getSkipId() {
        return skipId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setAnnouncementId(String announcementId) {
        this.announcementId = announcementId;
    }

    public void setFeeMark(String feeMark) {
        this.feeMark = feeMark;
    }

    public void setHotType(String hotType) {
        this.hotType = hotType;
    }

    public void setSkipId(String skipId) {
        this.skipId = skipId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Arguments are assigned in field declaration order. All five are String, so swapping two at a
     * call site still compiles and stores them in the wrong fields.
     */
    public EventBroadcast(int event, String feeMark, String hotType, String skipId, String announcementId, String sourceType) {
        this.eventTag = event;
        this.feeMark = feeMark;
        this.hotType = hotType;
        this.skipId = skipId;
        this.announcementId = announcementId;
        this.sourceType = sourceType;
    }
}
