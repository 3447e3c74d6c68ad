/*
 * Holds one saved follow-up plan draft that cannot be changed after filling; userCount reads 0
 * when not set, and createTime stays text.
 */
package com.calvoza.doctor.model;

/**
 * A saved follow-up plan draft.
 */
public class DraftListBean {
    private String groupNo;
    private String name;
    private String createTime;
    private int userCount;

    public String getGroupNo() { return groupNo; }
    public String getName() { return name; }
    public String getCreateTime() { return createTime; }
    public int getUserCount() { return userCount; }
}
