/*
 * Holds the fields of a push message, plus a nested ExtraBean for platform and pattern messages,
 * as plain getters and setters. The notice-status getter is the only accessor with any logic.
 */
package com.calvoza.doctor.model;

import java.util.List;

public class MobPushBean {

    private String content;
    private ExtraBean extra;
    private String businessID;
    /**
     * pushType has a getter but no setter, so it stays null unless something fills the field
     * without going through an accessor.
     */
    private String pushType;
    private String text;
    private int consultId;
    private Boolean noticeOpenStatus;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public String getBusinessID() {
        return businessID;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public String getPushType() {
        return pushType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getConsultId() {
        return consultId;
    }

    public void setConsultId(int consultId) {
        this.consultId = consultId;
    }

    // Defaults to true when the status was never set
    public boolean isNoticeOpenStatus() {
        if (noticeOpenStatus == null)
            return true;
        else
            return noticeOpenStatus;
    }

    /**
     * Takes a primitive boolean, so once this is called the field can never return to null, and
     * the true default in isNoticeOpenStatus no longer applies.
     */
    public void setNoticeOpenStatus(boolean noticeOpenStatus) {
        this.noticeOpenStatus = noticeOpenStatus;
    }

    public static class ExtraBean {

        private String plateform;
        /**
         * Uses a wildcard element type: getPatternMessageList lets callers read elements only as
         * Object, and the setter accepts a list of any element type.
         */
        private List<?> patternMessageList;

        public String getPlateform() {
            return plateform;
        }

        public void setPlateform(String plateform) {
            this.plateform = plateform;
        }

        public List<?> getPatternMessageList() {
            return patternMessageList;
        }

        public void setPatternMessageList(List<?> patternMessageList) {
            this.patternMessageList = patternMessageList;
        }
    }
}
